/*
 * Declares the typed handle for the fragment_neo_ruler_device_properties layout. Its public final
 * fields expose four included child bindings (part_alter_ble_name and three custom scale steps), a
 * BatteryView, four RecyclerViews, a Toolbar with its image and title views, seven theme image
 * views and several text views. Subclasses pass all of these views in one call to the protected
 * constructor, which only stores them. The static inflate and bind overloads resolve the layout id
 * and component, then hand off to ViewDataBinding.
 */
package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.view.BatteryView;

public abstract class FragmentNeoRulerDevicePropertiesBinding extends ViewDataBinding {
  /**
   * Child binding for the included part_alter_ble_name layout; reach its views through this object
   * rather than through the root view.
   */
  @NonNull
  public final PartAlterBleNameBinding alterLayout;

  @NonNull
  public final BatteryView bvElectricQuantity;

  /**
   * The three scale step fields are bindings of separate included layouts, each with its own views
   * and pending bindings.
   */
  @NonNull
  public final NeoRulerCustomScaleStep1Binding customScaleStep1;

  @NonNull
  public final NeoRulerCustomScaleStep2Binding customScaleStep2;

  @NonNull
  public final NeoRulerCustomScaleStep3Binding customScaleStep3;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  /**
   * The base theme view and the six named variants after it are plain ImageViews held directly,
   * not bindings.
   */
  @NonNull
  public final ImageView ivNeoRulerTheme;

  @NonNull
  public final ImageView ivNeoRulerThemeCoral;

  @NonNull
  public final ImageView ivNeoRulerThemeCyber;

  @NonNull
  public final ImageView ivNeoRulerThemeNeo;

  @NonNull
  public final ImageView ivNeoRulerThemeNeon;

  @NonNull
  public final ImageView ivNeoRulerThemeShallow;

  @NonNull
  public final ImageView ivNeoRulerThemeShoal;

  /**
   * Field names follow the view ids in the layout, so this spelling must stay unless the id
   * changes too.
   */
  @NonNull
  public final LinearLayout llBacthOperation;

  /**
   * This binding only holds the four RecyclerViews; it sets no adapter on any of them.
   */
  @NonNull
  public final RecyclerView rvPowerSetting;

  @NonNull
  public final RecyclerView rvRotationSetting;

  @NonNull
  public final RecyclerView rvScale;

  @NonNull
  public final RecyclerView rvScaleSetting;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final ImageView toolBarAlterName;

  @NonNull
  public final ImageView toolBarBack;

  @NonNull
  public final TextView toolBarTitle;

  @NonNull
  public final TextView tvFactoryReset;

  @NonNull
  public final TextView tvFirmwareInfo;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvNewFirmware;

  @NonNull
  public final TextView tvThemeName;

  @NonNull
  public final TextView tvUnpairDevice;

  /**
   * Arguments arrive in field declaration order. A subclass passing two same-typed views in
   * swapped positions would compile but wire the wrong views, so keep the order exact.
   */
  protected FragmentNeoRulerDevicePropertiesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PartAlterBleNameBinding alterLayout, BatteryView bvElectricQuantity,
      NeoRulerCustomScaleStep1Binding customScaleStep1,
      NeoRulerCustomScaleStep2Binding customScaleStep2,
      NeoRulerCustomScaleStep3Binding customScaleStep3, ImageView ivBack, ImageView ivDelete,
      ImageView ivNeoRulerTheme, ImageView ivNeoRulerThemeCoral, ImageView ivNeoRulerThemeCyber,
      ImageView ivNeoRulerThemeNeo, ImageView ivNeoRulerThemeNeon,
      ImageView ivNeoRulerThemeShallow, ImageView ivNeoRulerThemeShoal,
      LinearLayout llBacthOperation, RecyclerView rvPowerSetting, RecyclerView rvRotationSetting,
      RecyclerView rvScale, RecyclerView rvScaleSetting, Toolbar toolBar,
      ImageView toolBarAlterName, ImageView toolBarBack, TextView toolBarTitle,
      TextView tvFactoryReset, TextView tvFirmwareInfo, TextView tvNew, TextView tvNewFirmware,
      TextView tvThemeName, TextView tvUnpairDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alterLayout = alterLayout;
    this.bvElectricQuantity = bvElectricQuantity;
    this.customScaleStep1 = customScaleStep1;
    this.customScaleStep2 = customScaleStep2;
    this.customScaleStep3 = customScaleStep3;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivNeoRulerTheme = ivNeoRulerTheme;
    this.ivNeoRulerThemeCoral = ivNeoRulerThemeCoral;
    this.ivNeoRulerThemeCyber = ivNeoRulerThemeCyber;
    this.ivNeoRulerThemeNeo = ivNeoRulerThemeNeo;
    this.ivNeoRulerThemeNeon = ivNeoRulerThemeNeon;
    this.ivNeoRulerThemeShallow = ivNeoRulerThemeShallow;
    this.ivNeoRulerThemeShoal = ivNeoRulerThemeShoal;
    this.llBacthOperation = llBacthOperation;
    this.rvPowerSetting = rvPowerSetting;
    this.rvRotationSetting = rvRotationSetting;
    this.rvScale = rvScale;
    this.rvScaleSetting = rvScaleSetting;
    this.toolBar = toolBar;
    this.toolBarAlterName = toolBarAlterName;
    this.toolBarBack = toolBarBack;
    this.toolBarTitle = toolBarTitle;
    this.tvFactoryReset = tvFactoryReset;
    this.tvFirmwareInfo = tvFirmwareInfo;
    this.tvNew = tvNew;
    this.tvNewFirmware = tvNewFirmware;
    this.tvThemeName = tvThemeName;
    this.tvUnpairDevice = tvUnpairDevice;
  }

  @NonNull
  public static FragmentNeoRulerDevicePropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component; attachToRoot decides whether the tree is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNeoRulerDevicePropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNeoRulerDevicePropertiesBinding>inflateInternal(inflater, R.layout.fragment_neo_ruler_device_properties, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNeoRulerDevicePropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller adds the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNeoRulerDevicePropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNeoRulerDevicePropertiesBinding>inflateInternal(inflater, R.layout.fragment_neo_ruler_device_properties, null, false, component);
  }

  @NonNull
  public static FragmentNeoRulerDevicePropertiesBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNeoRulerDevicePropertiesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes this layout id to the base bind and casts the returned ViewDataBinding to this type.
    return (FragmentNeoRulerDevicePropertiesBinding)bind(component, view, R.layout.fragment_neo_ruler_device_properties);
  }
}
