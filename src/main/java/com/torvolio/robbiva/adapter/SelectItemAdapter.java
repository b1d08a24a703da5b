/*
 * Shows UnitModel entries as selectable text chips, styled by each model's checked flag and by one
 * of two color schemes. setCheckedModel marks one position as the only checked model and redraws
 * all rows. A tap only reports its position to the listener, so a caller that wants the tap to
 * select a chip must call setCheckedModel itself. A positive mItemWidth forces every chip to that
 * width, and otherwise the layout's width is used.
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
import com.torvolio.robbiva.databinding.ItemCreateProjectUnitBinding;
import com.torvolio.robbiva.entity.model.UnitModel;
import com.torvolio.robbiva.util.ResourcesUtil;

import java.util.List;

public class SelectItemAdapter extends RecyclerView.Adapter<SelectItemAdapter.ViewHolder> {

    private final List<UnitModel> mModels;

    private Context mContext;
    private OnRecyclerItemClickListener mClickListener;
    /**
     * 1 selects the first color scheme, and any other value set through setStyle selects the
     * second.
     */
    private int mStyle = 1;
    /**
     * Width in pixels applied to each chip's text view, but only when greater than 0. The default
     * of 0 leaves the XML width in place.
     */
    private int mItemWidth;

    public SelectItemAdapter(Context context, List<UnitModel> models) {
        this.mContext = context;
        this.mModels = models;
    }

    public void setStyle(int style) {
        this.mStyle = style;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCreateProjectUnitBinding binding = DataBindingUtil.
                inflate(LayoutInflater.from(parent.getContext()), R.layout.item_create_project_unit, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UnitModel model = mModels.get(position);
        holder.binding.tvItemUnitName.setText(model.getUnit());
        // Setting the width on each bind means recycled views also get it. Skipping this for 0
        // keeps layouts that size themselves.
        if (mItemWidth > 0) {
            ViewGroup.LayoutParams layoutParams = holder.binding.tvItemUnitName.getLayoutParams();
            layoutParams.width = mItemWidth;
            holder.binding.tvItemUnitName.setLayoutParams(layoutParams);
        }

        // Style 1: a checked chip gets the create-project background with accent text, and an
        // unchecked one gets the list-button selector with project-type text. Any other style:
        // checked gives the blue background with black text, and unchecked gives the selector with
        // accent text.
        if (mStyle == 1) {
            if (model.isChecked()) {
                holder.binding.tvItemUnitName.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.shape_create_project_unit_bg));
                holder.binding.tvItemUnitName.setTextColor(ResourcesUtil.getColor(mContext, R.color.colorAccent));
            } else {
                holder.binding.tvItemUnitName.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.selector_horizontal_list_button));
                holder.binding.tvItemUnitName.setTextColor(ResourcesUtil.getColor(mContext, R.color.projectTypeColor));
            }
        } else {
            if (model.isChecked()) {
                holder.binding.tvItemUnitName.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.shape_blue_bg));
                holder.binding.tvItemUnitName.setTextColor(ResourcesUtil.getColor(mContext, R.color.black));
            } else {
                holder.binding.tvItemUnitName.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.selector_horizontal_list_button));
                holder.binding.tvItemUnitName.setTextColor(ResourcesUtil.getColor(mContext, R.color.colorAccent));
            }
        }

    }

    @Override
    public int getItemCount() {
        return mModels.size();
    }

    /**
     * Rewrites every model's flag, so at most one stays checked. For example, with three models
     * and checkedPosition 1, model 1 becomes checked and models 0 and 2 unchecked. A position
     * outside 0 to size minus 1, such as -1, leaves none checked.
     */
    public void setCheckedModel(int checkedPosition) {
        for (int i = 0; i < mModels.size(); i++) {
            UnitModel model = mModels.get(i);
            if (i == checkedPosition)
                model.setChecked(true);
            else
                model.setChecked(false);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ItemCreateProjectUnitBinding binding;

        public ViewHolder(ItemCreateProjectUnitBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    // Only the position is reported, and no checked state changes here. The
                    // listener must already be set.
                    mClickListener.onItemClick(position);
                }
            });

        }
    }

}
