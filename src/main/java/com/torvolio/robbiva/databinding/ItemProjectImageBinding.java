/*
 * Exposes the check image, photo image and name text of the project photo cell layout as final
 * fields, with static factories to inflate or bind that layout. The short factories fill in
 * DataBindingUtil's default component and forward to deprecated overloads. Those overloads pass
 * R.layout.item_project_image to the data binding library and return the binding it creates for
 * that layout id. The subclass constructor assigns the fields once; callers load the photo and
 * text into them.
 */
package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;

/**
 * Binding for R.layout.item_project_image, a photo cell of the photo project.
 */
public abstract class ItemProjectImageBinding extends ViewDataBinding {

    /**
     * The selection image; here it is a plain ImageView, unlike the ImageTextView check mark of
     * the project row.
     */
    public final ImageView ivImageChecked;
    public final ImageView ivItemProjectImage;
    /**
     * Shares its name with a field in the project row binding but belongs to this cell's layout.
     */
    public final TextView tvItemProjectName;

    /**
     * Only subclasses call this, passing views from their mapped array.
     */
    protected ItemProjectImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivImageChecked,
            ImageView ivItemProjectImage,
            TextView tvItemProjectName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImageChecked = ivImageChecked;
        this.ivItemProjectImage = ivItemProjectImage;
        this.tvItemProjectName = tvItemProjectName;
    }

    /**
     * root only supplies layout parameters when attachToRoot is false.
     */
    public static ItemProjectImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    public static ItemProjectImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ItemProjectImageBinding>inflateInternal(inflater, R.layout.item_project_image, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the caller attaches the cell.
     */
    public static ItemProjectImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    public static ItemProjectImageBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ItemProjectImageBinding>inflateInternal(inflater, R.layout.item_project_image, null, false, component);
    }

    /**
     * Binds a view inflated from item_project_image.
     */
    public static ItemProjectImageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static ItemProjectImageBinding bind(View view, Object component) {
        // The cast is valid because the layout id selects the binding class.
        return (ItemProjectImageBinding)bind(component, view, R.layout.item_project_image);
    }
}
