/*
 * Declares the typed handle for the main fragment layout: a DrawerLayout, three FrameLayout
 * containers and the binding of an included toolbar layout, each stored once by the protected
 * constructor from the subclass's casts. The static inflate and bind methods forward
 * DataBindingUtil's default component to deprecated overloads that work on R.layout.fragment_main.
 */
package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.torvolio.robbiva.R;

public abstract class FragmentMainBinding extends ViewDataBinding {

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout flLeftSidebar;

  @NonNull
  public final FrameLayout flMainContainer;

  @NonNull
  public final FrameLayout flRightSidebar;

  /**
   * Included-layout binding rather than a view; the toolbar's views are reached through its
   * fields.
   */
  @NonNull
  public final AppToolBarBinding toolBar;

  /**
   * Arguments are assigned in the order given, and the three FrameLayout parameters share a type,
   * so swapping two of them compiles without error.
   */
  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, FrameLayout flLeftSidebar, FrameLayout flMainContainer,
      FrameLayout flRightSidebar, AppToolBarBinding toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.flLeftSidebar = flLeftSidebar;
    this.flMainContainer = flMainContainer;
    this.flRightSidebar = flRightSidebar;
    this.toolBar = toolBar;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add getRoot() to a container.
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, null, false, component);
  }

  public static FragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast to this type, so the view must be the root view of
    // fragment_main.
    return (FragmentMainBinding)bind(component, view, R.layout.fragment_main);
  }
}
