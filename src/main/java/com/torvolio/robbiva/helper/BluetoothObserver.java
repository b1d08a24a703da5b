/*
 * Listens for system Bluetooth adapter state broadcasts and tells every listener in the list it
 * was given, passing true when the adapter turns on and false when it turns off; other states are
 * ignored. The list is held by reference, so listeners added to it later are told as well. A flag
 * keeps the receiver from being registered twice or unregistered when it is not registered.
 */
package com.torvolio.robbiva.helper;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.util.List;

public class BluetoothObserver {
    private final Context mContext;
    private final List<BluetoothStatusListener> listeners;
    private static final String TAG = BluetoothObserver.class.getSimpleName();
    /**
     * True between a successful register and the matching unregister.
     */
    private boolean mRegisterFlag = false;
    private BluetoothReceiver mBleReceiver;

    public BluetoothObserver(Context mContext, List<BluetoothStatusListener> listeners) {
        this.mContext = mContext;
        this.listeners = listeners;
        this.mBleReceiver = new BluetoothReceiver(this);
    }

    /**
     * 监听蓝牙开启/关闭的广播
     */
    public void registerStatusChangeReceiver() {

        if (!mRegisterFlag) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            mContext.registerReceiver(mBleReceiver, filter);
            mRegisterFlag = true;
        }

    }

    /**
     * Any exception from unregistering is caught and printed, and the flag then stays set.
     */
    public void unregisterReceiver() {
        try {
            if (mRegisterFlag) {
                mContext.unregisterReceiver(mBleReceiver);
                mRegisterFlag = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static nested class that reaches the listener list through the observer it holds.
     */
    static class BluetoothReceiver extends BroadcastReceiver {
        private BluetoothObserver mObserver;

        public BluetoothReceiver(BluetoothObserver mObserver) {
            this.mObserver = mObserver;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // 如果Observer为空，直接return。
            if (mObserver == null) {
                return;
            }
            // 如果listener为空，直接return。
            List<BluetoothStatusListener> listeners = mObserver.listeners;
            if (listeners == null) {
                return;
            }
            // 监听蓝牙开关
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // Defaults to -1 when the extra is missing, which matches neither branch, so
                // nothing is sent.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                if (blueState == BluetoothAdapter.STATE_ON) {
                    Log.e(TAG, "系统蓝牙开启");
                    for (BluetoothStatusListener listener : listeners) {
                        listener.onStatusChanged(true);
                    }
                } else if (blueState == BluetoothAdapter.STATE_OFF) {
                    Log.e(TAG, "系统蓝牙已关闭");
                    for (BluetoothStatusListener listener : listeners) {
                        listener.onStatusChanged(false);
                    }
                }
            }
        }
    }
}
