/*
 * Lists SubTool entries, each bound into a single item view that shows the tool's icon and text,
 * and reports taps on that view to an optional click listener by adapter position. The tool list
 * is kept by reference, so the caller must notify the adapter after changing it. Taps that happen
 * before a listener is registered are ignored.
 */
package com.torvolio.robbiva.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.databinding.ItemSubToolBinding;
import com.torvolio.robbiva.entity.SubTool;

import java.util.List;

public class SubToolAdapter extends RecyclerView.Adapter<SubToolAdapter.ViewHolder> {
    private static final String TAG = "SubToolAdapter";

    private List<SubTool> mTools;
    private Context mContext;
    private OnRecyclerItemClickListener mClickListener;

    public SubToolAdapter(Context context, List<SubTool> tools) {
        this.mTools = tools;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSubToolBinding binding = DataBindingUtil.
                inflate(LayoutInflater.from(parent.getContext()), R.layout.item_sub_tool, null, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SubTool subTool = mTools.get(position);
        // The same drawable fills both image arguments of the item view, so every tool shows one
        // icon in either of the view's image states.
        holder.binding.itvSubItem.setImageDrawable(subTool.getIcoDrawable(), subTool.getIcoDrawable());
        holder.binding.itvSubItem.setText(subTool.getText());
    }

    @Override
    public int getItemCount() {
        return mTools.size();
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Public, so code outside the adapter holding a ViewHolder can reach the item view
         * directly.
         */
        public ItemSubToolBinding binding;

        public ViewHolder(ItemSubToolBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.itvSubItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This guard lets tools be shown and tapped before any listener exists,
                    // without reporting those taps.
                    if (mClickListener != null)
                        mClickListener.onItemClick(getAdapterPosition());
                }
            });
        }
    }

}
