/*
 * Exposes the sixteen views of the fragment_house_3d layout as final fields and provides static
 * inflate and bind entry points tied to that layout id. The inflate forms without a component and
 * bind(View) only add DataBindingUtil.getDefaultComponent() and call their deprecated twins that
 * take a component. Those twins do the real work through ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, then cast the result to this type. The fields are set once by a subclass
 * constructor.
 */
package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.view.ImageTextView;

/**
 * Binding for R.layout.fragment_house_3d, the 3D view screen: GL container, wall height and the
 * view buttons.
 */
public abstract class FragmentHouse3dBinding extends ViewDataBinding {

    /**
     * These are eleven separate buttons, listed alphabetically as in the constructor; pairs such
     * as btnEyeX and btnEyeX2 are distinct views.
     */
    public final Button btnAngleJia;
    public final Button btnAngleJian;
    public final Button btnEyeX;
    public final Button btnEyeX2;
    public final Button btnEyeY;
    public final Button btnEyeY2;
    public final Button btnEyeZ;
    public final Button btnEyeZ2;
    public final Button btnX;
    public final Button btnY;
    public final Button btnZ;
    public final EditText etHeight;
    public final FrameLayout glView;
    /**
     * itvMenu3d has the app's own ImageTextView type, so the layout must declare that class at
     * this id, or the cast in the subclass constructor throws ClassCastException.
     */
    public final ImageTextView itvMenu3d;
    public final LinearLayout llHeight;
    public final TextView tvUnit;

    /**
     * Parameters follow the field order, and a subclass passes in the views it pulled from its
     * bindings array. _localFieldCount goes to ViewDataBinding to size its table of observed
     * fields.
     */
    protected FragmentHouse3dBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnAngleJia,
            Button btnAngleJian,
            Button btnEyeX,
            Button btnEyeX2,
            Button btnEyeY,
            Button btnEyeY2,
            Button btnEyeZ,
            Button btnEyeZ2,
            Button btnX,
            Button btnY,
            Button btnZ,
            EditText etHeight,
            FrameLayout glView,
            ImageTextView itvMenu3d,
            LinearLayout llHeight,
            TextView tvUnit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAngleJia = btnAngleJia;
        this.btnAngleJian = btnAngleJian;
        this.btnEyeX = btnEyeX;
        this.btnEyeX2 = btnEyeX2;
        this.btnEyeY = btnEyeY;
        this.btnEyeY2 = btnEyeY2;
        this.btnEyeZ = btnEyeZ;
        this.btnEyeZ2 = btnEyeZ2;
        this.btnX = btnX;
        this.btnY = btnY;
        this.btnZ = btnZ;
        this.etHeight = etHeight;
        this.glView = glView;
        this.itvMenu3d = itvMenu3d;
        this.llHeight = llHeight;
        this.tvUnit = tvUnit;
    }

    /**
     * root may be null. With attachToRoot true the inflated view is added to root, and the
     * returned binding still refers to the inflated layout.
     */
    public static FragmentHouse3dBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    public static FragmentHouse3dBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates R.layout.fragment_house_3d and returns the binding class
        // registered for it, cast to this type; component becomes that binding's
        // DataBindingComponent.
        return ViewDataBinding.<FragmentHouse3dBinding>inflateInternal(inflater, R.layout.fragment_house_3d, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, using the default component.
     */
    public static FragmentHouse3dBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    public static FragmentHouse3dBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent, the root's top-level layout_ attributes stay unresolved until the
        // caller adds the view to a container.
        return ViewDataBinding.<FragmentHouse3dBinding>inflateInternal(inflater, R.layout.fragment_house_3d, null, false, component);
    }

    /**
     * The view must carry the fragment_house_3d layout tag set at inflation.
     */
    public static FragmentHouse3dBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static FragmentHouse3dBinding bind(View view, Object component) {
        // The library selects the binding class by this layout id, and the cast narrows the result
        // to this type.
        return (FragmentHouse3dBinding)bind(component, view, R.layout.fragment_house_3d);
    }
}
