/*
 * Shows a horizontal strip of tools in a full-width popup near the bottom of the screen. The
 * constructor inflates the layout, configures the window and finds its RecyclerView. setTools only
 * stores the list. The adapter is built inside show, from the tools and click listener current at
 * that call, so both must be set before show. Dismissal is passed on to the listener held at that
 * moment.
 */
package com.torvolio.robbiva.view.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.adapter.OnRecyclerItemClickListener;
import com.torvolio.robbiva.adapter.ToolAdapter;
import com.torvolio.robbiva.databinding.PopupToolBinding;
import com.torvolio.robbiva.entity.Tool;

import java.util.List;

public class ToolPopupWindow {
    private View mPopupView;
    private PopupWindow mPopup;
    private PopupToolBinding mBinding;
    private Activity mActivity;

    private OnRecyclerItemClickListener mItemClickListener;
    private List<Tool> mTools;
    private ToolAdapter mAdapter;
    private RecyclerView mToolRv;

    private PopupWindow.OnDismissListener onDismissListener;

    public ToolPopupWindow(Activity activity) {

        this.mActivity = activity;
        mPopupView = View.inflate(activity, R.layout.popup_tool, null);

        // Full width with wrap-content height. Touches outside do not dismiss it, so dismiss()
        // must close it.
        mPopup = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopup.setOutsideTouchable(false);
        mPopup.setFocusable(false);
        mPopup.setAnimationStyle(R.style.animation_up_popup);
        mPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE);

        mToolRv = mPopupView.findViewById(R.id.rv_tool);

        // The field is read at dismiss time, so setOnDismissListener may be called at any point
        // before then.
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
     * Does not refresh a visible popup. The new list takes effect on the next show.
     */
    public void setTools(List<Tool> tools) {
        this.mTools = tools;
    }

    public void show(View anchor) {
        // 测量 Popup 内容
        mPopupView.measure(0, 0);

        int topMargin = (int) mActivity.getResources().getDimension(R.dimen.dp120);
        // With Gravity.BOTTOM the y offset counts up from the bottom edge, so the popup sits dp120
        // above the bottom of the anchor's window.
        mPopup.showAtLocation(anchor, Gravity.BOTTOM, 0, topMargin);

        // Runs after the window is shown, and on every call builds a new layout manager and
        // adapter from the current mTools and mItemClickListener.
        showData();
    }

    private void showData() {
        // 创建一个线性布局管理器
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        // 设置布局管理器的方向
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mToolRv.setLayoutManager(mLayoutManager);
        mToolRv.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

        mAdapter = new ToolAdapter(mActivity, mTools);
        mAdapter.setOnItemClickListener(mItemClickListener);
        mToolRv.setAdapter(mAdapter);
    }

    /**
     * Has no effect before the first show, since the adapter is created there.
     */
    public void updateList() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public List<Tool>getTools() {
        return mTools;
    }

    public void dismiss() {
        mPopup.dismiss();
    }

    public boolean isShowing() {
        return mPopup.isShowing();
    }
}
