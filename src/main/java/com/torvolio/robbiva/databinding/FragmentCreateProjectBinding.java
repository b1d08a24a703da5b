/*
 * Declares the create-project views and the static inflate and bind factories for them. The views
 * are a project-name EditText, two RecyclerViews for type and unit, a create text, and the
 * included dialog tool bar held as a DialogToolBarBinding. The non-deprecated overloads pass
 * DataBindingUtil's default component to the deprecated ones, which call inflateInternal or the
 * superclass bind with R.layout.fragment_create_project. A subclass locates the views and passes
 * them to the protected constructor.
 */
package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolio.robbiva.R;

/**
 * Binding for R.layout.fragment_create_project, the create-project screen: name, project kind,
 * unit and the create button.
 */
public abstract class FragmentCreateProjectBinding extends ViewDataBinding {

    public final EditText etProjectName;
    public final RecyclerView rvProjectType;
    public final RecyclerView rvProjectUnit;
    /**
     * Nested binding for the include; its views are reached through this field, and the subclass
     * keeps it rebinding together with this binding.
     */
    public final DialogToolBarBinding toolBar;
    public final TextView tvCreateProject;

    /**
     * rvProjectType and rvProjectUnit have the same type, so swapping their arguments would still
     * compile but would store each list in the other's field.
     */
    protected FragmentCreateProjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etProjectName,
            RecyclerView rvProjectType,
            RecyclerView rvProjectUnit,
            DialogToolBarBinding toolBar,
            TextView tvCreateProject) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etProjectName = etProjectName;
        this.rvProjectType = rvProjectType;
        this.rvProjectUnit = rvProjectUnit;
        this.toolBar = toolBar;
        this.tvCreateProject = tvCreateProject;
    }

    /**
     * Delegates with the default component; the deprecated overload below does the inflation.
     */
    public static FragmentCreateProjectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    public static FragmentCreateProjectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentCreateProjectBinding>inflateInternal(inflater, R.layout.fragment_create_project, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the returned view is detached and has no parent layout params.
     */
    public static FragmentCreateProjectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    public static FragmentCreateProjectBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<FragmentCreateProjectBinding>inflateInternal(inflater, R.layout.fragment_create_project, null, false, component);
    }

    /**
     * The view must be the root of a fragment_create_project layout.
     */
    public static FragmentCreateProjectBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static FragmentCreateProjectBinding bind(View view, Object component) {
        return (FragmentCreateProjectBinding)bind(component, view, R.layout.fragment_create_project);
    }
}
