/*
 * Controls the main tool bar: a horizontal list of Tool items in a caller-supplied view that
 * contains a RecyclerView with id rv_tool. show makes the view visible, builds a new adapter from
 * the current tools and listener, and plays the translate_up animation; dismiss hides the view,
 * plays translate_down and notifies the dismiss listener. The layout manager made by show is kept
 * so that getSubViewByPosition can return an item view on screen. setTools and
 * setItemClickListener take effect on the next show, while updateList only refreshes the adapter
 * that already exists.
 */
package com.torvolio.robbiva.helper;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.adapter.OnRecyclerItemClickListener;
import com.torvolio.robbiva.adapter.ToolAdapter;
import com.torvolio.robbiva.entity.Tool;

import java.util.List;

/**
 * Title :  显示工具栏 <br/>
 */
public class ToolViewHelper {

    private Context mContext;
    // 主工具栏视图
    private View mPopupView;

    // 子工具列表
    private RecyclerView mToolRv;
    private List<Tool> mTools;
    private ToolAdapter mAdapter;
    private OnRecyclerItemClickListener mItemClickListener;

    private PopupWindow.OnDismissListener onDismissListener;

    /**
     * Replaced on each show; it stays null until the first show, which getSubViewByPosition
     * checks.
     */
    private LinearLayoutManager layoutManager;

    public ToolViewHelper(Context context, View ToolViewGroup) {
        this.mContext = context;
        this.mPopupView = ToolViewGroup;

        // rv_tool is looked up once; the view passed in must contain it.
        this.mToolRv = mPopupView.findViewById(R.id.rv_tool);
    }

    public void setItemClickListener(OnRecyclerItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void setTools(List<Tool> tools) {
        this.mTools = tools;
    }

    public void show() {
        mPopupView.setVisibility(View.VISIBLE);
        showData();
        // The loaded animation is cast to AnimationSet, so translate_up must be defined as a set.
        AnimationSet openAnimation = (AnimationSet) AnimationUtils.loadAnimation(mContext, R.anim.translate_up);
        mPopupView.startAnimation(openAnimation);
    }

    public void dismiss() {
        // Returning early when the view is already GONE stops a second close animation and a
        // second listener call.
        if(mPopupView.getVisibility() == View.GONE) return;
        mPopupView.setVisibility(View.GONE);
        // The view is set to GONE before the close animation starts.
        AnimationSet closeAnimation = (AnimationSet) AnimationUtils.loadAnimation(mContext, R.anim.translate_down);
        mPopupView.startAnimation(closeAnimation);
        if (onDismissListener != null) onDismissListener.onDismiss();
    }

    public boolean isShowing() {
        return mPopupView.getVisibility() == View.VISIBLE;
    }

    private void showData() {

        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mToolRv.setLayoutManager(layoutManager);
        mToolRv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // A new adapter is built on each show, so updateList only affects the adapter from the
        // latest show.
        mAdapter = new ToolAdapter(mContext, mTools);
        mAdapter.setOnItemClickListener(mItemClickListener);
        mToolRv.setAdapter(mAdapter);

    }

    public void updateList() {
        // Does nothing before the first show, because no adapter exists yet.
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    public List<Tool> getTools() {
        return mTools;
    }


    /**
     * The index counts the children the layout manager currently has attached, not adapter
     * positions, so after scrolling, index 0 is the first item on screen rather than the first
     * tool. The method returns null before the first show.
     */
    public View getSubViewByPosition(int pos){
        if(layoutManager!=null){
            return layoutManager.getChildAt(pos);
        }else{
            return null;
        }
    }

}
