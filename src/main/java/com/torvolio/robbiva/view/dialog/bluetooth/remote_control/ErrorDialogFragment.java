/*
 * Shows a warning or error panel inside a parent RemoteControlContainerFragment, with the panel
 * chosen by an integer status. newInstance puts the status in the argument Bundle, and onCreate
 * reads it before onCreateView builds the view. onCreateView inflates the binding, wires the
 * dismiss control and fills the panel for the status. It then resolves the parent fragment and
 * registers two Bluetooth callbacks with the shared BleHelper, which onDestroy unregisters. The
 * static isOpen flag follows view creation, hide/show changes and destruction.
 */
package com.torvolio.robbiva.view.dialog.bluetooth.remote_control;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.databinding.FragmentCube02ErrorBinding;
import com.torvolio.robbiva.entity.MCube02Data;
import com.torvolio.robbiva.entity.ReadData;
import com.torvolio.robbiva.helper.BleHelper;
import com.torvolio.robbiva.util.DataParserUtil;
import com.torvolio.robbiva.util.MyLog;
import com.torvolio.robbiva.util.ResourcesUtil;

public class ErrorDialogFragment extends Fragment {

    private static final String TAG = "ErrorDialogFragment";
    /**
     * Public and static, so every instance writes the same flag and it reflects whichever instance
     * changed it last.
     */
    public static boolean isOpen = false;
    /**
     * Bundle key that newInstance writes and onCreate reads back.
     */
    private static final String ERRORS_TATUS = "ERROR_STATUS";

    private Context mContext;
    private FragmentCube02ErrorBinding mBinding;
    /**
     * Codes 1 to 3 select a layout in initView; any other value leaves the inflated layout
     * unchanged.
     */
    private int mErrorStatus;

    private RemoteControlContainerFragment mRemoteControlFragment;
    private BleHelper mBleHelper = BleHelper.getInstance();
    /**
     * Checked first in onCharacteristicChanged; while it is false, each notification returns
     * before any parsing.
     */
    private boolean isReceive = false;

    /**
     * Keeping the status in the arguments lets the framework recreate the fragment with the same
     * status.
     */
    public static ErrorDialogFragment newInstance(int errorStatus) {
        ErrorDialogFragment fragment = new ErrorDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ERRORS_TATUS, errorStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance, so that the arguments exist and hold the status
        // key.
        mErrorStatus = getArguments().getInt(ERRORS_TATUS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToParent is false because the fragment manager attaches the returned root itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_cube_02_error, container, false);
        this.mContext = getContext();
        // initBar and initView read mBinding and mContext, so they must run after the two lines
        // above.
        initBar();
        initView();
        // The host must be a RemoteControlContainerFragment or the cast throws; the dismiss
        // handler depends on this reference.
        mRemoteControlFragment = (RemoteControlContainerFragment) getParentFragment();
        // Added here and removed in onDestroy, so the callbacks stay registered after the view is
        // destroyed, until the fragment itself is destroyed.
        mBleHelper.addBleGattCallback(bleGattCallback);
        mBleHelper.addNotifyListener(bleNotifyCallback);
        isOpen = true;
        return mBinding.getRoot();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden but still live instance reports isOpen false, and showing it again sets the
        // flag back to true.
        isOpen = !hidden;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyLog.e(TAG, "onDestroy");
        // The callback fields are final, so the same objects that onCreateView registered are
        // removed here.
        mBleHelper.removeBleGattCallback(bleGattCallback);
        mBleHelper.removeNotifyListener(bleNotifyCallback);
        isOpen = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        MyLog.e(TAG, "onStop");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initBar() {
        mBinding.tvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks the parent to remove only this panel.
                mRemoteControlFragment.removeFragment(ErrorDialogFragment.this);
            }
        });
    }

    // 1: low gripping power, 2: low battery, 3: device removed
    private void initView() {
        if (mErrorStatus == 1) {
            mBinding.ivWarning.setImageDrawable(ResourcesUtil.getDrawable(mContext, R.drawable.ico_cube_02_low_gripping_power_warning));
            mBinding.tvInfo.setText(ResourcesUtil.getString(mContext, R.string.cube_02_low_gripping_power_warning));
        } else if (mErrorStatus == 2) {
            mBinding.ivWarning.setImageDrawable(ResourcesUtil.getDrawable(mContext, R.drawable.ico_cube_02_low_battery_warning));
            mBinding.tvInfo.setText(ResourcesUtil.getString(mContext, R.string.cube_02_low_battery));
        } else if (mErrorStatus == 3) {
            // Status 3 hides the static warning icon, shows the separate error image view instead
            // and whitens the title.
            mBinding.ivError.setVisibility(View.VISIBLE);
            mBinding.ivWarning.setVisibility(View.GONE);
            mBinding.toolBarTitle.setTextColor(ResourcesUtil.getColor(mContext, R.color.white));
            // The placeholder is the same GIF drawable, so the view shows its first frame while
            // Glide loads the animation.
            Glide.with(mContext).load(R.drawable.gif_cube_02_device_removed).placeholder(R.drawable.gif_cube_02_device_removed).into(mBinding.ivError);
            mBinding.tvInfo.setText(ResourcesUtil.getString(mContext, R.string.cube_02_device_removed));
        }
    }


    /**
     * Every connection callback is empty, so connection events change nothing in this panel.
     */
    private final BleGattCallback bleGattCallback = new BleGattCallback() {
        @Override
        public void onStartConnect() {

        }

        @Override
        public void onConnectFail(BleDevice bleDevice, BleException exception) {

        }

        @Override
        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {

        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {

        }
    };

    private final BleNotifyCallback bleNotifyCallback = new BleNotifyCallback() {
        @Override
        public void onNotifySuccess() {
            MyLog.e(TAG, "onNotifySuccess");
        }

        @Override
        public void onNotifyFailure(BleException exception) {
            MyLog.e(TAG, "onNotifyFailure:" + exception.getDescription());
        }

        @Override
        public void onCharacteristicChanged(byte[] data) {
            if (!isReceive) {
                return;
            }
            ReadData readData = new ReadData(data);
            // Only packets whose number field equals E2, ignoring case, are parsed as device
            // readings.
            if (readData.getNo().equalsIgnoreCase("E2")) {
                MCube02Data mCube02Data = DataParserUtil.parserMCube02DeviceData(readData.getContent());
                // Status 0 is a normal reading; HorizontalVerticalDistanceDialogFragment opens
                // this panel for any other status.
                if (mCube02Data.getStatus() == 0) {
                    mCube02Data.getLen();
                }
            }
        }
    };

}
