/*
 * Shows a bottom toolbar for choosing a drawing tool (line, arc or curve) or going back. Each tap
 * is reported to an OnItemClickListener as a ClickType code. The popup neither takes focus nor
 * closes on outside touches, so it stays up while the user works on the screen beneath. The
 * selected tool is shown by setting status 1 on its item and 0 on the others. show lifts the bar
 * above a fixed margin, the navigation bar and, on tablets, an extra margin.
 */
package com.torvolio.robbiva.view.popup;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.torvolio.robbiva.OnItemClickListener;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.databinding.PopupDrawingBinding;
import com.torvolio.robbiva.util.SystemUtils;

public class DrawingPopupWindow {

    /**
     * Numeric codes 1 to 4 are what the item listener receives as its first argument.
     */
    public enum ClickType {

        LINE(1), ARC(2), CURVE(3), BACK(4);

        private int type;

        ClickType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    private PopupWindow mPopup;
    private final PopupDrawingBinding mBinding;
    private final Activity mActivity;
    private PopupWindow.OnDismissListener onDismissListener;
    private OnItemClickListener onItemClickListener;

    public DrawingPopupWindow(Activity activity) {
        mActivity = activity;
        mBinding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.popup_drawing, null, false);

        if (SystemUtils.isTablet(activity)) {
            // Tablets get a content-sized bar; phones stretch it to the full screen width.
            mPopup = new PopupWindow(mBinding.getRoot(), WRAP_CONTENT, WRAP_CONTENT);
        } else {
            mPopup = new PopupWindow(mBinding.getRoot(), MATCH_PARENT, WRAP_CONTENT);
        }
        mPopup.setOutsideTouchable(false);
        mPopup.setFocusable(false);
        mPopup.setAnimationStyle(R.style.animation_up_popup);
        mPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE);
        mPopup.setOnDismissListener(() -> {
            // Unlike the other callbacks here, the dismiss callback is null-checked, so it is
            // optional.
            if (onDismissListener != null) onDismissListener.onDismiss();
        });

        // Line is preselected, so the toolbar opens with one tool already highlighted.
        mBinding.itvDrawingLine.setStatus(1);
        mBinding.itvDrawingLine.setOnClickListener((v) -> {
            // The second argument is always -1 from this popup. onItemClickListener is called
            // unguarded, so it must be set before the first tap.
            onItemClickListener.onItemClick(ClickType.LINE.getType(), -1);
            clearStatus();
            mBinding.itvDrawingLine.setStatus(1);
        });
        mBinding.itvElementArc.setOnClickListener((v) -> {
            onItemClickListener.onItemClick(ClickType.ARC.getType(), -1);
            clearStatus();
            mBinding.itvElementArc.setStatus(1);
        });
        mBinding.itvElementCurce.setOnClickListener((v) -> {
            onItemClickListener.onItemClick(ClickType.CURVE.getType(), -1);
            clearStatus();
            mBinding.itvElementCurce.setStatus(1);
        });
        // Back reports its code but leaves the tool highlight unchanged.
        mBinding.itvDrawingBack.setOnClickListener((v) -> {
            onItemClickListener.onItemClick(ClickType.BACK.getType(), -1);
        });
    }

    /**
     * Clears all three tool items so that only the item set right after this call stays
     * highlighted.
     */
    private void clearStatus(){
        mBinding.itvDrawingLine.setStatus(0);
        mBinding.itvElementArc.setStatus(0);
        mBinding.itvElementCurce.setStatus(0);
    }

    private void setWindowBgAlpha(float alpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(lp);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void show(View anchor) {
        mBinding.getRoot().measure(0, 0);
        boolean hasNavigationBar = SystemUtils.checkDeviceHasNavigationBar(mActivity);
        // The offset is measured up from the bottom of the window. For example, if dp85 resolves
        // to 255 px, the navigation bar is 144 px and dp29 is 87 px, a tablet gets 255 + 144 + 87
        // = 486. The (int) casts truncate fractional pixels.
        int offset = (int) mActivity.getResources().getDimension(R.dimen.dp85);
        if (hasNavigationBar) {
            offset += SystemUtils.getNavigationBarHeight(mActivity);
        }
        if (SystemUtils.isTablet(mActivity)) {
            offset = (int) (offset + mActivity.getResources().getDimension(R.dimen.dp29));
        }
        mPopup.showAtLocation(anchor, Gravity.BOTTOM, 0, offset);
    }

    public void dismiss() {
        mPopup.dismiss();
    }

    public boolean isShowing() {
        return mPopup.isShowing();
    }
}
