/*
 * Declares the typed handle for the fragment_meazor_device_properties layout. Public final fields
 * expose its views, including a BatteryView, three RecyclerViews, a Toolbar with back, title and
 * rename image views, and an included PartAlterBleNameBinding. Concrete subclasses find the views
 * and pass them to the protected constructor, which only stores them. Each overload that takes no
 * component forwards to its deprecated sibling with DataBindingUtil's default component, and that
 * sibling calls into ViewDataBinding with this layout id.
 */
package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.view.BatteryView;

public abstract class FragmentMeazorDevicePropertiesBinding extends ViewDataBinding {
  /**
   * Binding of the included part_alter_ble_name layout, not a View; its own views are reached
   * through this object.
   */
  @NonNull
  public final PartAlterBleNameBinding alterLayout;

  @NonNull
  public final BatteryView bvElectricQuantity;

  @NonNull
  public final RecyclerView rvLanguage;

  @NonNull
  public final RecyclerView rvScaleSetting;

  @NonNull
  public final RecyclerView rvUnitSetting;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final ImageView toolBarAlterName;

  @NonNull
  public final ImageView toolBarBack;

  @NonNull
  public final TextView toolBarTitle;

  @NonNull
  public final ImageView tvDownload;

  @NonNull
  public final TextView tvFactoryReset;

  @NonNull
  public final TextView tvFirmwareInfo;

  @NonNull
  public final TextView tvFontAlign;

  @NonNull
  public final TextView tvNewFirmware;

  /**
   * Although prefixed tv, this field and tvDownload are ImageViews, so TextView calls do not apply
   * to them.
   */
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
   * _localFieldCount is the number of observed fields the base class tracks. The view arguments
   * are stored without null checks, so callers must supply every one.
   */
  protected FragmentMeazorDevicePropertiesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PartAlterBleNameBinding alterLayout, BatteryView bvElectricQuantity,
      RecyclerView rvLanguage, RecyclerView rvScaleSetting, RecyclerView rvUnitSetting,
      Toolbar toolBar, ImageView toolBarAlterName, ImageView toolBarBack, TextView toolBarTitle,
      ImageView tvDownload, TextView tvFactoryReset, TextView tvFirmwareInfo, TextView tvFontAlign,
      TextView tvNewFirmware, ImageView tvSwith, TextView tvUnit, TextView tvUnpairDevice,
      TextView tvValue1, TextView tvValue2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alterLayout = alterLayout;
    this.bvElectricQuantity = bvElectricQuantity;
    this.rvLanguage = rvLanguage;
    this.rvScaleSetting = rvScaleSetting;
    this.rvUnitSetting = rvUnitSetting;
    this.toolBar = toolBar;
    this.toolBarAlterName = toolBarAlterName;
    this.toolBarBack = toolBarBack;
    this.toolBarTitle = toolBarTitle;
    this.tvDownload = tvDownload;
    this.tvFactoryReset = tvFactoryReset;
    this.tvFirmwareInfo = tvFirmwareInfo;
    this.tvFontAlign = tvFontAlign;
    this.tvNewFirmware = tvNewFirmware;
    this.tvSwith = tvSwith;
    this.tvUnit = tvUnit;
    this.tvUnpairDevice = tvUnpairDevice;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
  }

  @NonNull
  public static FragmentMeazorDevicePropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with an optional parent; when attachToRoot is true, the inflated tree is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMeazorDevicePropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMeazorDevicePropertiesBinding>inflateInternal(inflater, R.layout.fragment_meazor_device_properties, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMeazorDevicePropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root's layout parameters from XML are not
    // resolved against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMeazorDevicePropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMeazorDevicePropertiesBinding>inflateInternal(inflater, R.layout.fragment_meazor_device_properties, null, false, component);
  }

  @NonNull
  public static FragmentMeazorDevicePropertiesBinding bind(@NonNull View view) {
    // Wraps an already inflated view, which is expected to be the root of
    // fragment_meazor_device_properties.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMeazorDevicePropertiesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes this layout id so the base class builds the matching subclass, then casts the result
    // back to this type.
    return (FragmentMeazorDevicePropertiesBinding)bind(component, view, R.layout.fragment_meazor_device_properties);
  }
}
