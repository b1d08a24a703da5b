/*
 * Shows the remote measuring screens as a full-screen dialog with a transparent window. The
 * inflated view only supplies a frame, and the child RemoteControlContainerFragment placed into it
 * switches between the screens.
 */
package com.torvolio.robbiva.view.dialog.bluetooth.remote_control;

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
import com.torvolio.robbiva.databinding.DialogFragmentRemoteControlBinding;

/**
 * 遥控测量对话框：以对话框形式承载 RemoteControlContainerFragment（菜单、激光测距、点对点、水平垂直距离、中心点查找、异常）
 */
public class RemoteControlDialogFragment extends DialogFragment {

    private DialogFragmentRemoteControlBinding mBinding;

    public static RemoteControlDialogFragment newInstance() {
        return new RemoteControlDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_remote_control, container, false);
        // 遥控容器放入对话框，由容器切换菜单和各测量界面
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_bluetooth_main_container, RemoteControlContainerFragment.newInstance())
                    .commit();
        }
        return mBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog returns null when this fragment is used as a plain embedded fragment, so the
        // window is styled only when a dialog exists.
        if (dialog != null) {
            // A transparent window background lets the layout's own background show instead of the
            // dialog theme's.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 需要主动设置宽，高。
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }
}
