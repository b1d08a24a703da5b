/*
 * Displays live distance and angle readings from a Bluetooth device inside
 * RemoteControlContainerFragment and lets the user send one value onward. Notifications numbered
 * E2 are parsed into MCube02Data, and receiveData derives height and width from the slant length
 * and angle. It shows all three in the chosen unit and keeps them in millimetres. The user
 * highlights one row, and the download button posts that millimetre value on EventBus and closes
 * the container. A unit button cycles five labels and stores the index in AppConfig, a receive
 * toggle pauses updates, and a nonzero device status opens ErrorDialogFragment.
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
import com.torvolio.robbiva.databinding.FragmentHorizontalVerticalDistanceBinding;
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

public class HorizontalVerticalDistanceDialogFragment extends Fragment {
    private static final String TAG = "HorizontalVerticalDistanceDialogFragment";
    public static boolean isOpen = false;
    private Context mContext;

    private FragmentHorizontalVerticalDistanceBinding mBinding;
    private RemoteControlContainerFragment mRemoteControlFragment;
    private BleHelper mBleHelper = BleHelper.getInstance();
    /**
     * Toggled by the receive button; while it is false, notifications are ignored and the last
     * shown values stay on screen.
     */
    private boolean isReceive = true;
    /**
     * A label's position is the stored unit index, the same index receiveData passes to
     * CommonUtil.getMeasureUnitByRemoteUnitIndex.
     */
    private List<String> mUnits;
    /**
     * Value -1 means no row is chosen and download does nothing; 0 is height, 1 is width and 2 is
     * slant length.
     */
    private int mSelectItemIndex = -1;

    /**
     * Last readings in millimetres, independent of the displayed unit; they stay 0 until the first
     * status-0 reading arrives.
     */
    private float mWidthMM;
    private float mHeightMM;
    private float mLenMM;

    public static HorizontalVerticalDistanceDialogFragment newInstance() {
        HorizontalVerticalDistanceDialogFragment fragment = new HorizontalVerticalDistanceDialogFragment();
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
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_horizontal_vertical_distance, container, false);
        mContext = getContext();

        // Built before initBar, because initBar reads it to label the unit button.
        mUnits = new ArrayList<>();
        mUnits.add("inch");
        mUnits.add("ft-in");
        mUnits.add("mm");
        mUnits.add("cm");
        mUnits.add("meter");

        initBar();
        initView();
        // Used by the close, download and error-panel paths, so the host must be a
        // RemoteControlContainerFragment.
        mRemoteControlFragment = (RemoteControlContainerFragment) getParentFragment();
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
        mBinding.toolBarMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu button removes only this panel, while the close button below also
                // closes the whole container.
                mRemoteControlFragment.removeFragment(HorizontalVerticalDistanceDialogFragment.this);
            }
        });
        mBinding.toolBarClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRemoteControlFragment.removeFragment(HorizontalVerticalDistanceDialogFragment.this);
                mRemoteControlFragment.closeFragment();
            }
        });

        // The stored index must lie between 0 and 4, or get throws.
        mBinding.toolBarUnit.setText(mUnits.get(AppConfig.getRemoteCurrentUnitIndex()));
        mBinding.toolBarUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentIndex = AppConfig.getRemoteCurrentUnitIndex();
                // Pre-increment then wrap: for example, index 4 (meter) becomes 5, which reaches
                // the size of 5 and wraps to 0 (inch). The readings already shown keep their old
                // unit until the next notification reformats them.
                int nextIndex = ++currentIndex;
                if (nextIndex >= mUnits.size()) {
                    nextIndex = 0;
                }
                mBinding.toolBarUnit.setText(mUnits.get(nextIndex));
                AppConfig.setRemoteCurrentUnitIndex(nextIndex);
            }
        });
    }

    private void initView() {
        mBinding.ivReceiveStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While receiving, the button shows the stop-receiving look; while paused, it
                // shows the start-receiving look.
                isReceive = !isReceive;
                setReceiveStatus(isReceive);
            }
        });
        mBinding.ivDownloadData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mSelectItemIndex == -1) {
                    return;
                }
                // Whatever the displayed unit, the posted length is in millimetres; for example,
                // after the height row is picked, mHeightMM is sent.
                float selectMM = 0;
                if (mSelectItemIndex == 0) {
                    selectMM = mHeightMM;
                } else if (mSelectItemIndex == 1) {
                    selectMM = mWidthMM;
                } else if (mSelectItemIndex == 2) {
                    selectMM = mLenMM;
                }
                RemoteDataSubscribe remoteDataSubscribe = new RemoteDataSubscribe();
                remoteDataSubscribe.setLen(selectMM);
                // Posted on the default bus for any subscriber, and then the whole container
                // closes, not just this panel.
                EventBus.getDefault().post(remoteDataSubscribe);
                mRemoteControlFragment.closeFragment();
            }
        });
        mBinding.llHeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem(0);
            }
        });
        mBinding.llWidth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem(1);
            }
        });
        mBinding.llAngleDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem(2);
            }
        });
    }

    /**
     * All three backgrounds are cleared first, so only the chosen row stays highlighted.
     */
    private void selectItem(int index) {
        mSelectItemIndex = index;
        mBinding.llWidth.setBackground(null);
        mBinding.llHeight.setBackground(null);
        mBinding.llAngleDistance.setBackground(null);
        int color = ResourcesUtil.getColor(mContext, R.color.colorAccent);
        if (index == 0) {
            mBinding.llHeight.setBackgroundColor(color);
        } else if (index == 1) {
            mBinding.llWidth.setBackgroundColor(color);
        } else if (index == 2) {
            mBinding.llAngleDistance.setBackgroundColor(color);
        }
    }

    private void setReceiveStatus(boolean isReceive) {
        if (isReceive) {
            mBinding.ivReceiveStatus.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.selector_stop_receiving_button));
            mBinding.ivReceiveStatus.setImageDrawable(ResourcesUtil.getDrawable(mContext, R.drawable.ico_stop_receiving));
        } else {
            mBinding.ivReceiveStatus.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.selector_start_receiving_button));
            mBinding.ivReceiveStatus.setImageDrawable(ResourcesUtil.getDrawable(mContext, R.drawable.ico_start_receiving));
        }
    }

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
            if (readData.getNo().equalsIgnoreCase("E2")) {
                MCube02Data mCube02Data = DataParserUtil.parserMCube02DeviceData(readData.getContent());
                receiveData(mCube02Data);
            }
        }
    };

    private void receiveData(MCube02Data mCube02Data) {
        if (mCube02Data.getStatus() == 0) {
            // The suffix comes from the button label: mm and cm are kept as they are, inch becomes
            // in, meter becomes m and ft-in gets no suffix.
            String unit = mBinding.toolBarUnit.getText().toString();
            if (unit.equalsIgnoreCase("inch")) {
                unit = "in";
            } else if (unit.equalsIgnoreCase("ft-in")) {
                unit = "";
            } else if (unit.equalsIgnoreCase("meter")) {
                unit = "m";
            }

            // The conversion uses the stored index while the suffix uses the label; the unit click
            // handler changes both together.
            MeasureUnit measureUnit = CommonUtil.getMeasureUnitByRemoteUnitIndex(AppConfig.getRemoteCurrentUnitIndex());

            // 斜距
            String len = CommonUtil.mmToMeasureUnit(mCube02Data.getLen(), measureUnit);
            mBinding.tvAngleDistance.setText(String.format("%s %s", len, unit));
            mLenMM = mCube02Data.getLen();
            // 高度
            double heightMM = Math.abs(mCube02Data.getLen() * Math.sin(Math.toRadians(mCube02Data.getAngle())));
            String height = CommonUtil.mmToMeasureUnit(heightMM, measureUnit);
            mBinding.tvHeight.setText(String.format("%s %s", height, unit));
            mHeightMM = (float) heightMM;
            // 宽
            double widthMM = Math.abs(mCube02Data.getLen() * Math.cos(Math.toRadians(mCube02Data.getAngle())));
            String width = CommonUtil.mmToMeasureUnit(widthMM, measureUnit);
            mBinding.tvWidth.setText(String.format("%s %s", width, unit));
            mWidthMM = (float) widthMM;
            // 角度
            String angle = CommonUtil.format(mCube02Data.getAngle(), 1);
            mBinding.tvGradienter.setText(angle);
            mBinding.ivGradienter.setRotation(Float.parseFloat(angle));
        } else {
            // Every notification with a nonzero status asks the parent to add a new
            // ErrorDialogFragment for that code, and the stored millimetre values keep the last
            // good reading.
            mRemoteControlFragment.addFragment(ErrorDialogFragment.newInstance(mCube02Data.getStatus()));
        }
    }
}
