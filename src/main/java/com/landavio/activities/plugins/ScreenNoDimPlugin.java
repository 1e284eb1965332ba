/*
 * Keeps the screen bright while the activity is in the foreground by holding a screen-bright wake
 * lock from resume until pause.
 */
package com.landavio.activities.plugins;

import android.content.Context;
import android.os.PowerManager;

public class ScreenNoDimPlugin implements LandaVioActivityPlugin {

	private PowerManager.WakeLock wakeLock;
	private Context appContext;

	public ScreenNoDimPlugin(Context appContext) {
		this.appContext = appContext;
	}

	private void acquireWakeLock() {
		PowerManager pm = (PowerManager) appContext
				.getSystemService(Context.POWER_SERVICE);
		// A new lock is created on each resume, tagged with this class name; the field keeps only
		// the latest one.
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, getClass()
				.getName());
		wakeLock.acquire();
	}

	private void releaseWakeLock() {
		if (wakeLock != null) {
			wakeLock.release();
		}
	}

	@Override
	public void onPause() {
		releaseWakeLock();
	}

	@Override
	public void onResume() {
		acquireWakeLock();
	}

	@Override
	public void onStop() {
		// do nothing
	}

	@Override
	public void onDestroy() {
		// do nothing
	}

}
