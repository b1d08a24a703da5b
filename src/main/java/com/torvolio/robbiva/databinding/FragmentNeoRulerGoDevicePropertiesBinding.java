/*
 * Declares non-null typed handles to the views and included-layout bindings of
 * R.layout.fragment_neo_ruler_go_device_properties, together with static factories that create the
 * binding. The protected constructor only stores what a concrete subclass passes in, after the
 * superclass has recorded the root and the number of observed fields. The inflate overloads build
 * new views from the layout, and bind attaches to views already inflated from it. The overloads
 * without a component use DataBindingUtil's default component.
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
import com.torvolio.robbiva.view.DeviceHorizontalSeekBar;

/**
 * Abstract, so a concrete subclass must map the inflated views onto the constructor arguments.
 */
public abstract class FragmentNeoRulerGoDevicePropertiesBinding extends ViewDataBinding {
  /**
   * Holds the binding of an included layout rather than a view; the views inside it are reached
   * through that binding's own fields.
   */
  @NonNull
  public final PartAlterBleNameBinding alterLayout;

  @NonNull
  public final BatteryView bvElectricQuantity;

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

  @NonNull
  public final ImageView ivHandednessLeft;

  @NonNull
  public final ImageView ivHandednessModel;

  @NonNull
  public final ImageView ivHandednessRight;

  @NonNull
  public final LinearLayout llAdvancedSetting;

  @NonNull
  public final LinearLayout llBacthOperation;

  /**
   * The five calibration fields below are included bindings, each typed by its own layout, not
   * plain views.
   */
  @NonNull
  public final NeoRulerGoMeasureCalibrationStepStartBinding measureCalibrationStart;

  @NonNull
  public final NeoRulerGoMeasureCalibrationStep1Binding measureCalibrationStep1;

  @NonNull
  public final NeoRulerGoMeasureCalibrationStep2Binding measureCalibrationStep2;

  @NonNull
  public final NeoRulerGoMeasureCalibrationStep3Binding measureCalibrationStep3;

  @NonNull
  public final NeoRulerGoMeasureCalibrationStep3ErrorBinding measureCalibrationStep3Error;

  @NonNull
  public final RecyclerView rvHandedness;

  @NonNull
  public final RecyclerView rvLanguage;

  @NonNull
  public final RecyclerView rvRotationSetting;

  @NonNull
  public final RecyclerView rvScale;

  @NonNull
  public final RecyclerView rvScaleSetting;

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
  public final TextView tvAdvancedSetting;

  @NonNull
  public final TextView tvCurrentSleepTime;

  @NonNull
  public final TextView tvFactoryReset;

  @NonNull
  public final TextView tvFirmwareInfo;

  @NonNull
  public final TextView tvHandednessLeft;

  @NonNull
  public final TextView tvHandednessRight;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvNewFirmware;

  @NonNull
  public final TextView tvUnpairDevice;

  /**
   * Parameters run in alphabetical order of field name, and a subclass must pass its casts in
   * exactly this order, because mismatched views of the same type would compile and be assigned to
   * the wrong fields.
   */
  protected FragmentNeoRulerGoDevicePropertiesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PartAlterBleNameBinding alterLayout, BatteryView bvElectricQuantity,
      NeoRulerCustomScaleStep1Binding customScaleStep1,
      NeoRulerCustomScaleStep2Binding customScaleStep2,
      NeoRulerCustomScaleStep3Binding customScaleStep3, ImageView ivBack, ImageView ivDelete,
      ImageView ivHandednessLeft, ImageView ivHandednessModel, ImageView ivHandednessRight,
      LinearLayout llAdvancedSetting, LinearLayout llBacthOperation,
      NeoRulerGoMeasureCalibrationStepStartBinding measureCalibrationStart,
      NeoRulerGoMeasureCalibrationStep1Binding measureCalibrationStep1,
      NeoRulerGoMeasureCalibrationStep2Binding measureCalibrationStep2,
      NeoRulerGoMeasureCalibrationStep3Binding measureCalibrationStep3,
      NeoRulerGoMeasureCalibrationStep3ErrorBinding measureCalibrationStep3Error,
      RecyclerView rvHandedness, RecyclerView rvLanguage, RecyclerView rvRotationSetting,
      RecyclerView rvScale, RecyclerView rvScaleSetting, DeviceHorizontalSeekBar seekbarSleepTime,
      Toolbar toolBar, ImageView toolBarAlterName, ImageView toolBarBack, TextView toolBarTitle,
      TextView tvAdvancedSetting, TextView tvCurrentSleepTime, TextView tvFactoryReset,
      TextView tvFirmwareInfo, TextView tvHandednessLeft, TextView tvHandednessRight, TextView tvNew,
      TextView tvNewFirmware, TextView tvUnpairDevice) {
    // The superclass stores the component and root and sizes its change tracking from
    // _localFieldCount before any field here is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.alterLayout = alterLayout;
    this.bvElectricQuantity = bvElectricQuantity;
    this.customScaleStep1 = customScaleStep1;
    this.customScaleStep2 = customScaleStep2;
    this.customScaleStep3 = customScaleStep3;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivHandednessLeft = ivHandednessLeft;
    this.ivHandednessModel = ivHandednessModel;
    this.ivHandednessRight = ivHandednessRight;
    this.llAdvancedSetting = llAdvancedSetting;
    this.llBacthOperation = llBacthOperation;
    this.measureCalibrationStart = measureCalibrationStart;
    this.measureCalibrationStep1 = measureCalibrationStep1;
    this.measureCalibrationStep2 = measureCalibrationStep2;
    this.measureCalibrationStep3 = measureCalibrationStep3;
    this.measureCalibrationStep3Error = measureCalibrationStep3Error;
    this.rvHandedness = rvHandedness;
    this.rvLanguage = rvLanguage;
    this.rvRotationSetting = rvRotationSetting;
    this.rvScale = rvScale;
    this.rvScaleSetting = rvScaleSetting;
    this.seekbarSleepTime = seekbarSleepTime;
    this.toolBar = toolBar;
    this.toolBarAlterName = toolBarAlterName;
    this.toolBarBack = toolBarBack;
    this.toolBarTitle = toolBarTitle;
    this.tvAdvancedSetting = tvAdvancedSetting;
    this.tvCurrentSleepTime = tvCurrentSleepTime;
    this.tvFactoryReset = tvFactoryReset;
    this.tvFirmwareInfo = tvFirmwareInfo;
    this.tvHandednessLeft = tvHandednessLeft;
    this.tvHandednessRight = tvHandednessRight;
    this.tvNew = tvNew;
    this.tvNewFirmware = tvNewFirmware;
    this.tvUnpairDevice = tvUnpairDevice;
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static FragmentNeoRulerGoDevicePropertiesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNeoRulerGoDevicePropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater does not resolve the root's layout params against a
    // parent.
    return ViewDataBinding.<FragmentNeoRulerGoDevicePropertiesBinding>inflateInternal(inflater, R.layout.fragment_neo_ruler_go_device_properties, null, false, component);
  }

  @NonNull
  public static FragmentNeoRulerGoDevicePropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; when attachToRoot is true, the new root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNeoRulerGoDevicePropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNeoRulerGoDevicePropertiesBinding>inflateInternal(inflater, R.layout.fragment_neo_ruler_go_device_properties, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNeoRulerGoDevicePropertiesBinding bind(@NonNull View view) {
    // Wraps views already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNeoRulerGoDevicePropertiesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding by this layout id and casts the result to this type.
    return (FragmentNeoRulerGoDevicePropertiesBinding)bind(component, view, R.layout.fragment_neo_ruler_go_device_properties);
  }
}
