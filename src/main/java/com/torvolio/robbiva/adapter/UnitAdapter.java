/*
 * Lists unit names from a fixed String array as one text row per entry, and logs each bind and
 * each item-count query. A tap on a name sends its adapter position to the listener if one is set.
 * A long press shows the full name in a long toast. The array is read by index at bind time, so
 * its length sets the row count.
 */
package com.torvolio.robbiva.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.util.MyLog;
import com.torvolio.robbiva.util.MyToast;

public class UnitAdapter extends RecyclerView.Adapter<UnitAdapter.ViewHolder>{
    private static final String TAG = "UnitAdapter";
    private String[] mUnits;
    private Context mContext;
    private OnRecyclerItemClickListener mClickListener;

    public UnitAdapter(Context mContext, String[] units) {
        this.mUnits = units;
        this.mContext = mContext;
    }
    @Override
    public UnitAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unit, parent, false);
        return new UnitAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UnitAdapter.ViewHolder holder, int position) {
        // position runs from 0 to mUnits.length-1, which matches getItemCount.
        String unit = mUnits[position];
        MyLog.e(TAG, "onBindViewHolder:" + unit);

        holder.unitNameTv.setText(unit);
    }

    @Override
    public int getItemCount() {
        MyLog.e(TAG, "getItemCount:" + mUnits.length);
        return mUnits.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView unitNameTv;
        public ViewHolder(View itemView) {
            super(itemView);
            unitNameTv = itemView.findViewById(R.id.tv_item_unit_name);
            unitNameTv.setOnClickListener((View v) -> {
                onClickItem();
            });
            unitNameTv.setOnLongClickListener((View v) -> {
                onLongClickItem();
                // Returning false leaves the long press unconsumed, so when the finger lifts, the
                // click listener also fires and onItemClick is called after the toast.
                return false;
            });
        }

        public void onClickItem() {
            if (mClickListener != null) {
                mClickListener.onItemClick(getAdapterPosition());
            }
        }

        public void onLongClickItem() {
            // Reads the text back from the view, so it shows whatever onBindViewHolder last set;
            // for example, the row bound to index 2 shows mUnits[2].
            MyToast.showLong(mContext, unitNameTv.getText().toString());
        }
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
        mClickListener = listener;
    }
}
