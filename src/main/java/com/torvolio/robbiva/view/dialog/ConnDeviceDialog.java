/*
 * Shows a list of BluetoothModel entries with a per-row connecting spinner, plus a search-status
 * label and a search-again row, inside the BaseDialog layout. The caller owns the list: it changes
 * the entries and then calls updateList(), and it switches the status area with
 * startSearch()/stopSearch(). show() attaches the adapter and the item listener before delegating
 * to BaseDialog.show().
 */
package com.torvolio.robbiva.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.entity.model.BluetoothModel;

import java.util.List;

/**
 * description ： 连接设备 dialog
 */
public class ConnDeviceDialog extends BaseDialog {
    private ProgressBar mPb;

    private ListView mLv;
    private TextView mSearchStatusTv;

    /**
     * The list is kept by reference, not copied; the adapter reads it on every getCount/getView
     * call, so changes from the caller appear after updateList().
     */
    private List<BluetoothModel> mList;
    private AdapterView.OnItemClickListener listener;
    private View.OnClickListener mOnSearchAgainListener;

    public ConnDeviceDialog(Context context, String title, List<BluetoothModel> list) {
        super(context, title, R.layout.dialog_conn_device);
        mList = list;
        mLv = findViewById(R.id.dialog_single_lv);
        mSearchStatusTv = findViewById(R.id.tv_ble_search_status);
        mPb = findViewById(R.id.avi_loading);
        // The search-again row forwards its click to whichever listener is set at click time, so
        // setOnSearchAgainListener can be called before or after show().
        findViewById(R.id.ll_search_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSearchAgainListener != null) {
                    mOnSearchAgainListener.onClick(v);
                }
            }
        });
    }


    @Override
    public void show() {
        // The item click listener is attached only when it was set before show(); setting it later
        // has no effect until show() runs again.
        mLv.setAdapter(adapter);
        if (listener != null) {
            mLv.setOnItemClickListener(listener);
        }
        super.show();
    }

    public void setOnSearchAgainListener(View.OnClickListener listener) {
        mOnSearchAgainListener = listener;
    }

    public void updateList() {
        adapter.notifyDataSetChanged();
    }

    public void startSearch() {
        mSearchStatusTv.setText(R.string.ble_searching);
        mPb.setVisibility(View.VISIBLE);
    }

    public void stopSearch() {
        mSearchStatusTv.setText(R.string.ble_search_again);
        mPb.setVisibility(View.GONE);
    }


    //适配器
    private BaseAdapter adapter = new BaseAdapter() {
        // Field initializers run after the BaseDialog constructor has finished, so mContext is
        // already set when this inflater is created.
        private LayoutInflater mInflater = LayoutInflater.from(mContext);

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HolderView holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_dialog_conn_device, parent, false);
                // The HolderView constructor stores itself as the row's tag, so recycled rows
                // reuse their looked-up views through getTag() below.
                holder = new HolderView(convertView, parent);
            } else {
                holder = (HolderView) convertView.getTag();
            }

            //数据装载
            BluetoothModel itemData = mList.get(position);
            holder.itemTv.setText(itemData.getBleDevice().getName());

            // 连接状态：0 未连接，1 已连接，2 连接中
            if (itemData.getConnStatus() == 0) {
                // Status 0 and 1 hide the row spinner and 2 shows it. Any other value leaves the
                // spinner as the recycled row last had it.
                holder.loadAvi.setVisibility(View.GONE);
            } else if (itemData.getConnStatus() == 1) {
                holder.loadAvi.setVisibility(View.GONE);
            } else if (itemData.getConnStatus() == 2) {
                holder.loadAvi.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        class HolderView {
            TextView itemTv;
            ProgressBar loadAvi;

            HolderView(View itemView, ViewGroup parent) {
                itemTv = itemView.findViewById(R.id.item_dialog_name_tv);
                loadAvi = itemView.findViewById(R.id.avi_item_loading);
                itemView.setTag(this);
            }
        }
    };


    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }


}
