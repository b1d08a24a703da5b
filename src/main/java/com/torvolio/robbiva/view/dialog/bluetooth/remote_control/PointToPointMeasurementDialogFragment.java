/*
 * Guides a two-point measurement with a laser distance device through the steps held in
 * mCurrentStep. Step 0 is an intro with an animation, steps 1 and 2 each record a distance and an
 * angle from Bluetooth readings, and step 3 computes and shows the distance between the two
 * points. Notifications from the shared BleHelper are filtered to "E2" packets and parsed into
 * MCube02Data. receiveData stores each reading in the slot for the current step, and
 * setCurrentStepStatus redraws the screen for a step. At step 3 it calls MathUtil.calculateLength
 * with both distances and the absolute angle difference. Pressing next at step 3 posts the result
 * in millimetres through EventBus as a RemoteDataSubscribe and closes the container.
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
import com.bumptech.glide.RequestBuilder;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.application.AppConfig;
import com.torvolio.robbiva.constant.MeasureUnit;
import com.torvolio.robbiva.databinding.FragmentPointToPointMeasurementBinding;
import com.torvolio.robbiva.entity.MCube02Data;
import com.torvolio.robbiva.entity.ReadData;
import com.torvolio.robbiva.entity.RemoteDataSubscribe;
import com.torvolio.robbiva.helper.BleHelper;
import com.torvolio.robbiva.util.CommonUtil;
import com.torvolio.robbiva.util.DataParserUtil;
import com.torvolio.robbiva.util.MathUtil;
import com.torvolio.robbiva.util.MyLog;
import com.torvolio.robbiva.util.ResourcesUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PointToPointMeasurementDialogFragment extends Fragment {

    private static final String TAG = "PointToPointMeasurementDialogFragment";
    /**
     * Set true when the view is created, follows visibility in onHiddenChanged, and set false in
     * onDestroy; being static, all instances share one flag.
     */
    public static boolean isOpen;

    private FragmentPointToPointMeasurementBinding mBinding;
    private Context mContext;
    private RemoteControlContainerFragment mRemoteControlFragment;
    /**
     * When false, notifications are dropped, so the readings for the current point stop updating.
     */
    private boolean isReceive = true;
    /**
     * Positions are the unit index kept in AppConfig, and the suffix logic matches these labels by
     * text, so order and spelling matter.
     */
    private List<String> mUnits;
    /**
     * 0 is the intro, 1 the first point, 2 the second point and 3 the result. Next raises it,
     * reset sets it back to 0, and a press past 3 posts the result instead of redrawing.
     */
    private int mCurrentStep = 0;
    /**
     * Each point's distance (raw millimetres) and angle (rounded to one decimal) are overwritten
     * by every reading that arrives while that point's step is current. Reset does not clear them.
     */
    private float mPosition1Distance;
    private float mPosition1Angle;
    private float mPosition2Distance;
    private float mPosition2Angle;
    /**
     * Result computed at step 3, kept in millimetres; this is the value that next posts.
     */
    private float mLenMM;

    public static PointToPointMeasurementDialogFragment newInstance() {
        PointToPointMeasurementDialogFragment fragment = new PointToPointMeasurementDialogFragment();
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
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_point_to_point_measurement, container, false);
        mContext = getContext();
        mUnits = new ArrayList<>();
        mUnits.add("inch");
        mUnits.add("ft-in");
        mUnits.add("mm");
        mUnits.add("cm");
        mUnits.add("meter");

        initBar();
        initView();

        // The listeners set up above read this field only when clicked, so assigning it after
        // initBar and initView is enough.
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
        // The menu button only removes this screen, while the close button also calls
        // closeFragment on the container.
        mBinding.toolBarMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRemoteControlFragment.removeFragment(PointToPointMeasurementDialogFragment.this);
            }
        });

        mBinding.toolBarClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRemoteControlFragment.removeFragment(PointToPointMeasurementDialogFragment.this);
                mRemoteControlFragment.closeFragment();
            }
        });

        // The stored index chooses the starting label; an index outside 0..4 would make mUnits.get
        // throw.
        mBinding.toolBarUnit.setText(mUnits.get(AppConfig.getRemoteCurrentUnitIndex()));
        mBinding.toolBarUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cycles through the five labels, wrapping from 4 (meter) back to 0 (inch).
                int index = AppConfig.getRemoteCurrentUnitIndex();
                index += 1;
                if (index >= mUnits.size()) {
                    index = 0;
                }
                mBinding.toolBarUnit.setText(mUnits.get(index));
                AppConfig.setRemoteCurrentUnitIndex(index);

                // Redraws the current step so a result at step 3 is shown again in the new unit.
                // At steps 1 and 2 this resets the length text to "----" until the next reading.
                setCurrentStepStatus(mCurrentStep);
            }
        });
    }

    private void initView() {
        // Draws the intro before any listener exists; mContext is already set in onCreateView,
        // which the drawable lookups need.
        setCurrentStepStatus(mCurrentStep);

        mBinding.ivReceiveStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isReceive = !isReceive;
                setReceiveStatus(isReceive);
            }
        });

        mBinding.ivReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the intro without clearing the stored point readings.
                mCurrentStep = 0;
                setCurrentStepStatus(mCurrentStep);
            }
        });

        mBinding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From the intro, three presses reach the result at step 3, and a fourth press
                // posts mLenMM and closes the container without redrawing.
                mCurrentStep += 1;
                if (mCurrentStep > 3) {
                    RemoteDataSubscribe subscribe = new RemoteDataSubscribe();
                    subscribe.setLen(mLenMM);
                    EventBus.getDefault().post(subscribe);
                    mRemoteControlFragment.closeFragment();
                    return;
                }

                setCurrentStepStatus(mCurrentStep);
            }
        });
    }

    private void setCurrentStepStatus(int step) {
        // Step 0 shows only the start panel. Steps 1 and 2 show the content panel with the receive
        // toggle and the step indicator. Step 3 shows the reset button and hides the toggle and
        // the indicator, so no new readings can be paused or resumed there.
        if (step == 0) {
            // 开始
            mBinding.llStart.setVisibility(View.VISIBLE);
            mBinding.llContnet.setVisibility(View.GONE);
            mBinding.ivReceiveStatus.setVisibility(View.GONE);
            mBinding.ivReset.setVisibility(View.GONE);
            // INVISIBLE keeps the indicator's space in the layout, unlike GONE.
            mBinding.ivIndicate.setVisibility(View.INVISIBLE);
            mBinding.tvNext.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.selector_yellow_button_bg));
        } else {
            mBinding.llStart.setVisibility(View.GONE);
            mBinding.llContnet.setVisibility(View.VISIBLE);
            if (step == 3) {
                mBinding.ivReset.setVisibility(View.VISIBLE);
                mBinding.ivReceiveStatus.setVisibility(View.GONE);
                mBinding.ivIndicate.setVisibility(View.INVISIBLE);
            } else {
                mBinding.ivReset.setVisibility(View.GONE);
                mBinding.ivReceiveStatus.setVisibility(View.VISIBLE);
                mBinding.ivIndicate.setVisibility(View.VISIBLE);
            }

            if (step == 1) {
                // 第一步
                mBinding.ivIndicate.setImageDrawable(ResourcesUtil.getDrawable(mContext, R.drawable.ico_cube_02_step1_indicate));
            } else if (step == 2) {
                // 第二步
                mBinding.ivIndicate.setImageDrawable(ResourcesUtil.getDrawable(mContext, R.drawable.ico_cube_02_step2_indicate));
            }

            mBinding.tvNext.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.selector_blue_button_bg));
        }

        // Glide loads the step-0 animation resource into ivStart, using the same resource as its
        // placeholder.
        if (step == 0) {
            ((RequestBuilder) Glide.with(mContext).load(Integer.valueOf(R.drawable.gif_p2p_1)).placeholder(R.drawable.gif_p2p_1)).into(mBinding.ivStart);
            mBinding.tvNext.setText(ResourcesUtil.getString(mContext, R.string.cube_02_start));
        } else if (step == 1) {
            mBinding.ivImage.setImageDrawable(ResourcesUtil.getDrawable(mContext, R.drawable.ico_point_to_point_step1));
            mBinding.tvText.setText(ResourcesUtil.getString(mContext, R.string.cube_02_point_to_point_step1));
            mBinding.tvNext.setText(ResourcesUtil.getString(mContext, R.string.cube_02_next));
            // "----" stays until the first reading for this point arrives.
            mBinding.tvLen.setText("----");
        } else if (step == 2) {
            mBinding.ivImage.setImageDrawable(ResourcesUtil.getDrawable(mContext, R.drawable.ico_point_to_point_step2));
            mBinding.tvText.setText(ResourcesUtil.getString(mContext, R.string.cube_02_point_to_point_step2));
            mBinding.tvNext.setText(ResourcesUtil.getString(mContext, R.string.cube_02_next));
            mBinding.tvLen.setText("----");
        } else if (step == 3) {
            // 第三步
            mBinding.ivImage.setImageDrawable(ResourcesUtil.getDrawable(mContext, R.drawable.ico_point_to_point_step3));
            mBinding.tvText.setText(ResourcesUtil.getString(mContext, R.string.cube_02_point_to_point_step3));
            mBinding.tvNext.setText(ResourcesUtil.getString(mContext, R.string.cube_02_insert));

            // Taking the absolute difference makes the angle independent of which point was
            // higher. For example, angles 10.5 and 40.0 pass 29.5 together with both millimetre
            // distances.
            double len = MathUtil.calculateLength(mPosition1Distance, mPosition2Distance, Math.abs(mPosition2Angle - mPosition1Angle));
            // Stored before unit conversion, so EventBus always receives millimetres whatever unit
            // is displayed.
            mLenMM = (float) len;
            MeasureUnit measureUnit = CommonUtil.getMeasureUnitByRemoteUnitIndex(AppConfig.getRemoteCurrentUnitIndex());
            String lenStr = CommonUtil.mmToMeasureUnit(len, measureUnit);
            // Suffix mapping: inch becomes "in", meter becomes "m", ft-in gets no suffix, and mm
            // and cm keep their labels.
            String unit = mBinding.toolBarUnit.getText().toString();
            if (unit.equalsIgnoreCase("inch")) {
                unit = "in";
            } else if (unit.equalsIgnoreCase("ft-in")) {
                unit = "";
            } else if (unit.equalsIgnoreCase("meter")) {
                unit = "m";
            }
            mBinding.tvLen.setText(String.format("%s %s", lenStr, unit));
        }
    }

    private void setReceiveStatus(boolean receiveStatus) {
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
            // Paused: the packet is ignored and the stored point values stay as they are.
            if (!isReceive) {
                return;
            }

            ReadData readData = new ReadData(data);
            // Only "E2" packets (case-insensitive) carry laser data; any other packet is ignored.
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
        // and leaves the step and the stored values unchanged.
        if (data.getStatus() == 0) {
            // 正常
            MeasureUnit measureUnit = CommonUtil.getMeasureUnitByRemoteUnitIndex(AppConfig.getRemoteCurrentUnitIndex());
            String lenStr = CommonUtil.mmToMeasureUnit(data.getLen(), measureUnit);
            // The angle is rounded to one decimal here and stored as that rounded float, so step 3
            // uses rounded angles but unrounded distances.
            String gradienter = CommonUtil.format(data.getAngle(), 1);

            String unit = mBinding.toolBarUnit.getText().toString();
            if (unit.equalsIgnoreCase("inch")) {
                unit = "in";
            } else if (unit.equalsIgnoreCase("ft-in")) {
                unit = "";
            } else if (unit.equalsIgnoreCase("meter")) {
                unit = "m";
            }

            // Readings at step 0 or step 3 are formatted but discarded, so the intro and the
            // result screen never change on new data.
            if (mCurrentStep == 1) {
                mPosition1Distance = data.getLen();
                mPosition1Angle = Float.parseFloat(gradienter);
                mBinding.tvLen.setText(String.format("%s %s", lenStr, unit));
            } else if (mCurrentStep == 2) {
                mPosition2Distance = data.getLen();
                mPosition2Angle = Float.parseFloat(gradienter);
                mBinding.tvLen.setText(String.format("%s %s", lenStr, unit));
            }
        } else {
            // 异常
            mRemoteControlFragment.addFragment(ErrorDialogFragment.newInstance(data.getStatus()));
        }
    }
}
