/*
 * Dialog fragment that puts a freshly created Bluetooth container fragment into its layout and
 * stretches its window over the whole screen with a transparent background. From then on the
 * container fragment decides what is shown inside.
 */
package com.torvolio.robbiva.view.dialog.bluetooth;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.databinding.DialogFragmentBluetoothBinding;

/**
 * 蓝牙设备对话框：以对话框形式承载 BluetoothContainerFragment（我的设备、添加设备、设备属性）
 */
public class BluetoothDialogFragment extends DialogFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private DialogFragmentBluetoothBinding mBinding;

    /**
     * The two strings are kept in the fragment arguments under ARG_PARAM1 and ARG_PARAM2, so they
     * survive recreation of the fragment.
     */
    public static BluetoothDialogFragment newInstance(String param1, String param2) {
        BluetoothDialogFragment fragment = new BluetoothDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_bluetooth, container, false);
        // 蓝牙容器放入对话框，由容器切换我的设备、添加设备和属性界面
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_bluetooth_main_container, BluetoothContainerFragment.newInstance())
                    .commit();
        }
        return mBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Done in onStart, after super.onStart, when the dialog and its window exist. The
            // transparent drawable removes the default dialog background, and MATCH_PARENT in both
            // directions keeps the window from shrinking to wrap its content.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 需要主动设置宽，高。
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }
}
