/*
 * Holds the icon and label views of R.layout.image_text_view and offers static factories that
 * create its binding. The overloads without a component forward DataBindingUtil's default
 * component to deprecated overloads, which inflate through inflateInternal or bind an existing
 * tree. The concrete subclass supplies both views once through the protected constructor.
 */
package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;

/**
 * Binding for R.layout.image_text_view, the icon over the text of an ImageTextView.
 */
public abstract class ImageTextViewBinding extends ViewDataBinding {
    /**
     * The icon view, filled from the bindings array and never reassigned.
     */
    @NonNull
    public final ImageView ivMenu;

    /**
     * The text view shown with ivMenu; it is final like the icon.
     */
    @NonNull
    public final TextView tvMenu;

    /**
     * The icon comes before the text, matching alphabetical field order; the subclass passes
     * bindings[1] then bindings[2].
     */
    protected ImageTextViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivMenu, TextView tvMenu) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMenu = ivMenu;
        this.tvMenu = tvMenu;
    }

    /**
     * A non-null root supplies layout params; the tree is added to root only when attachToRoot is
     * true.
     */
    @NonNull
    public static ImageTextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImageTextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ImageTextViewBinding>inflateInternal(inflater, R.layout.image_text_view, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, leaving the caller to attach getRoot().
     */
    @NonNull
    public static ImageTextViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImageTextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ImageTextViewBinding>inflateInternal(inflater, R.layout.image_text_view, null, false, component);
    }

    /**
     * Creates the binding for a view that was already inflated from image_text_view.
     */
    @NonNull
    public static ImageTextViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImageTextViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding class, which is what makes this cast hold.
        return (ImageTextViewBinding) bind(component, view, R.layout.image_text_view);
    }
}
