/*
 * Receives broadcasts delivered to this receiver and does nothing with the context or intent.
 */
package com.torvolio.robbiva.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
