/*
 * Shows and hides a horizontal list of SubTool items inside a view that the caller supplies. That
 * view must contain a RecyclerView with id rv_tool. Callers set the tools and the click listener
 * first, then call show, which makes the view visible and builds a new adapter over the current
 * list. updateList only refreshes that adapter, so a list replaced through setTools appears after
 * the next show.
 */
package com.torvolio.robbiva.helper;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.adapter.OnRecyclerItemClickListener;
import com.torvolio.robbiva.adapter.SubToolAdapter;
import com.torvolio.robbiva.entity.SubTool;

import java.util.List;

/**
 * Title : 显示子工具栏 <br/>
 */
public class SubToolViewHelper {

    private Context mContext;
    // 主工具栏视图
    private View mPopupView;

    // 子工具列表
    private RecyclerView mToolRv;
    private List<SubTool> mTools;
    private SubToolAdapter mAdapter;
    private OnRecyclerItemClickListener mItemClickListener;

    private PopupWindow.OnDismissListener onDismissListener;


    public SubToolViewHelper(Context context, View ToolViewGroup) {
        this.mContext = context;
        this.mPopupView = ToolViewGroup;

        // rv_tool is looked up once here; a missing id leaves mToolRv null and makes show fail.
        this.mToolRv = mPopupView.findViewById(R.id.rv_tool);
    }

    public void setItemClickListener(OnRecyclerItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void setTools(List<SubTool> tools) {
        this.mTools = tools;
    }

    public void show() {
        mPopupView.setVisibility(View.VISIBLE);
        showData();
    }

    public void dismiss() {
        // Returning early when the view is already GONE means the dismiss listener runs once per
        // hide.
        if(mPopupView.getVisibility() == View.GONE) return;
        mPopupView.setVisibility(View.GONE);
        if (onDismissListener != null) onDismissListener.onDismiss();
    }

    public boolean isShowing() {
        // An INVISIBLE view counts as not showing.
        return mPopupView.getVisibility() == View.VISIBLE;
    }

    private void showData() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mToolRv.setLayoutManager(layoutManager);
        mToolRv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The listener is passed to the adapter when it is created, so a listener set after show
        // reaches the adapter only on the next show.
        mAdapter = new SubToolAdapter(mContext, mTools);
        mAdapter.setOnItemClickListener(mItemClickListener);
        mToolRv.setAdapter(mAdapter);

    }

    public void updateList() {
        // Does nothing before the first show, because no adapter exists yet.
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    public List<SubTool> getTools() {
        return mTools;
    }
}
