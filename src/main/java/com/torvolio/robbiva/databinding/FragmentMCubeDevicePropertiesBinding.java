/*
 * Declares the typed handle for the device-properties fragment layout. It holds one public final
 * reference per view or included layout that the layout marks with an id, each filled once by the
 * protected constructor from arguments the implementation subclass extracts. The inflate overloads
 * without a component forward DataBindingUtil's default component to the deprecated overloads,
 * which call inflateInternal with R.layout.fragment_m_cube_device_properties. The bind overloads
 * do the same for a view that is already inflated. Callers read the fields after inflate or bind
 * returns; the class keeps no other state.
 */
package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.view.BatteryView;
import com.torvolio.robbiva.view.DeviceHorizontalSeekBar;
import com.torvolio.robbiva.view.MCubeDevicelQuickAccessView;

public abstract class FragmentMCubeDevicePropertiesBinding extends ViewDataBinding {
  /**
   * Nested binding for an included layout rather than a plain view; the views inside that include
   * are reached through its own fields.
   */
  @NonNull
  public final PartAlterBleNameBinding alterLayout;

  @NonNull
  public final BatteryView bvElectricQuantity;

  /**
   * customScaleStep1, customScaleStep2 and customScaleStep3 are three separate included-layout
   * bindings, each typed to its own binding class.
   */
  @NonNull
  public final NeoRulerCustomScaleStep1Binding customScaleStep1;

  @NonNull
  public final NeoRulerCustomScaleStep2Binding customScaleStep2;

  @NonNull
  public final NeoRulerCustomScaleStep3Binding customScaleStep3;

  @NonNull
  public final FrameLayout flLaserModel;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivMCubeType;

  @NonNull
  public final ImageView ivQuickAccessSetting;

  @NonNull
  public final LinearLayout llBacthOperation;

  @NonNull
  public final LinearLayout llRemoteControl;

  @NonNull
  public final LinearLayout llScaleSetting;

  @NonNull
  public final LinearLayout llType5;

  @NonNull
  public final MCubeDevicelQuickAccessView quickAccessView;

  @NonNull
  public final RecyclerView rvAutoBrightness;

  @NonNull
  public final RecyclerView rvLanguage;

  @NonNull
  public final RecyclerView rvLaserModel;

  @NonNull
  public final RecyclerView rvScale;

  @NonNull
  public final RecyclerView rvScaleSetting;

  @NonNull
  public final RecyclerView rvUnitSetting;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Both seek bars share the DeviceHorizontalSeekBar type, so which one is which depends only on
   * the constructor argument order.
   */
  @NonNull
  public final DeviceHorizontalSeekBar seekbarBrightness;

  @NonNull
  public final DeviceHorizontalSeekBar seekbarSleepTime;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final ImageView toolBarAlterName;

  @NonNull
  public final ImageView toolBarBack;

  @NonNull
  public final TextView toolBarTitle;

  @NonNull
  public final TextView tvCurrentBrightness;

  @NonNull
  public final TextView tvCurrentSleepTime;

  @NonNull
  public final TextView tvDevModel;

  @NonNull
  public final TextView tvDeviceType;

  /**
   * Typed ImageView despite the tv prefix, as is tvSwith, so TextView methods such as setText are
   * not available on either.
   */
  @NonNull
  public final ImageView tvDownload;

  @NonNull
  public final TextView tvFactoryReset;

  @NonNull
  public final TextView tvFirmwareInfo;

  @NonNull
  public final TextView tvFontAlign;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvNewFirmware;

  @NonNull
  public final TextView tvRemoteDeviceStart;

  @NonNull
  public final ImageView tvSwith;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUnpairDevice;

  @NonNull
  public final TextView tvValue1;

  @NonNull
  public final TextView tvValue2;

  /**
   * Parameters are assigned in the order given, so the subclass must pass its casts in exactly
   * this order. Swapping two parameters of the same type, such as any of the many TextView ones,
   * compiles but wires the wrong view. _localFieldCount goes to the superclass as the number of
   * observed local fields.
   */
  protected FragmentMCubeDevicePropertiesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PartAlterBleNameBinding alterLayout, BatteryView bvElectricQuantity,
      NeoRulerCustomScaleStep1Binding customScaleStep1,
      NeoRulerCustomScaleStep2Binding customScaleStep2,
      NeoRulerCustomScaleStep3Binding customScaleStep3, FrameLayout flLaserModel, ImageView ivBack,
      ImageView ivDelete, ImageView ivMCubeType, ImageView ivQuickAccessSetting,
      LinearLayout llBacthOperation, LinearLayout llRemoteControl, LinearLayout llScaleSetting,
      LinearLayout llType5, MCubeDevicelQuickAccessView quickAccessView,
      RecyclerView rvAutoBrightness, RecyclerView rvLanguage, RecyclerView rvLaserModel,
      RecyclerView rvScale, RecyclerView rvScaleSetting, RecyclerView rvUnitSetting,
      NestedScrollView scrollView, DeviceHorizontalSeekBar seekbarBrightness,
      DeviceHorizontalSeekBar seekbarSleepTime, Toolbar toolBar, ImageView toolBarAlterName,
      ImageView toolBarBack, TextView toolBarTitle, TextView tvCurrentBrightness,
      TextView tvCurrentSleepTime, TextView tvDevModel, TextView tvDeviceType, ImageView tvDownload,
      TextView tvFactoryReset, TextView tvFirmwareInfo, TextView tvFontAlign, TextView tvNew,
      TextView tvNewFirmware, TextView tvRemoteDeviceStart, ImageView tvSwith, TextView tvUnit,
      TextView tvUnpairDevice, TextView tvValue1, TextView tvValue2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alterLayout = alterLayout;
    this.bvElectricQuantity = bvElectricQuantity;
    this.customScaleStep1 = customScaleStep1;
    this.customScaleStep2 = customScaleStep2;
    this.customScaleStep3 = customScaleStep3;
    this.flLaserModel = flLaserModel;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivMCubeType = ivMCubeType;
    this.ivQuickAccessSetting = ivQuickAccessSetting;
    this.llBacthOperation = llBacthOperation;
    this.llRemoteControl = llRemoteControl;
    this.llScaleSetting = llScaleSetting;
    this.llType5 = llType5;
    this.quickAccessView = quickAccessView;
    this.rvAutoBrightness = rvAutoBrightness;
    this.rvLanguage = rvLanguage;
    this.rvLaserModel = rvLaserModel;
    this.rvScale = rvScale;
    this.rvScaleSetting = rvScaleSetting;
    this.rvUnitSetting = rvUnitSetting;
    this.scrollView = scrollView;
    this.seekbarBrightness = seekbarBrightness;
    this.seekbarSleepTime = seekbarSleepTime;
    this.toolBar = toolBar;
    this.toolBarAlterName = toolBarAlterName;
    this.toolBarBack = toolBarBack;
    this.toolBarTitle = toolBarTitle;
    this.tvCurrentBrightness = tvCurrentBrightness;
    this.tvCurrentSleepTime = tvCurrentSleepTime;
    this.tvDevModel = tvDevModel;
    this.tvDeviceType = tvDeviceType;
    this.tvDownload = tvDownload;
    this.tvFactoryReset = tvFactoryReset;
    this.tvFirmwareInfo = tvFirmwareInfo;
    this.tvFontAlign = tvFontAlign;
    this.tvNew = tvNew;
    this.tvNewFirmware = tvNewFirmware;
    this.tvRemoteDeviceStart = tvRemoteDeviceStart;
    this.tvSwith = tvSwith;
    this.tvUnit = tvUnit;
    this.tvUnpairDevice = tvUnpairDevice;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
  }

  /**
   * root supplies layout params for the inflated view; with attachToRoot true the view is also
   * added to root, following LayoutInflater.inflate semantics.
   */
  @NonNull
  public static FragmentMCubeDevicePropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMCubeDevicePropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout through the data binding library and returns the binding created for its
    // root view.
    return ViewDataBinding.<FragmentMCubeDevicePropertiesBinding>inflateInternal(inflater, R.layout.fragment_m_cube_device_properties, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static FragmentMCubeDevicePropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMCubeDevicePropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMCubeDevicePropertiesBinding>inflateInternal(inflater, R.layout.fragment_m_cube_device_properties, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentMCubeDevicePropertiesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMCubeDevicePropertiesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind result is cast to this type, so the view must be the root view of
    // fragment_m_cube_device_properties.
    return (FragmentMCubeDevicePropertiesBinding)bind(component, view, R.layout.fragment_m_cube_device_properties);
  }
}
