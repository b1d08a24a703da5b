/*
 * Exposes Bluetooth scan-request and connection-status LiveData for the main screen; MainFragment
 * posts status here from BLE callbacks.
 */
package com.torvolio.robbiva.module.main;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.clj.fastble.data.BleDevice;
import com.torvolio.robbiva.constant.ConnBleStatus;
import com.torvolio.robbiva.helper.BleHelper;

public class MainVM extends ViewModel {

    private static final String TAG = "MainVM";

    private final MutableLiveData<Boolean> isForegroundLiveData = new MutableLiveData<>();

    private final MutableLiveData<BleDevice> searchBleDevice = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isStartScanBleLiveData = new MutableLiveData<>();
    private final MutableLiveData<ConnBleStatus> connBleStatusLiveData = new MutableLiveData<>();

    private final BleHelper mBleHelper;

    public MainVM() {
        mBleHelper = BleHelper.getInstance();
    }

    /**
     * postValue makes this safe to call from any thread; several posts before the main thread runs
     * keep only the last value.
     */
    public void startScanBle() {
        isStartScanBleLiveData.postValue(true);
    }

    public LiveData<Boolean> getIsStartScanBleLiveData() {
        return isStartScanBleLiveData;
    }

    public LiveData<ConnBleStatus> getConnBleStatusLiveData() {
        return connBleStatusLiveData;
    }

    /**
     * Called from BLE callbacks and a background timer, so postValue is used instead of setValue,
     * which would require the main thread.
     */
    public void setConnBleStatus(ConnBleStatus connBleStatus) {
        connBleStatusLiveData.postValue(connBleStatus);
    }
}
