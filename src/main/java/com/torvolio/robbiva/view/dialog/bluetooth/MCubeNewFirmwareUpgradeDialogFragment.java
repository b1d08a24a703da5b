/*
 * Presents a bottom-anchored dialog that offers a firmware upgrade for one device, then turns into
 * a progress and completion view as the caller reports progress. The device name from the
 * arguments only selects the icon. Button taps go to the registered FirmwareUpgradeEventLinstener,
 * with code 1 for upgrade and 3 for cancel. The caller drives the state: setEventLinstener must be
 * called before any tap, and setUpgradeProgress may only be called after onCreateView has created
 * the binding. A flag debounces the upgrade button, and either a three-second timer or
 * setClickableNewFirmwareByTrue turns it back on.
 */
package com.torvolio.robbiva.view.dialog.bluetooth;

import android.app.Dialog;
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

import com.torvolio.robbiva.FirmwareUpgradeEventLinstener;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.databinding.DialogFragmentMcubeNewFirmwareUpgradeBinding;
import com.torvolio.robbiva.helper.BleHelper;
import com.torvolio.robbiva.util.ResourcesUtil;
import com.torvolio.robbiva.util.SystemUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class MCubeNewFirmwareUpgradeDialogFragment extends DialogFragment {

    private static final String TAG = "BluetoothDialogFragment";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private DialogFragmentMcubeNewFirmwareUpgradeBinding mBinding;

    private String mDeviceName;
    private String mDeviceMac;

    private BleHelper mBleHelper;

    /**
     * Guards the upgrade button against repeated taps; each accepted tap clears it, and the timer
     * in the click handler or setClickableNewFirmwareByTrue sets it again.
     */
    private boolean isClickableNewFirmware = true;

    private FirmwareUpgradeEventLinstener eventLinstener;

    public MCubeNewFirmwareUpgradeDialogFragment() {

    }

    /**
     * When onCreate reads the arguments back, the first one is stored as the device name and the
     * second as the MAC address.
     */
    public static MCubeNewFirmwareUpgradeDialogFragment newInstance(String param1, String param2) {
        MCubeNewFirmwareUpgradeDialogFragment fragment = new MCubeNewFirmwareUpgradeDialogFragment();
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

    public void setEventLinstener(FirmwareUpgradeEventLinstener eventLinstener){
        this.eventLinstener = eventLinstener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_mcube_new_firmware_upgrade, container, false);
        mBleHelper = BleHelper.getInstance();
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
            // Changing gravity to BOTTOM only takes effect once the attributes are handed back
            // through setAttributes.
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            dialog.getWindow().setAttributes(layoutParams);
        }
    }

    /**
     * Re-enables the upgrade button at once instead of waiting for the three-second timer to do
     * it.
     */
    public void setClickableNewFirmwareByTrue(){
        this.isClickableNewFirmware = true;
    }

    private void initView() {
        // The device type derived from the name picks the icon; a type outside 1 to 5 leaves
        // whatever image the layout defines.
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

        mBinding.tvUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps while the flag is cleared are dropped: a second tap one second after the
                // first is ignored, while a tap more than three seconds later goes through again.
                if(!isClickableNewFirmware) return;
                isClickableNewFirmware = false;

                // Observable.timer emits a single value after 3000 ms, and the subscriber does
                // nothing but restore the flag.
                Observable.timer(3000,
                                TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Throwable {
                                isClickableNewFirmware = true;
                            }
                        });
                eventLinstener.event(1);
            }
        });

        mBinding.tvRemindLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports code 3 before closing, while Remind Later and Done close without
                // notifying the listener.
                eventLinstener.event(3);
                dismiss();
            }
        });

        mBinding.tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Starts in the offer state: device icon with Upgrade and Remind Later. The progress area,
        // Cancel and Done stay hidden until setUpgradeProgress is called.
        mBinding.ivDevice.setVisibility(View.VISIBLE);
        mBinding.tvUpgrade.setVisibility(View.VISIBLE);
        mBinding.tvRemindLater.setVisibility(View.VISIBLE);
        mBinding.tvDone.setVisibility(View.GONE);
        mBinding.tvCancel.setVisibility(View.GONE);
        mBinding.llUpgradeInfo.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Every call switches the dialog from the offer view to the upgrade view: it hides the device
     * icon, shows the progress area and makes the toolbar invisible while keeping its space.
     * Progress is read as a percentage. Values from 0 up to below 100 show Cancel and a text such
     * as "42.5%" for 42.5f, and 100 or more show the success icon with Done. A negative value
     * leaves the buttons and indicators as they were.
     */
    public void setUpgradeProgress(float progress) {

        mBinding.ivDevice.setVisibility(View.GONE);
        mBinding.llUpgradeInfo.setVisibility(View.VISIBLE);
        mBinding.toolBar.setVisibility(View.INVISIBLE);


        if(progress >= 0 && progress < 100){
            mBinding.tvUpgrade.setVisibility(View.GONE);
            mBinding.tvRemindLater.setVisibility(View.GONE);
            mBinding.tvDone.setVisibility(View.GONE);
            mBinding.tvCancel.setVisibility(View.VISIBLE);

            mBinding.ivSuccess.setVisibility(View.GONE);

            mBinding.tvProgress.setText(progress+"%");

            mBinding.progressBar.setVisibility(View.VISIBLE);
            mBinding.tvProgress.setVisibility(View.VISIBLE);
        }else if(progress >= 100){
            mBinding.tvUpgrade.setVisibility(View.GONE);
            mBinding.tvRemindLater.setVisibility(View.GONE);

            mBinding.ivSuccess.setVisibility(View.VISIBLE);
            mBinding.tvDone.setVisibility(View.VISIBLE);
            mBinding.tvCancel.setVisibility(View.GONE);

            mBinding.progressBar.setVisibility(View.GONE);
            mBinding.tvProgress.setVisibility(View.GONE);
        }


        // The bar is updated in every case, including after the completion branch has hidden it.
        mBinding.progressBar.setProgress(progress);
    }


    @Override
    public void dismiss() {
        if (getDialog() != null && getDialog().isShowing()) {
            getDialog().dismiss();
        }
    }
}
