/*
 * Each static helper forwards to one Android or Java constructor or setter, either returning the
 * new object or writing a field on the passed options in place; no state is kept, so calls need no
 * order.
 */
package com.google.firebase

import android.app.NotificationChannel
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorSpace
import com.google.android.material.appbar.AppBarLayout
import dalvik.system.DelegateLastClassLoader
import java.util.Comparator
import java.util.PriorityQueue

object ExternalSyntheticApiModelOutline0 {
    @JvmStatic
    fun setKeyboardNavigationCluster(layout: AppBarLayout, enabled: Boolean) {
        layout.setKeyboardNavigationCluster(enabled)
    }

    @JvmStatic
    fun setOutConfig(options: BitmapFactory.Options, outConfig: Bitmap.Config?) {
        options.outConfig = outConfig
    }

    @JvmStatic
    fun setOutColorSpace(options: BitmapFactory.Options, outColorSpace: ColorSpace?) {
        options.outColorSpace = outColorSpace
    }

    @JvmStatic
    fun setInPreferredColorSpace(options: BitmapFactory.Options, inPreferredColorSpace: ColorSpace?) {
        options.inPreferredColorSpace = inPreferredColorSpace
    }

    @JvmStatic
    fun newNotificationChannel(id: String?, name: CharSequence?, importance: Int): NotificationChannel {
        return NotificationChannel(id, name, importance)
    }

    @JvmStatic
    fun newDelegateLastClassLoader(dexPath: String?, parent: ClassLoader?): DelegateLastClassLoader {
        // The returned loader searches dexPath before asking parent, the reverse of the usual
        // parent-first order.
        return DelegateLastClassLoader(dexPath, parent)
    }

    @JvmStatic
    fun <T> newPriorityQueue(comparator: Comparator<in T>?): PriorityQueue<T> {
        // A null comparator gives natural ordering, so T must then be Comparable or inserts will
        // fail.
        return PriorityQueue(comparator)
    }

    // API-level check placeholders with no body
    @JvmStatic
    fun noOp() {}
    @JvmStatic
    fun noOpAlternate() {}
}
