/*
 * Gives final references to the views of the fragment_project_list layout plus the binding of its
 * included tool bar. It also provides static inflate and bind factories for that layout id. The
 * shorter overloads supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * forms, which call ViewDataBinding.inflateInternal or ViewDataBinding.bind and cast the result.
 */
package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolio.robbiva.R;

/**
 * Binding for R.layout.fragment_project_list, the project list screen: toolbar, recent and saved
 * projects and the batch bar.
 */
public abstract class FragmentProjectListBinding extends ViewDataBinding {

    public final ImageView ivBack;
    public final ImageView ivDelete;
    public final LinearLayout llPrjectBacthOperation;
    public final RecyclerView rvMyProject;
    public final RecyclerView rvRecentlyProject;
    /**
     * toolBar is a binding object for an included layout, not a view. Its own fields hold the tool
     * bar views, and its root view is reached through getRoot().
     */
    public final AppToolBarBinding toolBar;
    public final TextView tvNewProject;

    /**
     * Arguments come in field order, with toolBar passed as a nested binding. _localFieldCount
     * sizes ViewDataBinding's table of observed fields.
     */
    protected FragmentProjectListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack,
            ImageView ivDelete,
            LinearLayout llPrjectBacthOperation,
            RecyclerView rvMyProject,
            RecyclerView rvRecentlyProject,
            AppToolBarBinding toolBar,
            TextView tvNewProject) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivDelete = ivDelete;
        this.llPrjectBacthOperation = llPrjectBacthOperation;
        this.rvMyProject = rvMyProject;
        this.rvRecentlyProject = rvRecentlyProject;
        this.toolBar = toolBar;
        this.tvNewProject = tvNewProject;
    }

    /**
     * root may be null; with attachToRoot true the inflated view is added to it.
     */
    public static FragmentProjectListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    public static FragmentProjectListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates R.layout.fragment_project_list and casts the binding the library built for it;
        // component becomes that binding's DataBindingComponent.
        return ViewDataBinding.<FragmentProjectListBinding>inflateInternal(inflater, R.layout.fragment_project_list, root, attachToRoot, component);
    }

    public static FragmentProjectListBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attachment, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    public static FragmentProjectListBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent and no attachment, the root's layout_ attributes stay unresolved until it
        // is added to a container.
        return ViewDataBinding.<FragmentProjectListBinding>inflateInternal(inflater, R.layout.fragment_project_list, null, false, component);
    }

    public static FragmentProjectListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static FragmentProjectListBinding bind(View view, Object component) {
        // The view must carry this layout's tag; the binding class is picked by the layout id.
        return (FragmentProjectListBinding)bind(component, view, R.layout.fragment_project_list);
    }
}
