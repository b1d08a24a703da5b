/*
 * Registers a broadcast receiver whose onReceive does nothing, so any delivered broadcast has no
 * effect.
 */
package com.torvolio.robbiva.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootCompletedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
