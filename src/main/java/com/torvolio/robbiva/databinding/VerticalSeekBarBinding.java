/*
 * Provides a typed handle on the vertical seek bar layout with its two views, the thumb image and
 * the track background. inflate creates the tree and adds it to root only when attachToRoot is
 * true, bind wraps an existing tree, and the overloads without a component forward
 * DataBindingUtil's default component to the deprecated ones that name the layout id. The NonNull
 * annotations state that the returned binding and its view fields are expected to be present.
 */
package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;

/**
 * Binding for R.layout.vertical_seek_bar, the track and the thumb that MyVerticalSeekBar moves.
 */
public abstract class VerticalSeekBarBinding extends ViewDataBinding {
    /**
     * An ImageView, unlike seekbarBg, which is typed only as View.
     */
    @NonNull
    public final ImageView ivThumb;

    @NonNull
    public final View seekbarBg;

    /**
     * The views follow the base constructor values, thumb first and background second; a subclass
     * must pass them in that order.
     */
    protected VerticalSeekBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivThumb, View seekbarBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivThumb = ivThumb;
        this.seekbarBg = seekbarBg;
    }

    @NonNull
    public static VerticalSeekBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VerticalSeekBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<VerticalSeekBarBinding>inflateInternal(inflater, R.layout.vertical_seek_bar, root, attachToRoot, component);
    }

    @NonNull
    public static VerticalSeekBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VerticalSeekBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<VerticalSeekBarBinding>inflateInternal(inflater, R.layout.vertical_seek_bar, null, false, component);
    }

    @NonNull
    public static VerticalSeekBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VerticalSeekBarBinding bind(@NonNull View view, @Nullable Object component) {
        return (VerticalSeekBarBinding) bind(component, view, R.layout.vertical_seek_bar);
    }
}
