/*
 * Declares the binding for the project list layout: eight public view fields, among them an
 * AppBarLayout with a CollapsingToolbarLayout and the RecyclerView rvMyProject, set once by the
 * constructor. Static inflate overloads build the view tree from R.layout.fragment_project_list2
 * through inflateInternal. bind wraps a tree that is already inflated. The overloads without a
 * component pass DataBindingUtil's default one.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torvolio.robbiva.R;

public abstract class FragmentProjectList2Binding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llPrjectBacthOperation;

  @NonNull
  public final RecyclerView rvMyProject;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvNewProject;

  /**
   * Stores the views in the order given, so a subclass must pass them in this parameter order;
   * _localFieldCount goes to the superclass unchanged.
   */
  protected FragmentProjectList2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView ivBack, ImageView ivDelete, LinearLayout llPrjectBacthOperation,
      RecyclerView rvMyProject, Toolbar toolbar, CollapsingToolbarLayout toolbarLayout,
      TextView tvNewProject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.llPrjectBacthOperation = llPrjectBacthOperation;
    this.rvMyProject = rvMyProject;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvNewProject = tvNewProject;
  }

  @NonNull
  public static FragmentProjectList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; root may be null, and attachToRoot decides whether the
    // inflated tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProjectList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout with the given component and returns the binding created for its root
    // view.
    return ViewDataBinding.<FragmentProjectList2Binding>inflateInternal(inflater, R.layout.fragment_project_list2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProjectList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProjectList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no parent.
    return ViewDataBinding.<FragmentProjectList2Binding>inflateInternal(inflater, R.layout.fragment_project_list2, null, false, component);
  }

  public static FragmentProjectList2Binding bind(@NonNull View view) {
    // The view must be the root of fragment_project_list2; the overload below does the work with
    // the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProjectList2Binding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for the given view with the given component and casts it to this type.
    return (FragmentProjectList2Binding)bind(component, view, R.layout.fragment_project_list2);
  }
}
