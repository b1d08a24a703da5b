/*
 * Holds typed references to the views of the photo image screen and offers static factories that
 * create its binding. The inflate overloads without a component forward to the deprecated ones,
 * passing DataBindingUtil's default component. Those call inflateInternal with
 * R.layout.fragment_select_image, and bind(View) does the same for a tree that is already
 * inflated. The concrete subclass fills every field once through the protected constructor, and no
 * field is reassigned afterwards.
 */
package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolio.robbiva.R;

/**
 * Binding for R.layout.fragment_select_image, the photo project screen: image list, empty-state
 * choices and the batch bar.
 */
public abstract class FragmentSelectImageBinding extends ViewDataBinding {

    /**
     * Views found by id in fragment_select_image. The subclass hands each one in from its bindings
     * array, and they are final.
     */
    public final ImageView ivDataBack;
    public final ImageView ivDataDelete;
    public final ImageView ivDataExport;
    public final LinearLayout llClickCamera;
    public final LinearLayout llClickLocalImport;
    public final LinearLayout llDataBacthOperation;
    public final LinearLayout llInit;
    public final RecyclerView rvImageList;

    /**
     * _localFieldCount tells the base class how many observable fields to track. The views must
     * arrive in this parameter order, which is alphabetical by field name and differs from the
     * subclass's slot numbers.
     */
    protected FragmentSelectImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivDataBack,
            ImageView ivDataDelete,
            ImageView ivDataExport,
            LinearLayout llClickCamera,
            LinearLayout llClickLocalImport,
            LinearLayout llDataBacthOperation,
            LinearLayout llInit,
            RecyclerView rvImageList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDataBack = ivDataBack;
        this.ivDataDelete = ivDataDelete;
        this.ivDataExport = ivDataExport;
        this.llClickCamera = llClickCamera;
        this.llClickLocalImport = llClickLocalImport;
        this.llDataBacthOperation = llDataBacthOperation;
        this.llInit = llInit;
        this.rvImageList = rvImageList;
    }

    /**
     * When root is given it supplies layout params for the inflated root view. The tree is added
     * to root only when attachToRoot is true, and the caller then must not add it again.
     */
    public static FragmentSelectImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    public static FragmentSelectImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The layout id selects which binding class inflateInternal creates, so the cast to
        // FragmentSelectImageBinding holds only for this id.
        return ViewDataBinding.<FragmentSelectImageBinding>inflateInternal(inflater, R.layout.fragment_select_image, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
     * container itself.
     */
    public static FragmentSelectImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    public static FragmentSelectImageBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent, the root's layout_ attributes have no parent to be resolved against
        // until the view is added somewhere.
        return ViewDataBinding.<FragmentSelectImageBinding>inflateInternal(inflater, R.layout.fragment_select_image, null, false, component);
    }

    /**
     * For a view already inflated from fragment_select_image, for example one returned by a
     * fragment's view inflation, this creates the binding without inflating again.
     */
    public static FragmentSelectImageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static FragmentSelectImageBinding bind(View view, Object component) {
        // The layout id argument picks the binding class for the view, which is why the result can
        // be cast to this type.
        return (FragmentSelectImageBinding)bind(component, view, R.layout.fragment_select_image);
    }
}
