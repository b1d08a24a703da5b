/*
 * Declares the binding for the point-to-point measurement fragment layout: fourteen public view
 * fields, set once by the constructor, plus static inflate and bind factories. The inflate
 * overloads without a component forward to the ones that take DataBindingUtil's default component.
 * Those overloads inflate R.layout.fragment_point_to_point_measurement through inflateInternal,
 * and bind wraps a view of that layout that is already inflated. The concrete subclass supplies
 * each view from its slot in the mapped bindings array.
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

import com.torvolio.robbiva.R;

public abstract class FragmentPointToPointMeasurementBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivIndicate;

  @NonNull
  public final ImageView ivReceiveStatus;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final LinearLayout llContnet;

  @NonNull
  public final LinearLayout llStart;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final ImageView toolBarClose;

  @NonNull
  public final ImageView toolBarMenu;

  @NonNull
  public final TextView toolBarUnit;

  @NonNull
  public final TextView tvLen;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvText;

  /**
   * _localFieldCount is the number of observed local fields the subclass tracks. The view
   * arguments are stored exactly as given, so a subclass must pass them in this parameter order.
   */
  protected FragmentPointToPointMeasurementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivImage, ImageView ivIndicate, ImageView ivReceiveStatus,
      ImageView ivReset, ImageView ivStart, LinearLayout llContnet, LinearLayout llStart,
      Toolbar toolBar, ImageView toolBarClose, ImageView toolBarMenu, TextView toolBarUnit,
      TextView tvLen, TextView tvNext, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.ivIndicate = ivIndicate;
    this.ivReceiveStatus = ivReceiveStatus;
    this.ivReset = ivReset;
    this.ivStart = ivStart;
    this.llContnet = llContnet;
    this.llStart = llStart;
    this.toolBar = toolBar;
    this.toolBarClose = toolBarClose;
    this.toolBarMenu = toolBarMenu;
    this.toolBarUnit = toolBarUnit;
    this.tvLen = tvLen;
    this.tvNext = tvNext;
    this.tvText = tvText;
  }

  /**
   * Forwards with the default component; root may be null, and attachToRoot decides whether the
   * inflated tree is added to it.
   */
  @NonNull
  public static FragmentPointToPointMeasurementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPointToPointMeasurementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout with the given component and returns the binding created for its root
    // view.
    return ViewDataBinding.<FragmentPointToPointMeasurementBinding>inflateInternal(inflater, R.layout.fragment_point_to_point_measurement, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPointToPointMeasurementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPointToPointMeasurementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no parent.
    return ViewDataBinding.<FragmentPointToPointMeasurementBinding>inflateInternal(inflater, R.layout.fragment_point_to_point_measurement, null, false, component);
  }

  /**
   * The view must be the root of this layout; the result comes from the overload below using the
   * default component.
   */
  public static FragmentPointToPointMeasurementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPointToPointMeasurementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Builds the binding for the given view with the given component and casts it to this type.
    return (FragmentPointToPointMeasurementBinding)bind(component, view, R.layout.fragment_point_to_point_measurement);
  }
}
