/*
 * Base fragment that caches its context in onCreate and creates or dismisses one LoadDialog.
 */
package com.torvolio.robbiva.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torvolio.robbiva.view.dialog.LoadDialog;

public class BaseFragment extends Fragment {

    public Context mContext;
    private LoadDialog mLoadDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireContext throws IllegalStateException if the fragment is not attached to a
        // context.
        mContext = this.requireContext();
    }

    public void showLoadDialog(int textId) {
        mLoadDialog = LoadDialog.show(mContext, null, mContext.getString(textId));
    }

    public void dismissLoadDialog() {
        // Checks only for null, not whether the dialog is still showing.
        if (mLoadDialog != null) {
            mLoadDialog.dismiss();
        }
    }
}
