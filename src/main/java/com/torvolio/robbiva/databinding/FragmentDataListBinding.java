/*
 * Exposes typed references to the eight views of the fragment_data_list layout: six ImageViews, a
 * LinearLayout and a RecyclerView. More than one concrete subclass extends this class, one for
 * each resource variant of the layout, and every variant fills the same fields. Callers therefore
 * use these fields without knowing which variant was inflated. The static inflate and bind methods
 * resolve through the data binding library using R.layout.fragment_data_list and the default
 * component unless one is given.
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

public abstract class FragmentDataListBinding extends ViewDataBinding {

    public final ImageView ivAddCube;
    public final ImageView ivAddLine;
    public final ImageView ivAddPlane;
    public final ImageView ivDataBack;
    public final ImageView ivDataDelete;
    public final ImageView ivDataExport;
    /**
     * The field name is kept exactly as the view id ll_data_bacth_operation is spelled, since the
     * binding field is derived from that id.
     */
    public final LinearLayout llDataBacthOperation;
    public final RecyclerView rcDataList;

    /**
     * Called by the variant subclasses, which may find these views at different slot positions but
     * must pass them in this parameter order.
     */
    protected FragmentDataListBinding(Object _bindingComponent, View _root, int _localFieldCount, 
            ImageView ivAddCube, 
            ImageView ivAddLine, 
            ImageView ivAddPlane, 
            ImageView ivDataBack, 
            ImageView ivDataDelete, 
            ImageView ivDataExport, 
            LinearLayout llDataBacthOperation, 
            RecyclerView rcDataList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAddCube = ivAddCube;
        this.ivAddLine = ivAddLine;
        this.ivAddPlane = ivAddPlane;
        this.ivDataBack = ivDataBack;
        this.ivDataDelete = ivDataDelete;
        this.ivDataExport = ivDataExport;
        this.llDataBacthOperation = llDataBacthOperation;
        this.rcDataList = rcDataList;
    }

    /**
     * The concrete class returned depends on which fragment_data_list resource the inflater
     * resolves for the current configuration.
     */
    public static FragmentDataListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    public static FragmentDataListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The explicit type argument makes inflateInternal return this abstract type, whatever
        // variant subclass it builds.
        return ViewDataBinding.<FragmentDataListBinding>inflateInternal(inflater, R.layout.fragment_data_list, root, attachToRoot, component);
    }

    public static FragmentDataListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    public static FragmentDataListBinding inflate(LayoutInflater inflater, Object component) {
        // Passes a null parent and false, so no layout parameters from a container are applied and
        // nothing is attached.
        return ViewDataBinding.<FragmentDataListBinding>inflateInternal(inflater, R.layout.fragment_data_list, null, false, component);
    }

    public static FragmentDataListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static FragmentDataListBinding bind(View view, Object component) {
        // The cast holds because the binding built for this layout id is one of this class's
        // subclasses.
        return (FragmentDataListBinding)bind(component, view, R.layout.fragment_data_list);
    }
}
