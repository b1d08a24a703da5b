/*
 * Guides the user through a center-finding measurement driven by notifications from a Bluetooth
 * remote device. While receiving is enabled, bleNotifyCallback parses packets tagged E2 into
 * MCube02Data and passes them to receiveData. receiveData acts on mCurrentStep: it stores a
 * distance and angle in steps 1 and 2, guides rotation in step 3 and guides distance correction in
 * step 4. setCurrentStepStatus redraws the layout for a step and is called by the button handlers,
 * by the alignment timer and by receiveData itself. The callbacks are registered with the shared
 * BleHelper in onCreateView and removed in onDestroy, and the static isOpen flag follows whether
 * the fragment is shown.
 */
package com.torvolio.robbiva.view.dialog.bluetooth.remote_control;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.application.AppConfig;
import com.torvolio.robbiva.constant.MeasureUnit;
import com.torvolio.robbiva.databinding.FragmentCenterFinderBinding;
import com.torvolio.robbiva.entity.MCube02Data;
import com.torvolio.robbiva.entity.ReadData;
import com.torvolio.robbiva.helper.BleHelper;
import com.torvolio.robbiva.util.CenterFinderUtils;
import com.torvolio.robbiva.util.CommonUtil;
import com.torvolio.robbiva.util.DataParserUtil;
import com.torvolio.robbiva.util.MyLog;
import com.torvolio.robbiva.util.ResourcesUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Must be hosted as a child of RemoteControlContainerFragment. onCreateView casts the parent
 * fragment to that type, and every toolbar action and error page goes through it.
 */
public class CenterFinderDialogFragment extends Fragment {

    private final static String TAG = CenterFinderDialogFragment.class.getSimpleName();
    private FragmentCenterFinderBinding mBinding;
    private Context mContext;
    private RemoteControlContainerFragment mRemoteControlFragment;

    /**
     * 为false的时候不接收远程仪的数据
     */
    private boolean isReceive = true;

    /**
     * 当前步骤：0 开始页面，1 拉到点一的位置，2 拉到点二，3 旋转设备，4 在物体中央放置目标板，
     */
    private int mCurrentStep = 0;
    /**
     * Shared BleHelper instance; this fragment only adds its two callbacks to it and removes them
     * again.
     */
    private BleHelper mBleHelper = BleHelper.getInstance();
    /**
     * Unit labels in the order the toolbar button cycles through them. The index stored in
     * AppConfig picks one, and receiveData reads the shown label back to build the unit suffix.
     */
    private List<String> mUnits;

    /**
     * Readings captured in steps 1 and 2. Distances come straight from MCube02Data.getLen, the
     * value mmToMeasureUnit converts from. Angles are first cut to one decimal by
     * CommonUtil.format. Steps 3 and 4 pass all four values to CenterFinderUtils.
     */
    private float mPosition1Distance;
    private float mPosition1Angle;
    private float mPosition2Distance;
    private float mPosition2Angle;
    /**
     * Target distance, computed once each time step 4 is entered; every step-4 reading is compared
     * against it.
     */
    private float mDistanceToMidpoint;

    /**
     * 开启时的判断标识
     */
    public static boolean isOpen;

    /**
     * Attaches an empty argument bundle; this class never reads any arguments back.
     */
    public static CenterFinderDialogFragment newInstance() {
        CenterFinderDialogFragment fragment = new CenterFinderDialogFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_center_finder, container, false);

        mContext = getContext();
        // The list must be filled before initBar runs, because initBar immediately indexes it with
        // the saved unit index.
        mUnits = new ArrayList<>();
        mUnits.add("inch");
        mUnits.add("ft-in");
        mUnits.add("mm");
        mUnits.add("cm");
        mUnits.add("meter");

        // The listeners installed here use mRemoteControlFragment only when clicked, so assigning
        // it after these calls is enough.
        initBar();
        initView();

        // A parent of any other fragment type makes this cast throw ClassCastException.
        mRemoteControlFragment = (RemoteControlContainerFragment) getParentFragment();
        // From here on, device notifications reach receiveData until onDestroy removes the
        // listeners.
        mBleHelper.addBleGattCallback(bleGattCallback);
        mBleHelper.addNotifyListener(bleNotifyCallback);
        isOpen = true;

        return mBinding.getRoot();
    }

    /**
     * isOpen is public and static, so it reflects whichever instance last changed it, both here
     * and in onCreateView and onDestroy.
     */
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

    /**
     * The menu button only removes this fragment from the container. The close button also closes
     * the container. The unit label cycles through mUnits.
     */
    private void initBar() {
        mBinding.toolBarMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRemoteControlFragment.removeFragment(CenterFinderDialogFragment.this);
            }
        });

        mBinding.toolBarClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRemoteControlFragment.removeFragment(CenterFinderDialogFragment.this);
                mRemoteControlFragment.closeFragment();
            }
        });

        mBinding.toolBarUnit.setText(mUnits.get(AppConfig.getRemoteCurrentUnitIndex()));
        mBinding.toolBarUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cycles 0 to 4 and wraps. From index 4 ("meter") the increment gives 5, which
                // equals mUnits.size(), so the index returns to 0 ("inch"). The new index is
                // saved, so later readings convert with it.
                int currentUnitIndex = AppConfig.getRemoteCurrentUnitIndex();
                currentUnitIndex++;
                if (currentUnitIndex >= mUnits.size()) {
                    currentUnitIndex = 0;
                }
                mBinding.toolBarUnit.setText(mUnits.get(currentUnitIndex));
                AppConfig.setRemoteCurrentUnitIndex(currentUnitIndex);
            }
        });
    }

    private void initView() {
        setCurrentStepStatus(mCurrentStep);

        mBinding.ivReceiveStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggling only decides whether onCharacteristicChanged drops packets;
                // setReceiveStatus swaps the button images to match.
                isReceive = !isReceive;
                setReceiveStatus(isReceive);
            }
        });

        mBinding.ivReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset returns to the start page from any step. Because the step is no longer 3,
                // setCurrentStepStatus also cancels a pending alignment timer.
                mCurrentStep = 0;
                setCurrentStepStatus(mCurrentStep);
            }
        });

        mBinding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next walks from 0 through 1, 2 and 3, then wraps to 0. Example: at step 3 the
                // increment gives 4, which is over 3, so the flow restarts at 0. Step 4 is reached
                // only by tapping the device image or through the alignment timer.
                mCurrentStep++;
                if (mCurrentStep > 3) {
                    mCurrentStep = 0;
                }

                setCurrentStepStatus(mCurrentStep);
            }
        });

        mBinding.ivDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps straight to distance correction, which recomputes the midpoint distance
                // from whatever positions are currently stored.
                mCurrentStep = 4;
                setCurrentStepStatus(mCurrentStep);
            }
        });
    }

    /**
     * Redraws the screen in two passes: the first chooses which containers are visible, the second
     * fills in the images and texts for the step. Entering step 4 is the point where the two
     * stored positions are combined into mDistanceToMidpoint.
     */
    private void setCurrentStepStatus(int currentStep) {
        // The alignment timer belongs only to step 3, so moving to any other step cancels a
        // pending automatic jump to step 4.
        if (currentStep != 3 && mCorrectCompensationDisposable != null && !mCorrectCompensationDisposable.isDisposed()) {
            mCorrectCompensationDisposable.dispose();
        }

        if (currentStep == 0) {
            mBinding.llOperation.setVisibility(View.VISIBLE);
            mBinding.llStart.setVisibility(View.VISIBLE);
            mBinding.llContnet.setVisibility(View.GONE);
            mBinding.tvStep34Info.setVisibility(View.GONE);
            mBinding.llRotateDevice.setVisibility(View.GONE);
            mBinding.ivReceiveStatus.setVisibility(View.GONE);
            mBinding.ivReset.setVisibility(View.GONE);
            mBinding.ivIndicate.setVisibility(View.INVISIBLE);
            mBinding.tvNext.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.selector_yellow_button_bg));
        } else if (currentStep == 1 || currentStep == 2) {
            mBinding.llOperation.setVisibility(View.VISIBLE);
            mBinding.llStart.setVisibility(View.GONE);
            mBinding.llRotateDevice.setVisibility(View.GONE);
            mBinding.tvStep34Info.setVisibility(View.GONE);
            mBinding.llContnet.setVisibility(View.VISIBLE);
            mBinding.ivReset.setVisibility(View.GONE);
            mBinding.ivReceiveStatus.setVisibility(View.VISIBLE);
            mBinding.ivIndicate.setVisibility(View.VISIBLE);
            if (currentStep == 1) {
                mBinding.ivIndicate.setImageDrawable(ResourcesUtil.getDrawable(mContext, R.drawable.ico_cube_02_step1_indicate));
            } else {
                mBinding.ivIndicate.setImageDrawable(ResourcesUtil.getDrawable(mContext, R.drawable.ico_cube_02_step2_indicate));
            }
            mBinding.tvNext.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.selector_blue_button_bg));
        } else if (currentStep == 3 || currentStep == 4) {
            mBinding.llStart.setVisibility(View.GONE);
            mBinding.llContnet.setVisibility(View.GONE);
            mBinding.llOperation.setVisibility(View.GONE);
            mBinding.llRotateDevice.setVisibility(View.VISIBLE);
            mBinding.tvStep34Info.setVisibility(View.VISIBLE);
            mBinding.ivIndicate.setVisibility(View.INVISIBLE);

            // Steps 3 and 4 share the rotate layout; they differ only in showing the angle ring or
            // the length-correction block.
            if (currentStep == 3) {
                mBinding.flCorrectionAngle.setVisibility(View.VISIBLE);
                mBinding.llCorrectionLen.setVisibility(View.GONE);
            } else {
                mBinding.flCorrectionAngle.setVisibility(View.GONE);
                mBinding.llCorrectionLen.setVisibility(View.VISIBLE);
            }
        }

        if (currentStep == 0) {
            Glide.with(mContext).load(R.drawable.gif_p2p_center_point).placeholder(R.drawable.gif_p2p_center_point).into(mBinding.ivStart);
            mBinding.tvNext.setText(ResourcesUtil.getString(mContext, R.string.cube_02_start));
        } else if (currentStep == 1) {
            mBinding.ivImage.setImageDrawable(ResourcesUtil.getDrawable(mContext, R.drawable.ico_point_to_point_step1));
            mBinding.tvText.setText(ResourcesUtil.getString(mContext, R.string.cube_02_point_to_point_step1));
            mBinding.tvNext.setText(ResourcesUtil.getString(mContext, R.string.cube_02_next));
            // Placeholder shown until the first reading for this step arrives.
            mBinding.tvLen.setText("----");
        } else if (currentStep == 2) {
            mBinding.ivImage.setImageDrawable(ResourcesUtil.getDrawable(mContext, R.drawable.ico_point_to_point_step2));
            mBinding.tvText.setText(ResourcesUtil.getString(mContext, R.string.cube_02_point_to_point_step2));
            mBinding.tvNext.setText(ResourcesUtil.getString(mContext, R.string.cube_02_next));
            mBinding.tvLen.setText("----");
        } else if (currentStep == 3) {
            mBinding.tvStep34Info.setText(ResourcesUtil.getString(mContext, R.string.cube_02_romote_device));
        } else if (currentStep == 4) {
            // If steps 1 or 2 were skipped, the stored positions keep earlier values or their
            // initial zeros.
            mDistanceToMidpoint = (float) CenterFinderUtils.calcCenterFinderLength(mPosition1Distance, mPosition1Angle, mPosition2Distance, mPosition2Angle);
            mBinding.tvStep34Info.setText(ResourcesUtil.getString(mContext, R.string.cube_02_place_target_plate));
            // Placeholder until the next step-4 reading fills it.
            mBinding.tvCorrectionValue.setText("----");
            mBinding.ivCorrectionLen.setImageDrawable(ResourcesUtil.getDrawable(mContext, R.drawable.ico_correction_len_2));
        }
    }

    /**
     * Pending 2-second timer, started when the angle lines up in step 3. It is disposed when the
     * angle leaves tolerance or the step changes to anything but 3. A new timer starts only when
     * none is running.
     */
    Disposable mCorrectCompensationDisposable;


    /**
     * Swaps the background and icon between two drawable sets according to the receiving flag.
     */
    private void setReceiveStatus(boolean isRecive) {
        if (isRecive) {
            mBinding.ivReceiveStatus.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.selector_stop_receiving_button));
            mBinding.ivReceiveStatus.setImageDrawable(ResourcesUtil.getDrawable(mContext, R.drawable.ico_stop_receiving));
        } else {
            mBinding.ivReceiveStatus.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.selector_start_receiving_button));
            mBinding.ivReceiveStatus.setImageDrawable(ResourcesUtil.getDrawable(mContext, R.drawable.ico_start_receiving));
        }
    }

    /**
     * Handles one parsed packet for the current step. A non-zero status opens an error page;
     * otherwise the packet's length and angle are used as the current step requires.
     */
    private void receiveData(MCube02Data mCube02Data) {
        // The suffix comes from the shown label, not the stored index. "inch" becomes "in" and
        // "meter" becomes "m", "mm" and "cm" are kept as they are, and "ft-in" gets an empty
        // suffix.
        String unit = mBinding.toolBarUnit.getText().toString();
        if (unit.equalsIgnoreCase("inch")) {
            unit = "in";
        } else if (unit.equalsIgnoreCase("ft-in")) {
            unit = "";
        } else if (unit.equalsIgnoreCase("meter")) {
            unit = "m";
        }

        if (mCube02Data.getStatus() == 0) {
            // The value is converted with the stored index; the unit button keeps that index equal
            // to the shown label's position in mUnits.
            int unitIndex = AppConfig.getRemoteCurrentUnitIndex();
            MeasureUnit measureUnitByIndex = CommonUtil.getMeasureUnitByRemoteUnitIndex(unitIndex);
            String lengthStr = CommonUtil.mmToMeasureUnit(mCube02Data.getLen(), measureUnitByIndex);
            // The angle is formatted to one decimal and parsed back, so every stored or compared
            // angle carries that formatting.
            String angle = CommonUtil.format(mCube02Data.getAngle(), 1);

            if (mCurrentStep == 1) {
                // Each new reading overwrites the stored position, so the last reading before Next
                // is the one kept.
                mPosition1Distance = mCube02Data.getLen();
                mPosition1Angle = Float.parseFloat(angle);
                mBinding.tvLen.setText(lengthStr + " " + unit);
            } else if (mCurrentStep == 2) {
                mPosition2Distance = mCube02Data.getLen();
                mPosition2Angle = Float.parseFloat(angle);
                mBinding.tvLen.setText(lengthStr + " " + unit);
            } else if (mCurrentStep == 3) {
                // Offset between the live angle and the direction that CenterFinderUtils derives
                // from both stored positions.
                float angleOfAE = CenterFinderUtils.angleOfAE(mPosition1Distance, mPosition1Angle, mPosition2Distance, mPosition2Angle);
                float offsetAngle = (float) CenterFinderUtils.calcOffsetAngle(angleOfAE, Float.parseFloat(angle));
                mBinding.tvCorrectionValue.setText(String.format("%s°", CommonUtil.format(offsetAngle, 2)));
                // Offsets within 0.28 degrees count as aligned and are snapped to zero for
                // drawing. Example: an offset of -0.2 gives f = 0, a full 360 arc and the aligned
                // prompt. An offset of 5 gives f = 5, a rotation of 355 and the slow-rotate
                // prompt.
                float f = Math.abs(offsetAngle);
                f = f <= 0.28f ? 0 : f;

                mBinding.arcView.setAngles(-90, 360 - f);
                mBinding.ivDevice.setRotation(360 - f);

                mBinding.arcView.setArcColor(Color.parseColor("#FFB16D"));
                // Beyond 7 degrees the general rotate prompt is shown and any pending timer is
                // cancelled.
                if (f > 7 && f <= 360) {
                    mBinding.tvStep34Info.setText(ResourcesUtil.getString(mContext, R.string.cube_02_romote_device));
                    if (mCorrectCompensationDisposable != null && !mCorrectCompensationDisposable.isDisposed()) {
                        mCorrectCompensationDisposable.dispose();
                    }
                }

                if (f > 0.28f && f <= 7) {
                    mBinding.tvStep34Info.setText(ResourcesUtil.getString(mContext, R.string.cube_02_slowly_rotate_device));
                    if (mCorrectCompensationDisposable != null && !mCorrectCompensationDisposable.isDisposed()) {
                        mCorrectCompensationDisposable.dispose();
                    }
                } else if (f <= 0.28f) {
                    mBinding.arcView.setArcColor(Color.parseColor("#EEFFB4"));
                    mBinding.tvStep34Info.setText(ResourcesUtil.getString(mContext, R.string.cube_02_great_angle_aligned));

                    // Repeated aligned readings do not restart the timer. The jump therefore
                    // happens 2 seconds after the first aligned reading, unless a later reading
                    // outside tolerance cancels it first.
                    if (mCorrectCompensationDisposable == null || mCorrectCompensationDisposable.isDisposed()) {
                        mCorrectCompensationDisposable = Observable.timer(2000, TimeUnit.MILLISECONDS).
                                observeOn(AndroidSchedulers.mainThread()).
                                subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Throwable {
                                        // Observed on the main thread because it updates views.
                                        mCurrentStep = 4;
                                        setCurrentStepStatus(mCurrentStep);
                                    }
                                });
                    }

                }
            } else if (mCurrentStep == 4) {
                // Step 4 keeps checking the angle. Drifting past 0.28 degrees sends the flow back
                // to step 3, and that reading is not used for the length.
                float angleOfAE = CenterFinderUtils.angleOfAE(mPosition1Distance, mPosition1Angle, mPosition2Distance, mPosition2Angle);
                float offsetAngle = (float) CenterFinderUtils.calcOffsetAngle(angleOfAE, Float.parseFloat(angle));

                if (Math.abs(offsetAngle) > 0.28f) {
                    mCurrentStep = 3;
                    setCurrentStepStatus(3);
                    return;
                }

                // The tolerance grows with distance: bottom = len × 0.005 + 3. Example: len 2000
                // gives 13, so offsets from -13 to 13 count as done. With a target of 1980, the
                // offset is 20, which is over 13, so the positive branch runs.
                float offset = Float.parseFloat(CommonUtil.format(mCube02Data.getLen() - mDistanceToMidpoint, 1));
                float bottom = mCube02Data.getLen() * 0.005f + 3.0f;
                // Inside the band, the shown value is forced to 0.0 followed by the unit suffix.
                if (offset <= bottom && offset >= -bottom) {
                    // 调整完成
                    lengthStr = String.format("%s %s", 0.0f, unit);
                    mBinding.tvStep34Info.setText(ResourcesUtil.getString(mContext, R.string.cube_02_completed));
                    mBinding.ivStatus.setImageDrawable(ResourcesUtil.getDrawable(mContext, R.drawable.ico_correction_len_correct));
                    mBinding.ivCorrectionLen.setVisibility(View.GONE);
                    mBinding.ivCorrectionLenGif.setVisibility(View.GONE);

                } else if (offset > bottom) {
                    // 超过 moving farther away,靠近
                    lengthStr = String.format("%s %s", CommonUtil.mmToMeasureUnit(offset, measureUnitByIndex), unit);
                    // Positive offset: the reading is longer than the target, and the signed
                    // offset is converted to the current unit for display.
                    mBinding.tvStep34Info.setText(ResourcesUtil.getString(mContext, R.string.cube_02_move_further_away));
                    Glide.with(mContext).load(R.drawable.gif_move_closer).placeholder(R.drawable.gif_move_closer).into(mBinding.ivCorrectionLenGif);
                    mBinding.ivStatus.setImageDrawable(ResourcesUtil.getDrawable(mContext, R.drawable.ico_correction_len_1));
                    mBinding.ivCorrectionLenGif.setVisibility(View.VISIBLE);
                    mBinding.ivCorrectionLen.setVisibility(View.GONE);
                } else {
                    // moving closer 远离
                    lengthStr = String.format("%s %s", CommonUtil.mmToMeasureUnit(offset, measureUnitByIndex), unit);
                    // Negative offset: the reading is shorter than the target, and the signed
                    // offset is passed to mmToMeasureUnit.
                    mBinding.tvStep34Info.setText(ResourcesUtil.getString(mContext, R.string.cube_02_move_closer));
                    Glide.with(mContext).load(R.drawable.gif_move_further_away).placeholder(R.drawable.gif_move_further_away).into(mBinding.ivCorrectionLenGif);
                    mBinding.ivStatus.setImageDrawable(ResourcesUtil.getDrawable(mContext, R.drawable.ico_correction_len_1));
                    mBinding.ivCorrectionLenGif.setVisibility(View.VISIBLE);
                    mBinding.ivCorrectionLen.setVisibility(View.GONE);
                }

                mBinding.tvCorrectionValue.setText(lengthStr);
            }
        } else {
            // Non-zero device status: the container shows an error page for that status, and the
            // step state stays as it is.
            mRemoteControlFragment.addFragment(ErrorDialogFragment.newInstance(mCube02Data.getStatus()));
        }
    }

    /**
     * Registered and removed together with the notify listener; every handler is empty, so
     * connection events change nothing here.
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
        public void onCharacteristicChanged(byte[] date) {
            // While receiving is paused, packets are dropped rather than queued.
            if (!isReceive) {
                return;
            }

            ReadData readData = new ReadData(date);
            // Only packets whose number field reads E2 are parsed; all others are ignored.
            if (readData.getNo().equalsIgnoreCase("E2")) {
                MCube02Data mCube02Data = DataParserUtil.parserMCube02DeviceData(readData.getContent());
                receiveData(mCube02Data);
            }
        }
    };
}
