/*
 * Shows a content-sized dropdown list of scale units below an anchor view, backed by a
 * RecyclerView and ScaleUnitAdapter. setScaleUnits rebuilds the list, and item taps go straight
 * from the adapter to the listener stored here. The listener has to be registered before
 * setScaleUnits, because the adapter receives it only when it is created.
 */
package com.torvolio.robbiva.view.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.adapter.OnRecyclerItemClickListener;
import com.torvolio.robbiva.adapter.ScaleUnitAdapter;
import com.torvolio.robbiva.databinding.PopupScaleUnitBinding;
import com.torvolio.robbiva.view.dialog.bluetooth.model.ScaleUnit;

import java.util.List;

public class ScaleUnitPopupWindow {

    private final PopupWindow mPopup;
    private final PopupScaleUnitBinding mBinding;
    private OnRecyclerItemClickListener mItemClickListener;
    private PopupWindow.OnDismissListener onDismissListener;
    private ScaleUnitAdapter mAdapter;
    private final Activity mActivity;
    /**
     * Held by reference and passed straight to the adapter.
     */
    private List<ScaleUnit> mScaleUnits;

    public ScaleUnitPopupWindow(Activity activity) {
        mActivity = activity;
        mBinding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.popup_scale_unit, null, false);
        mPopup = new PopupWindow(mBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopup.setOutsideTouchable(true);
        mPopup.setFocusable(false);
        mPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE);
        mPopup.setOnDismissListener(() -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
    }

    private void setWindowBgAlpha(float alpha) {
        WindowManager.LayoutParams attributes = mActivity.getWindow().getAttributes();
        attributes.alpha = alpha;
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(attributes);
    }

    /**
     * Only affects adapters created later. Calling this after setScaleUnits leaves the current
     * adapter with the old listener, or with none.
     */
    public void setItemClickListener(OnRecyclerItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * Each call replaces the layout manager and adapter with new ones, rather than updating the
     * existing adapter.
     */
    public void setScaleUnits(List<ScaleUnit> scaleUnits) {
        mScaleUnits = scaleUnits;
        showData();
    }

    /**
     * Showing a window for a null or finishing activity is skipped. showAsDropDown places the list
     * under the anchor's bottom-left corner.
     */
    public void show(View view) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        mPopup.showAsDropDown(view);
    }

    /**
     * A vertical list with no over-scroll glow. The adapter takes the current mScaleUnits and
     * mItemClickListener at this point.
     */
    private void showData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvScaleUnit.setLayoutManager(linearLayoutManager);
        mBinding.rvScaleUnit.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mAdapter = new ScaleUnitAdapter(mActivity, mScaleUnits);
        mAdapter.setOnItemClickListener(mItemClickListener);
        mBinding.rvScaleUnit.setAdapter(mAdapter);
    }

    public void dismiss() {
        mPopup.dismiss();
    }

    public boolean isShowing() {
        return mPopup.isShowing();
    }
}
