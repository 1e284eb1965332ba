/*
 * Host adapter (Robolectric), not app logic: does what the platform does when it binds an app
 * whose targetSdkVersion is 12 or lower, and which Robolectric skips: AsyncTask.execute runs
 * on the thread pool, so that ProgressDrawTask and InitTask run side by side.
 */
package com.landavio.host;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Build;

public class HostApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// HONEYCOMB_MR1 is API 12. Apps with later targets keep the serial default executor.
		if (getApplicationInfo().targetSdkVersion <= Build.VERSION_CODES.HONEYCOMB_MR1) {
			AsyncTask.setDefaultExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}
}
