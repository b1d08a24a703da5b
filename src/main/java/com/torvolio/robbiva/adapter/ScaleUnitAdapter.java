/*
 * Lists ScaleUnit entries by unit name, one text item per unit, and reports taps to an optional
 * click listener by adapter position. The listener is attached to the unit text view rather than
 * the row root, so only taps on the text count. Taps are ignored while no listener is set. The
 * unit list is kept by reference, so the caller must notify the adapter after changing it.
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
import com.torvolio.robbiva.databinding.ItemScaleUnitBinding;
import com.torvolio.robbiva.view.dialog.bluetooth.model.ScaleUnit;

import java.util.List;

public class ScaleUnitAdapter extends RecyclerView.Adapter<ScaleUnitAdapter.ViewHolder> {
    private static final String TAG = "ScaleUnitAdapter";

    private List<ScaleUnit> mScaleUnits;
    private Context mContext;
    private OnRecyclerItemClickListener mClickListener;

    public ScaleUnitAdapter(Context context, List<ScaleUnit> units) {
        this.mScaleUnits = units;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemScaleUnitBinding binding = DataBindingUtil.
                inflate(LayoutInflater.from(parent.getContext()), R.layout.item_scale_unit, null, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ScaleUnit scaleUnit = mScaleUnits.get(position);
        holder.binding.tvUnit.setText(scaleUnit.getUnitName());
    }

    @Override
    public int getItemCount() {
        return mScaleUnits.size();
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Public, so outside code holding a ViewHolder can reach the bound views directly.
         */
        public ItemScaleUnitBinding binding;

        public ViewHolder(ItemScaleUnitBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.tvUnit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This check lets the adapter be shown before a listener is registered, and
                    // taps in that time are dropped.
                    if (mClickListener != null)
                        mClickListener.onItemClick(getAdapterPosition());
                }
            });

        }
    }
}
