/*
 * Binds a list of Tool items to rows inflated from item_tool, each with a name label and an image
 * whose icon and background both follow the tool's checked flag. Only a tap on the image, not on
 * the whole row, reaches the listener set through setOnItemClickListener, which receives the
 * adapter position. The tool list is used in place, so any change to it needs a notify call from
 * the caller.
 */
package com.torvolio.robbiva.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.entity.Tool;

import java.util.List;

public class ToolAdapter2 extends RecyclerView.Adapter<ToolAdapter2.ViewHolder> {

    private static final String TAG = "ToolAdapter2";

    private List<Tool> mTools;
    private Context mContext;
    private OnRecyclerItemClickListener mClickListener;

    public ToolAdapter2(Context mContext, List<Tool> tools) {
        this.mTools = tools;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tool, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int index = position;

        Tool tool = mTools.get(index);
        holder.nameTv.setText(tool.getName());
        // Both branches set the icon and the background, so a recycled holder fully takes on the
        // new tool's look.
        if (tool.isChecked()) {
            holder.imageIv.setBackground(tool.getCheckedDrawable());
            holder.imageIv.setImageDrawable(tool.getCheckedIco());
        } else {
            holder.imageIv.setImageDrawable(tool.getUncheckedIco());
            holder.imageIv.setBackground(tool.getUnCheckedDrawable());
        }
    }

    @Override
    public int getItemCount() {
        return mTools.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageIv;
        public TextView nameTv;
        public ViewHolder(View itemView) {
            super(itemView);
            // These ids must exist in item_tool, because findViewById returns null otherwise and
            // setting the click listener would then throw.
            imageIv = itemView.findViewById(R.id.iv_item_tool_image);
            nameTv = itemView.findViewById(R.id.tv_item_tool_name);
            imageIv.setOnClickListener((View v) -> {
                onClickItem();
            });
        }

        public void onClickItem() {
            if (mClickListener != null) {
                // The position may be -1 (NO_POSITION) while a removal is waiting for layout, and
                // it is forwarded as is.
                mClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
        mClickListener = listener;
    }
}
