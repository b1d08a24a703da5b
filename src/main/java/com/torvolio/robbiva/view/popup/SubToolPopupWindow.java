/*
 * Shows a list of sub-tools in a small floating popup placed above an anchor view. The constructor
 * inflates the layout and configures the window. setTools stores the list and builds the adapter
 * at once, so setItemClickListener must be called before setTools for clicks to reach the adapter.
 * setTools must also run before show, because show sizes its offset from the list length.
 * Dismissal is passed on to whatever listener is set at that moment.
 */
package com.torvolio.robbiva.view.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.adapter.OnRecyclerItemClickListener;
import com.torvolio.robbiva.adapter.SubToolAdapter;
import com.torvolio.robbiva.databinding.PopupToolBinding;
import com.torvolio.robbiva.entity.SubTool;

import java.util.List;

public class SubToolPopupWindow {
    private final Activity mActivity;
    private final PopupToolBinding mBinding;
    private final PopupWindow mPopup;

    private OnRecyclerItemClickListener mItemClickListener;
    private List<SubTool> mTools;
    private SubToolAdapter mAdapter;

    private PopupWindow.OnDismissListener onDismissListener;

    public SubToolPopupWindow(Activity activity) {
        this.mActivity = activity;
        // Inflated with a null parent, so the root view is not attached to any hierarchy until the
        // PopupWindow displays it.
        mBinding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.popup_tool, null, false);
        mPopup = new PopupWindow(mBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopup.setOutsideTouchable(true);
        mPopup.setFocusable(false);
        mPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE);
        // The field is read when the popup dismisses, not when this lambda is created, so a
        // listener set after construction is still called.
        mPopup.setOnDismissListener(() -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
    }

    private void setWindowBgAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = mActivity.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(layoutParams);
    }

    public void setItemClickListener(OnRecyclerItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * Each call replaces the adapter with one built from this list and the current click listener.
     */
    public void setTools(List<SubTool> tools) {
        this.mTools = tools;
        showData();
    }

    public void show(View anchor) {
        // Returns without showing once the activity is finishing, so the window is never attached
        // to a closing activity.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        // 测量 Popup 内容
        mBinding.getRoot().measure(0, 0);
        float itemHeight = mActivity.getResources().getDimension(R.dimen.dp50);
        float emptyHeight = mActivity.getResources().getDimension(R.dimen.dp56);
        // Item 高度 * (Item 数量 + 1) + 额外高度，用作向上偏移量
        int popupHeight = (int) (itemHeight * mTools.size() + itemHeight + emptyHeight);

        // Centres a block of dp60 width on the anchor. An anchor narrower than that gives a
        // negative offset, which shifts the popup left.
        int xOff = (int) ((anchor.getWidth() - mActivity.getResources().getDimension(R.dimen.dp60)) / 2);
        mPopup.showAsDropDown(anchor, xOff, -popupHeight);
    }

    private void showData() {
        // 创建一个线性布局管理器
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        // 设置布局管理器的方向
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mBinding.rvTool.setLayoutManager(mLayoutManager);
        mBinding.rvTool.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

        mAdapter = new SubToolAdapter(mActivity, mTools);
        mAdapter.setOnItemClickListener(mItemClickListener);
        mBinding.rvTool.setAdapter(mAdapter);
    }

    /**
     * Does nothing until setTools has created an adapter. It redraws rows from the list object the
     * adapter already holds.
     */
    public void updateList() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public List<SubTool>getTools() {
        return mTools;
    }

    public void dismiss() {
        mPopup.dismiss();
    }

    public boolean isShowing() {
        return mPopup.isShowing();
    }
}
