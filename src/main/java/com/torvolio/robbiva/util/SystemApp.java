/*
 * A process-wide registry of activities. Callers add and remove activities, and exitSystem calls
 * finish on each one still held, leaving the stack as it is.
 */
package com.torvolio.robbiva.util;

import android.app.Activity;

import java.util.Stack;

public class SystemApp {

	private static SystemApp mInstance;
	private Stack<Activity> statck = new Stack<Activity>();

	private SystemApp() {
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public synchronized static SystemApp getInstance() {
		if (mInstance == null) {
			mInstance = new SystemApp();
		}
		return mInstance;
	}

	public void addStack(Activity activity) {
		statck.add(activity);
	}

	public void delActivity(Activity activity) {
		statck.remove(activity);
	}

	public void exitSystem() {
		for (Activity activity : statck) {
			if (activity != null) {
				activity.finish();
			}
		}
	}

}
