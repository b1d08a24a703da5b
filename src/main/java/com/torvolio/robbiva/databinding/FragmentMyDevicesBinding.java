/*
 * Declares the typed handle for the fragment_my_devices layout. Public final fields expose its
 * device RecyclerView, the toolbar with its back and title views, and the add-device text view.
 * Subclasses locate the views and pass them to the protected constructor. The static inflate and
 * bind overloads either supply DataBindingUtil's default component or take one explicitly, then
 * hand off to ViewDataBinding with this layout id.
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

public abstract class FragmentMyDevicesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final ImageView toolBarBack;

  @NonNull
  public final TextView toolBarTitle;

  @NonNull
  public final TextView tvAddNewDevice;

  /**
   * Stores the given views as they are; _localFieldCount tells the base class how many observed
   * fields to track.
   */
  protected FragmentMyDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvDevice, Toolbar toolBar, ImageView toolBarBack, TextView toolBarTitle,
      TextView tvAddNewDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDevice = rvDevice;
    this.toolBar = toolBar;
    this.toolBarBack = toolBarBack;
    this.toolBarTitle = toolBarTitle;
    this.tvAddNewDevice = tvAddNewDevice;
  }

  @NonNull
  public static FragmentMyDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyDevicesBinding>inflateInternal(inflater, R.layout.fragment_my_devices, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentMyDevicesBinding>inflateInternal(inflater, R.layout.fragment_my_devices, null, false, component);
  }

  @NonNull
  public static FragmentMyDevicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyDevicesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_my_devices; the result is cast to this type.
    return (FragmentMyDevicesBinding)bind(component, view, R.layout.fragment_my_devices);
  }
}
