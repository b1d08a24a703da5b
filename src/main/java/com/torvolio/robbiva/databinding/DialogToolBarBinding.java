/*
 * Declares the view fields of the dialog tool bar layout (a back icon, a title text and a
 * right-hand icon) and the static factories that return a binding for it. Every inflate overload
 * ends in inflateInternal with R.layout.dialog_tool_bar, and every bind overload ends in the
 * superclass bind with the same layout id. The overloads without a component pass
 * DataBindingUtil's default component. The protected constructor receives the three views after a
 * subclass has located them.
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
 * Binding for R.layout.dialog_tool_bar, the toolbar of the side-panel dialogs: back, title and a
 * right-hand icon.
 */
public abstract class DialogToolBarBinding extends ViewDataBinding {

    /**
     * Set once in the constructor; because the fields are final, a binding can never point at
     * other views.
     */
    public final ImageView toolBarBack;
    public final ImageView toolBarRight;
    public final TextView toolBarTitle;

    protected DialogToolBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView toolBarBack,
            ImageView toolBarRight,
            TextView toolBarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolBarBack = toolBarBack;
        this.toolBarRight = toolBarRight;
        this.toolBarTitle = toolBarTitle;
    }

    /**
     * attachToRoot decides whether the new view is added to root; when it is not added, root still
     * supplies layout params.
     */
    public static DialogToolBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    public static DialogToolBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<DialogToolBarBinding>inflateInternal(inflater, R.layout.dialog_tool_bar, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the returned root is detached and has no layout params from a
     * parent.
     */
    public static DialogToolBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    public static DialogToolBarBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<DialogToolBarBinding>inflateInternal(inflater, R.layout.dialog_tool_bar, null, false, component);
    }

    /**
     * The view must be the root of a dialog_tool_bar layout.
     */
    public static DialogToolBarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static DialogToolBarBinding bind(View view, Object component) {
        return (DialogToolBarBinding)bind(component, view, R.layout.dialog_tool_bar);
    }
}
