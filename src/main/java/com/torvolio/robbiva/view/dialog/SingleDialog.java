/*
 * Single-choice list dialog. The item strings given to the constructor are bound to the ListView
 * only when show runs, together with the item listener, so the listener must be set before show is
 * called.
 */
package com.torvolio.robbiva.view.dialog;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.torvolio.robbiva.R;

/**
 * description ： 单选列表 dialog
 */
public class SingleDialog extends BaseDialog {
    private ListView mLv;
    private String[] mItems;
    private AdapterView.OnItemClickListener listener;

    public SingleDialog(Context context, String title, String[] items) {
        super(context, title, R.layout.dialog_single);
        mItems = items;
        mLv = findViewById(R.id.dialog_single_lv);
    }

    @Override
    public void show() {
        // A fresh adapter is built from the same array on every show.
        mLv.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, mItems));
        if (listener != null) {
            mLv.setOnItemClickListener(listener);
        }
        super.show();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }
}
