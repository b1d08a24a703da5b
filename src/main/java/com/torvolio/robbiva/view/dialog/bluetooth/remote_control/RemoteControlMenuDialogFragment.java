/*
 * Menu screen of the remote control, placed by RemoteControlContainerFragment, whose addFragment
 * opens each measurement screen and whose removeFragment, removeRemoteControl and closeFragment
 * handle the toolbar buttons. The unit button cycles through five unit labels, keeping the chosen
 * index in AppConfig. While its view exists it listens for Bluetooth notifications: an "E1" record
 * with a zero value closes the remote control at once, and "E2" records close it after a 2000 ms
 * delay that each new "E2" restarts. When destroyed it unregisters the listeners and writes an
 * "E1" record built from 0.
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
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.application.AppConfig;
import com.torvolio.robbiva.databinding.FragmentRemoteControlMenuBinding;
import com.torvolio.robbiva.entity.ReadData;
import com.torvolio.robbiva.entity.WriteData;
import com.torvolio.robbiva.helper.BleHelper;
import com.torvolio.robbiva.util.CommonUtil;
import com.torvolio.robbiva.util.MyLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RemoteControlMenuDialogFragment extends Fragment {

    private static final String TAG = "RemoteControlMenuDialogFragment";
    private FragmentRemoteControlMenuBinding mBinding;
    /**
     * Static, so shared by every instance: true once a view is created, tracks the hidden state,
     * and false after onDestroy.
     */
    public static boolean isOpen;
    private Context mContext;
    /**
     * The list positions are the indexes kept by AppConfig, so their order must not change without
     * mapping stored values.
     */
    private List<String> mUnits;
    private BleHelper mBleHelper = BleHelper.getInstance();
    /**
     * Holds the pending delayed close started by an "E2" record, so a later "E2" can cancel it.
     */
    private Disposable mSubscribe;
    private RemoteControlContainerFragment mRemoteControlFragment;
    public static RemoteControlMenuDialogFragment newInstance() {
        
        Bundle args = new Bundle();
        RemoteControlMenuDialogFragment fragment = new RemoteControlMenuDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_remote_control_menu, container, false);

        mContext = getContext();

        mUnits = new ArrayList<>();
        mUnits.add("inch");
        mUnits.add("ft-in");
        mUnits.add("mm");
        mUnits.add("cm");
        mUnits.add("meter");
        initBar();
        initView();


        // The cast requires the parent to be a RemoteControlContainerFragment; any other parent
        // makes it throw ClassCastException.
        mRemoteControlFragment = (RemoteControlContainerFragment)this.getParentFragment();

        // Each add here is matched by a remove in onDestroy.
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
        
        // Written with writeSync and empty callbacks, so its success or failure does not affect
        // teardown.
        WriteData writeData = new WriteData("E1", CommonUtil.intToHexString(0, 2));

        mBleHelper.writeSync(writeData.toBytes(), new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {

            }

            @Override
            public void onWriteFailure(BleException exception) {

            }
        });


    }


    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    private void initBar() {

        mBinding.toolBarSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is removed from the container stack first, then the whole remote
                // control is closed through the container.
                mRemoteControlFragment.removeFragment(RemoteControlMenuDialogFragment.this);

                mRemoteControlFragment.removeRemoteControl();
            }
        });

        mBinding.toolBarClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRemoteControlFragment.removeFragment(RemoteControlMenuDialogFragment.this);

                mRemoteControlFragment.closeFragment();

            }
        });
    }

    private void initView() {
        mBinding.llLaserMeasurement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRemoteControlFragment.addFragment(LaserMeasurementDialogFragment.newInstance());
            }
        });

        mBinding.llHorizontalVerticalDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRemoteControlFragment.addFragment(HorizontalVerticalDistanceDialogFragment.newInstance());
            }
        });

        mBinding.llPointToPointMeasurement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRemoteControlFragment.addFragment(PointToPointMeasurementDialogFragment.newInstance());
            }
        });

        mBinding.llCenterFinder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRemoteControlFragment.addFragment(CenterFinderDialogFragment.newInstance());
            }
        });


        // Assumes the stored index is within 0 to 4, the five entries of mUnits.
        mBinding.toolBarUnit.setText(mUnits.get(AppConfig.getRemoteCurrentUnitIndex()));
        mBinding.toolBarUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Wraps after the last unit: from index 4, "meter", i becomes 5, which is not
                // below the size 5, so it returns to 0, "inch".
                int i = AppConfig.getRemoteCurrentUnitIndex() + 1;
                
                
                if (i >= mUnits.size()) {
                    i = 0;
                }

                mBinding.toolBarUnit.setText(mUnits.get(i));
                AppConfig.setRemoteCurrentUnitIndex(i);
            }
        });

    }

    /**
     * Every handler is empty, so registering this callback changes nothing on connect or
     * disconnect events.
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

            // Each notification is parsed into a record whose number selects the action; numbers
            // other than "E1" and "E2" are ignored.
            ReadData readData = new ReadData(data);

            if (readData.getNo().equals("E1")){
                // The content is read as base 16, so any content with value zero closes; content
                // that is not hexadecimal makes parseInt throw NumberFormatException. isAdded
                // skips the close once the container is detached.
                if (Integer.parseInt(readData.getContent(), 16) == 0 && mRemoteControlFragment.isAdded()){
                    mRemoteControlFragment.removeRemoteControl();
                }
            }else if (readData.getNo().equals("E2")){

                // Cancelling the earlier timer makes each "E2" restart the delay, so the close
                // happens only 2000 ms after the latest "E2".
                if (mSubscribe != null && !mSubscribe.isDisposed()) {
                    mSubscribe.dispose();
                }

                // observeOn moves the close onto the Android main thread, where fragment
                // transactions run.
                mSubscribe = Observable.timer(2000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {

                        // Rechecked when the timer fires, since the container may have been
                        // removed during the delay.
                        if (mRemoteControlFragment.isAdded()) {
                            mRemoteControlFragment.removeRemoteControl();
                        }
                    }
                });

            }

        }
    };

}
