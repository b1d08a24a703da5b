/*
 * Shows a list of Tool items in a RecyclerView, with each row inflated through data binding to
 * show the tool's name and either its checked or its unchecked icon. A tap on a row goes through
 * its ViewHolder to at most one listener, as an adapter position. The adapter reads the list it
 * was given in place, so a caller that changes the list or a tool's checked state must notify the
 * adapter itself.
 */
package com.torvolio.robbiva.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.databinding.ItemSubMenuBinding;
import com.torvolio.robbiva.entity.Tool;

import java.util.List;

/**
 * 构图菜单工具
 */
public class ToolAdapter extends RecyclerView.Adapter<ToolAdapter.ViewHolder> {

    private static final String TAG = "ToolAdapter";

    private List<Tool> mTools;
    private Context mContext;
    private OnRecyclerItemClickListener mClickListener;

    public ToolAdapter(Context mContext, List<Tool> tools) {
        this.mTools = tools;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        ItemSubMenuBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_sub_menu, parent, false);
        ViewHolder viewHolder = new ViewHolder(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int index = position;
        // RecyclerView passes a position from 0 to getItemCount()-1, so it always indexes into the
        // list.
        Tool item = mTools.get(index);
        holder.binding.itvMenu.setText(item.getName());
        // Every item gets its own icon here, so a recycled view never keeps another tool's drawable.
        if (!item.isChecked()) {
            holder.binding.itvMenu.setImageDrawable(item.getUncheckedIco(), item.getUncheckedIco());
        } else {
            holder.binding.itvMenu.setImageDrawable(item.getCheckedIco(), item.getCheckedIco());
        }
    }

    @Override
    public int getItemCount() {
        return mTools.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemSubMenuBinding binding;
        public ViewHolder(ItemSubMenuBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // The listener is set once per holder, not on each bind, so the position is looked up
            // only when the tap happens.
            binding.llItemTool.setOnClickListener(v -> onClickItem());
        }

        public void onClickItem() {
            if (mClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row was removed
                // and layout has not run yet; that value is passed on unchanged.
                mClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
        mClickListener = listener;
    }
}
