/*
 * Base class for Runnables that are ordered by an integer priority. compareTo reverses the natural
 * order, so an ascending sort puts higher priorities first, and each comparison is logged.
 */
package com.torvolio.robbiva.helper;

import android.util.Log;

public abstract class PriorityRunnable implements Runnable, Comparable<PriorityRunnable> {

    private static final String TAG = PriorityRunnable.class.getSimpleName();

    private Integer priority;
    public PriorityRunnable(int priority) {
        super();
        this.priority = priority;
    }

    @Override
    public int compareTo(PriorityRunnable another) {
        // With this at priority 1 and another at 5, the result is 1, so this sorts after another.
        int result = another.getPriority().compareTo(this.getPriority());
        Log.e(TAG, "another.getPriority():" + another.getPriority() + ", this.getPriority():" + getPriority() + "，" + result);
        return result;
    }

    public Integer getPriority() {
        return priority;
    }
}
