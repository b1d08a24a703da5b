/*
 * Shows live readings from a laser distance device inside a parent RemoteControlContainerFragment.
 * Notifications from the shared BleHelper arrive in bleNotifyCallback, and only packets numbered
 * "E2" are parsed into MCube02Data. receiveData then shows the length in the unit chosen on the
 * toolbar, and shows the angle both as text and as a rotated level image. The last good length is
 * kept in millimetres in mLenMM and posted through EventBus as a RemoteDataSubscribe when the
 * download button is pressed. The unit index lives in AppConfig, so the other remote-control
 * screens that read it share the same unit choice.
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

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.application.AppConfig;
import com.torvolio.robbiva.constant.MeasureUnit;
import com.torvolio.robbiva.databinding.FragmentLaserMeasurementBinding;
import com.torvolio.robbiva.entity.MCube02Data;
import com.torvolio.robbiva.entity.ReadData;
import com.torvolio.robbiva.entity.RemoteDataSubscribe;
import com.torvolio.robbiva.helper.BleHelper;
import com.torvolio.robbiva.util.CommonUtil;
import com.torvolio.robbiva.util.DataParserUtil;
import com.torvolio.robbiva.util.MyLog;
import com.torvolio.robbiva.util.ResourcesUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LaserMeasurementDialogFragment extends Fragment {

    private static final String TAG = "LaserMeasurementDialogFragment";
    /**
     * Set true when the view is created, follows visibility in onHiddenChanged, and set false in
     * onDestroy; being static, all instances share one flag.
     */
    public static boolean isOpen;

    private FragmentLaserMeasurementBinding mBinding;
    private Context mContext;
    private RemoteControlContainerFragment mRemoteControlFragment;
    /**
     * When false, incoming notifications are dropped before parsing, so the display stays on the
     * last reading.
     */
    private boolean isReceive = true;
    /**
     * Positions here are the unit index stored in AppConfig and mapped by
     * CommonUtil.getMeasureUnitByRemoteUnitIndex, and receiveData matches these labels by text, so
     * order and spelling matter.
     */
    private List<String> mUnits;

    /**
     * Raw length in millimetres from the last reading with status 0; it stays 0 until such a
     * reading arrives, so a download before any reading posts 0.
     */
    private float mLenMM;

    public static LaserMeasurementDialogFragment newInstance() {
        LaserMeasurementDialogFragment fragment = new LaserMeasurementDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_laser_measurement, container, false);
        mContext = getContext();
        mUnits = new ArrayList<>();
        mUnits.add("inch");
        mUnits.add("ft-in");
        mUnits.add("mm");
        mUnits.add("cm");
        mUnits.add("meter");

        // initBar reads mUnits for the toolbar label, so the list must be filled before this call.
        initBar();
        initView();

        // The click listeners set up above read this field only when clicked, so assigning it
        // after initBar and initView is enough.
        mRemoteControlFragment = (RemoteControlContainerFragment) getParentFragment();

        // Registered on the singleton BleHelper here and removed in onDestroy; the two calls must
        // stay paired so callbacks don't outlive the fragment.
        mBleHelper.addBleGattCallback(bleGattCallback);
        mBleHelper.addNotifyListener(bleNotifyCallback);

        isOpen = true;
        return mBinding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isOpen = !hidden;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        MyLog.e(TAG, "onDestroy");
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
        // The menu button only removes this screen from the container, while the close button also
        // calls closeFragment on the container.
        mBinding.toolBarMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRemoteControlFragment.removeFragment(LaserMeasurementDialogFragment.this);
            }
        });

        mBinding.toolBarClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRemoteControlFragment.removeFragment(LaserMeasurementDialogFragment.this);
                mRemoteControlFragment.closeFragment();
            }
        });

        // The stored index chooses the starting label; an index outside 0..4 would make mUnits.get
        // throw.
        mBinding.toolBarUnit.setText(mUnits.get(AppConfig.getRemoteCurrentUnitIndex()));
        mBinding.toolBarUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cycles through the five labels, wrapping from 4 (meter) back to 0 (inch). The
                // text already shown is not reformatted; the new unit applies from the next
                // reading.
                int index = AppConfig.getRemoteCurrentUnitIndex();
                index += 1;
                if (index >= mUnits.size()) {
                    index = 0;
                }
                mBinding.toolBarUnit.setText(mUnits.get(index));
                AppConfig.setRemoteCurrentUnitIndex(index);
            }
        });
    }

    private void initView() {
        mBinding.ivReceiveStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isReceive = !isReceive;
                setReceiveStatus(isReceive);
            }
        });

        mBinding.ivDownloadData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the stored millimetre value, not the displayed string, then closes the
                // whole container.
                RemoteDataSubscribe subscribe = new RemoteDataSubscribe();
                subscribe.setLen(mLenMM);
                EventBus.getDefault().post(subscribe);
                mRemoteControlFragment.closeFragment();
            }
        });
    }

    private void setReceiveStatus(boolean receiveStatus) {
        // True shows the stop-receiving art, meaning a tap will pause; false shows the
        // start-receiving art.
        if (receiveStatus) {
            // 正在接收
            mBinding.ivReceiveStatus.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.selector_stop_receiving_button));
            mBinding.ivReceiveStatus.setImageDrawable(ResourcesUtil.getDrawable(mContext, R.drawable.ico_stop_receiving));
        } else {
            // 已停止接收
            mBinding.ivReceiveStatus.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.selector_start_receiving_button));
            mBinding.ivReceiveStatus.setImageDrawable(ResourcesUtil.getDrawable(mContext, R.drawable.ico_start_receiving));
        }
    }

    /**
     * 蓝牙GATT回调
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

    /**
     * 订阅蓝牙通知回调
     */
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
            // Paused: the packet is ignored and mLenMM keeps its last value.
            if (!isReceive) {
                return;
            }

            ReadData readData = new ReadData(data);
            MyLog.e(TAG, "No = " + readData.getNo());
            // Only "E2" packets (case-insensitive) carry laser data; any other packet is logged
            // and ignored.
            if (readData.getNo().equalsIgnoreCase("E2")) {
                MCube02Data mCubeData = DataParserUtil.parserMCube02DeviceData(readData.getContent());
                receiveData(mCubeData);
            }
        }
    };

    /**
     * Set during construction, so it is ready before onCreateView registers the callbacks.
     */
    private BleHelper mBleHelper = BleHelper.getInstance();

    /**
     * 激光测距数据有更新
     */
    private void receiveData(MCube02Data data) {
        // Status 0 is a good reading. Any other status opens ErrorDialogFragment with that code
        // and leaves mLenMM and the display unchanged.
        if (data.getStatus() == 0) {
            // 正常
            mLenMM = data.getLen();
            // The conversion uses the stored AppConfig index, while the suffix below comes from
            // the toolbar label; the unit click handler updates both together.
            MeasureUnit measureUnit = CommonUtil.getMeasureUnitByRemoteUnitIndex(AppConfig.getRemoteCurrentUnitIndex());
            String lenStr = CommonUtil.mmToMeasureUnit(data.getLen(), measureUnit);
            String unit = mBinding.toolBarUnit.getText().toString();
            // Suffix mapping: inch becomes "in", meter becomes "m", ft-in gets no suffix, and mm
            // and cm keep their labels.
            if (unit.equalsIgnoreCase("inch")) {
                unit = "in";
            } else if (unit.equalsIgnoreCase("ft-in")) {
                unit = "";
            } else if (unit.equalsIgnoreCase("meter")) {
                unit = "m";
            }
            mBinding.tvLen.setText(String.format("%s %s", lenStr, unit));

            // The angle is rounded to one decimal and parsed back for the rotation, so the text
            // and the level image show the same rounded value.
            String gradienter = CommonUtil.format(data.getAngle(), 1);
            mBinding.tvGradienter.setText(gradienter);
            mBinding.ivGradienter.setRotation(Float.parseFloat(gradienter));
        } else {
            // 异常
            mRemoteControlFragment.addFragment(ErrorDialogFragment.newInstance(data.getStatus()));
        }
    }
}
