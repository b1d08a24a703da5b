/*
 * Holds typed references to the views of the part_operation layout and offers the static entry
 * points that create or attach a binding for it. Each inflate overload inflates
 * R.layout.part_operation through ViewDataBinding.inflateInternal, and each bind overload wraps a
 * view that is already inflated. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones. The class is
 * abstract, so callers always get one of its concrete subclasses; that subclass hands every view
 * to the protected constructor here, which stores it once in a public final field. No binding
 * variables are declared, so these fields are the whole contract with callers.
 */
package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.view.MyVerticalSeekBar;

/**
 * Callers reach views through these fields, for example binding.seekbar, instead of calling
 * findViewById; every field is final, so a view reference cannot be replaced after construction.
 */
public abstract class PartOperationBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout btnUnion;

    @NonNull
    public final android.widget.TextView etBodyAgl;

    @NonNull
    public final android.widget.TextView etBodyHeight;

    @NonNull
    public final android.widget.TextView etBodyLength;

    @NonNull
    public final android.widget.TextView etMeasureLenght;

    @NonNull
    public final android.widget.TextView etObjectAgl;

    @NonNull
    public final android.widget.TextView etObjectHeight;

    @NonNull
    public final android.widget.TextView etObjectLendth;

    @NonNull
    public final android.widget.TextView etObjectWidth;

    /**
     * Typed as plain View rather than a widget subclass, so callers need a cast for anything
     * beyond View methods; its array slot is 5 in PartOperationBindingImpl but 44 in
     * PartOperationBindingSw600dpLargeImpl.
     */
    @NonNull
    public final android.view.View itvAngleCorrect;

    @NonNull
    public final com.torvolio.robbiva.view.ImageTextView itvBluetooth;

    @NonNull
    public final android.widget.ImageView ivDeleteElement;

    @NonNull
    public final android.widget.ImageView ivDeleteElement2;

    @NonNull
    public final android.widget.ImageView ivLastStep;

    @NonNull
    public final android.widget.ImageView ivNextStep;

    @NonNull
    public final LinearLayout llAngle;

    @NonNull
    public final LinearLayout llBodyAgl;

    @NonNull
    public final android.widget.GridLayout llBodyData;

    @NonNull
    public final LinearLayout llBodyDataAgl;

    @NonNull
    public final LinearLayout llBodyDataHeight;

    @NonNull
    public final LinearLayout llBodyDataLength;

    @NonNull
    public final LinearLayout llBodyHeight;

    @NonNull
    public final LinearLayout llBodyLength;

    @NonNull
    public final LinearLayout llFunctionMenu;

    @NonNull
    public final LinearLayout llMeasureLenght;

    @NonNull
    public final LinearLayout llObjectAgl;

    @NonNull
    public final android.widget.GridLayout llObjectData;

    @NonNull
    public final LinearLayout llObjectDataAgl;

    @NonNull
    public final LinearLayout llObjectDataHeight;

    @NonNull
    public final LinearLayout llObjectDataLength;

    @NonNull
    public final LinearLayout llObjectDataWidth;

    @NonNull
    public final LinearLayout llObjectHeight;

    @NonNull
    public final LinearLayout llObjectLength;

    @NonNull
    public final LinearLayout llObjectWidth;

    @NonNull
    public final RelativeLayout rlLenght;

    /**
     * Declared with the project's MyVerticalSeekBar type, so both subclasses cast the mapped view
     * to that class; a view of another class under R.id.seekbar makes construction fail with
     * ClassCastException.
     */
    @NonNull
    public final MyVerticalSeekBar seekbar;

    @NonNull
    public final android.widget.TextView tvAglMeasureUnit;

    @NonNull
    public final android.widget.TextView tvAngle;

    @NonNull
    public final android.widget.TextView tvHeightMeasureUnit;

    @NonNull
    public final android.widget.TextView tvLenghtMeasureUnit;

    @NonNull
    public final android.widget.TextView tvMeasureUnit;

    @NonNull
    public final android.widget.TextView tvObjectAglMeasureUnit;

    @NonNull
    public final android.widget.TextView tvObjectHeightMeasureUnit;

    @NonNull
    public final android.widget.TextView tvObjectLenghtMeasureUnit;

    @NonNull
    public final android.widget.TextView tvObjectWidthMeasureUnit;

    @NonNull
    public final android.widget.TextView tvUnion;

    /**
     * Also plain View, like itvAngleCorrect, so only View methods are available without a cast.
     */
    @NonNull
    public final android.view.View viewUnion;

    /**
     * Protected, so only subclasses construct it. The view parameters follow the field order
     * exactly, and many share a type (TextView, LinearLayout), so a subclass that passes arguments
     * in another order compiles but stores views under the wrong names. _localFieldCount is the
     * number of observable fields the base class tracks; both subclasses pass 0.
     */
    protected PartOperationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout btnUnion, android.widget.TextView etBodyAgl, android.widget.TextView etBodyHeight, android.widget.TextView etBodyLength
        , android.widget.TextView etMeasureLenght, android.widget.TextView etObjectAgl, android.widget.TextView etObjectHeight, android.widget.TextView etObjectLendth
        , android.widget.TextView etObjectWidth, android.view.View itvAngleCorrect, com.torvolio.robbiva.view.ImageTextView itvBluetooth, android.widget.ImageView ivDeleteElement
        , android.widget.ImageView ivDeleteElement2, android.widget.ImageView ivLastStep, android.widget.ImageView ivNextStep, LinearLayout llAngle
        , LinearLayout llBodyAgl, android.widget.GridLayout llBodyData, LinearLayout llBodyDataAgl, LinearLayout llBodyDataHeight
        , LinearLayout llBodyDataLength, LinearLayout llBodyHeight, LinearLayout llBodyLength, LinearLayout llFunctionMenu
        , LinearLayout llMeasureLenght, LinearLayout llObjectAgl, android.widget.GridLayout llObjectData, LinearLayout llObjectDataAgl
        , LinearLayout llObjectDataHeight, LinearLayout llObjectDataLength, LinearLayout llObjectDataWidth, LinearLayout llObjectHeight
        , LinearLayout llObjectLength, LinearLayout llObjectWidth, RelativeLayout rlLenght, MyVerticalSeekBar seekbar
        , android.widget.TextView tvAglMeasureUnit, android.widget.TextView tvAngle, android.widget.TextView tvHeightMeasureUnit, android.widget.TextView tvLenghtMeasureUnit
        , android.widget.TextView tvMeasureUnit, android.widget.TextView tvObjectAglMeasureUnit, android.widget.TextView tvObjectHeightMeasureUnit, android.widget.TextView tvObjectLenghtMeasureUnit
        , android.widget.TextView tvObjectWidthMeasureUnit, android.widget.TextView tvUnion, android.view.View viewUnion) {
        // Java requires this call before the assignments; the superclass keeps the component and
        // root view that the rebind machinery uses later.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnUnion = btnUnion;
        this.etBodyAgl = etBodyAgl;
        this.etBodyHeight = etBodyHeight;
        this.etBodyLength = etBodyLength;
        this.etMeasureLenght = etMeasureLenght;
        this.etObjectAgl = etObjectAgl;
        this.etObjectHeight = etObjectHeight;
        this.etObjectLendth = etObjectLendth;
        this.etObjectWidth = etObjectWidth;
        this.itvAngleCorrect = itvAngleCorrect;
        this.itvBluetooth = itvBluetooth;
        this.ivDeleteElement = ivDeleteElement;
        this.ivDeleteElement2 = ivDeleteElement2;
        this.ivLastStep = ivLastStep;
        this.ivNextStep = ivNextStep;
        this.llAngle = llAngle;
        this.llBodyAgl = llBodyAgl;
        this.llBodyData = llBodyData;
        this.llBodyDataAgl = llBodyDataAgl;
        this.llBodyDataHeight = llBodyDataHeight;
        this.llBodyDataLength = llBodyDataLength;
        this.llBodyHeight = llBodyHeight;
        this.llBodyLength = llBodyLength;
        this.llFunctionMenu = llFunctionMenu;
        this.llMeasureLenght = llMeasureLenght;
        this.llObjectAgl = llObjectAgl;
        this.llObjectData = llObjectData;
        this.llObjectDataAgl = llObjectDataAgl;
        this.llObjectDataHeight = llObjectDataHeight;
        this.llObjectDataLength = llObjectDataLength;
        this.llObjectDataWidth = llObjectDataWidth;
        this.llObjectHeight = llObjectHeight;
        this.llObjectLength = llObjectLength;
        this.llObjectWidth = llObjectWidth;
        this.rlLenght = rlLenght;
        this.seekbar = seekbar;
        this.tvAglMeasureUnit = tvAglMeasureUnit;
        this.tvAngle = tvAngle;
        this.tvHeightMeasureUnit = tvHeightMeasureUnit;
        this.tvLenghtMeasureUnit = tvLenghtMeasureUnit;
        this.tvMeasureUnit = tvMeasureUnit;
        this.tvObjectAglMeasureUnit = tvObjectAglMeasureUnit;
        this.tvObjectHeightMeasureUnit = tvObjectHeightMeasureUnit;
        this.tvObjectLenghtMeasureUnit = tvObjectLenghtMeasureUnit;
        this.tvObjectWidthMeasureUnit = tvObjectWidthMeasureUnit;
        this.tvUnion = tvUnion;
        this.viewUnion = viewUnion;
    }

    @NonNull
    public static PartOperationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent() may return null, which the four-argument overload accepts through
        // its @Nullable parameter.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PartOperationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.part_operation and adds it to root when attachToRoot is true; when it
        // is false, root only supplies layout params for the inflated view.
        return ViewDataBinding.<PartOperationBinding>inflateInternal(inflater, R.layout.part_operation, root, attachToRoot, component);
    }
    @NonNull
    public static PartOperationBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form, but with no parent at all; forwards to the two-argument
        // overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PartOperationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false leaves the inflated view without a parent, and
        // LayoutInflater then ignores the layout_ attributes on the layout's root element until
        // the caller adds it to a container with params of its own.
        return ViewDataBinding.<PartOperationBinding>inflateInternal(inflater, R.layout.part_operation, null, false, component);
    }
    public static PartOperationBinding bind(@NonNull View view) {
        // For a view already inflated from part_operation; forwards with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PartOperationBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind looks up the binding class registered for R.layout.part_operation
        // and this view; the cast throws ClassCastException if the result is not a
        // PartOperationBinding.
        return (PartOperationBinding)bind(component, view, R.layout.part_operation);
    }
}
