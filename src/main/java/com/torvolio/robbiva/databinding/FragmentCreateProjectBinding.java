package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolio.robbiva.R;

/**
 * Base binding class for fragment_create_project: the back button, the name field, the project
 * type and unit lists and the create button.
 */
public abstract class FragmentCreateProjectBinding extends ViewDataBinding {
  @NonNull
  public final EditText etProjectName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvProjectType;

  @NonNull
  public final RecyclerView rvUnit;

  @NonNull
  public final TextView tvCreate;

  protected FragmentCreateProjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etProjectName, ImageView ivBack, RecyclerView rvProjectType, RecyclerView rvUnit,
      TextView tvCreate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etProjectName = etProjectName;
    this.ivBack = ivBack;
    this.rvProjectType = rvProjectType;
    this.rvUnit = rvUnit;
    this.tvCreate = tvCreate;
  }

  @NonNull
  public static FragmentCreateProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreateProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCreateProjectBinding>inflateInternal(inflater, R.layout.fragment_create_project, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreateProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreateProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCreateProjectBinding>inflateInternal(inflater, R.layout.fragment_create_project, null, false, component);
  }

  public static FragmentCreateProjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateProjectBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCreateProjectBinding)bind(component, view, R.layout.fragment_create_project);
  }
}
