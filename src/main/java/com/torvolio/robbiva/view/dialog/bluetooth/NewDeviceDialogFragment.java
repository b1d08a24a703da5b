/*
 * Offers to connect to one Bluetooth device through the shared BleHelper, in a bottom-anchored
 * dialog whose icon is chosen from the device name. Tapping the connect button starts a connection
 * to the MAC address from the arguments. A connection callback registered with BleHelper shows a
 * loading indicator while connecting, restores the button on failure and closes the dialog on
 * success. A Bluetooth status listener, registered alongside it in onCreateView, closes the dialog
 * when Bluetooth is turned off.
 */
package com.torvolio.robbiva.view.dialog.bluetooth;

import android.app.Dialog;
import android.bluetooth.BluetoothGatt;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.databinding.DialogFragmentNewDeviceBinding;
import com.torvolio.robbiva.helper.BleHelper;
import com.torvolio.robbiva.helper.BluetoothStatusListener;
import com.torvolio.robbiva.util.MyLog;
import com.torvolio.robbiva.util.ResourcesUtil;
import com.torvolio.robbiva.util.SystemUtils;

public class NewDeviceDialogFragment extends DialogFragment {

    private static final String TAG = "BluetoothDialogFragment";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private DialogFragmentNewDeviceBinding mBinding;

    private String mDeviceName;
    private String mDeviceMac;

    private BleHelper mBleHelper;

    /**
     * Reacts only to Bluetooth being switched off; a report that it is on is logged and otherwise
     * ignored.
     */
    private final BluetoothStatusListener bluetoothStatusListener = (isOpen) -> {
        MyLog.e(TAG,"isOpen = "+isOpen);

        // 蓝牙被关闭。
        if(!isOpen){
            dismiss();
        }
    };

    public NewDeviceDialogFragment() {

    }

    /**
     * The first argument becomes the device name, used to choose the icon, and the second becomes
     * the MAC address, used to connect.
     */
    public static NewDeviceDialogFragment newInstance(String param1, String param2) {
        NewDeviceDialogFragment fragment = new NewDeviceDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mDeviceName = getArguments().getString(ARG_PARAM1);
            mDeviceMac = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_new_device, container, false);
        // The binding is inflated before the listeners are added, so any callback that arrives
        // already finds the views it changes.
        mBleHelper = BleHelper.getInstance();
        // Both listeners are registered on each view creation and removed in onDestroy.
        mBleHelper.addBleGattCallback(this.bleGattCallback);
        mBleHelper.addBleStatusListener(bluetoothStatusListener);
        initView();
        return mBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 需要主动设置宽，高。
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            //设置点击外部不消失对话框
            dialog.setCanceledOnTouchOutside(false);
            // Gravity BOTTOM only takes effect once the attributes are passed back through
            // setAttributes.
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            dialog.getWindow().setAttributes(layoutParams);
        }
    }

    private void initView() {
        // Device types 1 to 5 each map to one icon; any other value keeps the layout's default
        // image.
        int deviceType = SystemUtils.getDeviceType(mDeviceName);
        if (deviceType == 1) {
            mBinding.ivDevice.setImageDrawable(ResourcesUtil.getDrawable(getContext(), R.drawable.ico_device_meazor));
        } else if (deviceType == 2) {
            mBinding.ivDevice.setImageDrawable(ResourcesUtil.getDrawable(getContext(), R.drawable.ico_device_meazor_3d));
        } else if (deviceType == 3) {
            mBinding.ivDevice.setImageDrawable(ResourcesUtil.getDrawable(getContext(), R.drawable.ico_device_neo_ruler));
        } else if (deviceType == 4) {
            mBinding.ivDevice.setImageDrawable(ResourcesUtil.getDrawable(getContext(), R.drawable.ico_device_cube));
        } else if (deviceType == 5) {
            mBinding.ivDevice.setImageDrawable(ResourcesUtil.getDrawable(getContext(), R.drawable.ico_device_new_neo_ruler_go));
        }

        mBinding.tvConnected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a MAC address in the arguments the tap does nothing; otherwise the
                // visible feedback comes from bleGattCallback rather than from this handler.
                if(mDeviceMac != null){
                    mBleHelper.connect(mDeviceMac);
                }
            }
        });

        mBinding.toolBarClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the listeners here stops later connection and Bluetooth events from reaching
        // the fragment after it is destroyed.
        mBleHelper.removeBleGattCallback(this.bleGattCallback);
        mBleHelper.removeBleStatusListener(bluetoothStatusListener);
    }

    /**
     * Receives connection events from BleHelper. As a field initializer it is assigned when the
     * fragment is constructed, before onCreateView registers it, even though it is declared below
     * onDestroy.
     */
    private BleGattCallback bleGattCallback = new BleGattCallback() {
        @Override
        public void onStartConnect() {
            // The connect button is swapped for the loading indicator, so it cannot be tapped
            // again while a connection is being made.
            mBinding.tvConnected.setVisibility(View.GONE);
            mBinding.pbLoad.setVisibility(View.VISIBLE);
        }

        @Override
        public void onConnectFail(BleDevice bleDevice, BleException exception) {
            // A failed attempt brings the button back and hides the indicator, so another attempt
            // can be started.
            mBinding.tvConnected.setVisibility(View.VISIBLE);
            mBinding.pbLoad.setVisibility(View.GONE);
        }

        @Override
        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            // A successful connection closes the dialog, but its listeners stay registered until
            // onDestroy.
            dismiss();
        }

        // Disconnection events change nothing in this dialog.
        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {

        }
    };

    @Override
    public void dismiss() {
        if (getDialog() != null && getDialog().isShowing()) {
            getDialog().dismiss();
        }
    }

}
