/*
 * Shows a bottom settings bar with two snapping toggles (angle and endpoint adsorption), a
 * measuring-unit selector and a back item. The toggles report only their ClickType. Their checked
 * state lives in the item views' status and is read or set through the boolean accessors. The unit
 * item draws the current AppConfig unit name as a bitmap icon. Picking a new unit from the
 * SubToolPopupWindow updates AppConfig, redraws that icon and then notifies the listener with the
 * unit's index.
 */
package com.torvolio.robbiva.view.popup;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.torvolio.robbiva.OnItemClickListener;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.application.AppConfig;
import com.torvolio.robbiva.constant.MeasureUnit;
import com.torvolio.robbiva.databinding.PopupMenusBinding;
import com.torvolio.robbiva.entity.SubTool;
import com.torvolio.robbiva.util.BitmapUtils;
import com.torvolio.robbiva.util.ResourcesUtil;
import com.torvolio.robbiva.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class MenusPopupWindow {

    private final PopupWindow mPopup;
    private final PopupMenusBinding mBinding;
    private String[] mUnits;
    private OnItemClickListener onItemClickListener;
    private PopupWindow.OnDismissListener onDismissListener;
    private final Activity mActivity;

    /**
     * Codes 1 to 4 are sent as the first argument of onItemClick.
     */
    public enum ClickType {
        ANGLE_ADSORPTION(1), ENDPOINT_ADSORPTION(2), UNIT(3), BACK(4);
        private int type;

        ClickType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public MenusPopupWindow(Activity activity) {
        mActivity = activity;
        mBinding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.popup_menus, null, false);
        if (SystemUtils.isTablet(mActivity)) {
            mPopup = new PopupWindow(mBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            mPopup = new PopupWindow(mBinding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        mPopup.setOutsideTouchable(false);
        mPopup.setFocusable(false);
        mPopup.setAnimationStyle(R.style.animation_up_popup);
        mPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE);
        mPopup.setOnDismissListener(() -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });

        // These listeners call onItemClickListener without a null check, so setItemClickListener
        // must run before the bar is shown.
        mBinding.itvMenusAngleAdsorption.setOnClickListener(v -> onItemClickListener.onItemClick(ClickType.ANGLE_ADSORPTION.getType(), -1));
        mBinding.itvMenusEndpointAdsorption.setOnClickListener(v -> onItemClickListener.onItemClick(ClickType.ENDPOINT_ADSORPTION.getType(), -1));
        mBinding.itvMenuUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivity.isFinishing() || mActivity.isDestroyed()) {
                    return;
                }
                showUnitPopup();
            }
        });
        mBinding.itvMenusBack.setOnClickListener(v -> onItemClickListener.onItemClick(ClickType.BACK.getType(), -1));

        // The order of this array defines the indices used as sub-tool ids and passed to the
        // listener for UNIT clicks.
        mUnits = MeasureUnit.getUnitNames(mActivity);

        // The unit is rendered as text into a bitmap because the item displays drawables. The same
        // drawable is passed for both states, so the icon looks the same whether or not the item
        // is selected.
        Bitmap measureUnit = BitmapUtils.textToBitmap(AppConfig.getMeasureUnit().getUnitName(mActivity),
                ResourcesUtil.getColor(mActivity, R.color.colorAccent),
                ResourcesUtil.getDimension(mActivity, R.dimen.dp20));
        BitmapDrawable bd1 = new BitmapDrawable(measureUnit);
        mBinding.itvMenuUnit.setImageDrawable(bd1, bd1);
    }

    /**
     * Each unit name becomes a text-only sub-tool whose id is its index in mUnits.
     */
    private void showUnitPopup() {
        List<SubTool> subTools = new ArrayList<>();
        for (int i = 0; i < mUnits.length; i++) {
            subTools.add(getNewSubTool(mUnits[i], i));
        }

        SubToolPopupWindow subToolPopupWindow = new SubToolPopupWindow(mActivity);
        subToolPopupWindow.setItemClickListener(clickPosition -> {
            // The unit is resolved from its display name, not its index. The global setting is
            // updated before the listener runs, so the listener already sees the new unit.
            AppConfig.setMeasureUnit(MeasureUnit.getMeasureUnit(mActivity, mUnits[clickPosition]));

            Bitmap measureUnit = BitmapUtils.textToBitmap(AppConfig.getMeasureUnit().getUnitName(mActivity),
                    ResourcesUtil.getColor(mActivity, R.color.colorAccent),
                    ResourcesUtil.getDimension(mActivity, R.dimen.dp20));
            BitmapDrawable bd1 = new BitmapDrawable(measureUnit);
            mBinding.itvMenuUnit.setImageDrawable(bd1, bd1);

            subToolPopupWindow.dismiss();

            // The second argument is the list position, which is also the unit's index in mUnits.
            onItemClickListener.onItemClick(ClickType.UNIT.getType(), clickPosition);
        });
        subToolPopupWindow.setTools(subTools);
        subToolPopupWindow.show(mBinding.itvMenuUnit);
    }

    private SubTool getNewSubTool(String unitName, int toolId) {
        SubTool subTool = new SubTool();
        subTool.setText(unitName);
        subTool.setId(toolId);
        return subTool;
    }

    /**
     * Status 1 means checked; any other value counts as unchecked.
     */
    public boolean angleAdsorptionIsChecked() {
        return mBinding.itvMenusAngleAdsorption.getStatus() == 1;
    }

    public boolean endpointAdsorptionIsChecked() {
        return mBinding.itvMenusEndpointAdsorption.getStatus() == 1;
    }

    public void setAngleAdsorptionStatus(boolean enable) {
        mBinding.itvMenusAngleAdsorption.setStatus(enable ? 1 : 0);
    }

    public void setEndpointAdsorptionStatus(boolean enable) {
        mBinding.itvMenusEndpointAdsorption.setStatus(enable ? 1 : 0);
    }

    private void setWindowBgAlpha(float alpha) {
        WindowManager.LayoutParams attributes = mActivity.getWindow().getAttributes();
        attributes.alpha = alpha;
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(attributes);
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * The bottom offset matches ElementlPopupWindow: dp85, plus the navigation bar height when
     * present, plus dp29 on tablets.
     */
    public void show(View view) {
        mBinding.getRoot().measure(0, 0);
        boolean hasNavigationBar = SystemUtils.checkDeviceHasNavigationBar(mActivity);
        int dp85 = (int) mActivity.getResources().getDimension(R.dimen.dp85);
        if (hasNavigationBar) {
            int navigationBarHeight = SystemUtils.getNavigationBarHeight(mActivity);
            dp85 += navigationBarHeight;
        }
        if (SystemUtils.isTablet(mActivity)) {
            int dp29 = (int) mActivity.getResources().getDimension(R.dimen.dp29);
            dp85 += dp29;
        }
        mPopup.showAtLocation(view, Gravity.BOTTOM, 0, dp85);
    }

    public void dismiss() {
        mPopup.dismiss();
    }

    public boolean isShowing() {
        return mPopup.isShowing();
    }
}
