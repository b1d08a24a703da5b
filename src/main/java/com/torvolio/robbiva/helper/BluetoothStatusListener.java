/*
 * Callback for adapter changes: true when on, false when off.
 */
package com.torvolio.robbiva.helper;

public interface BluetoothStatusListener {
    void onStatusChanged(boolean state);
}
