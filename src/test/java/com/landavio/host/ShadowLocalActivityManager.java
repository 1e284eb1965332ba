/*
 * Host adapter (Robolectric), not app logic: the framework starts a tab's activity through
 * ActivityThread.startActivityNow, which Robolectric does not run. This starts it once per id
 * with Robolectric's activity controller and hands its window to the TabHost.
 */
package com.landavio.host;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

@Implements(LocalActivityManager.class)
public class ShadowLocalActivityManager {

	/**
	 * Keyed by tab id. An id seen before gets its existing activity back, so switching tabs keeps
	 * both alive.
	 */
	private final Map<String, Activity> activities = new HashMap<String, Activity>();
	private Activity currentActivity;

	@Implementation
	protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
		Activity activity = activities.get(id);
		if (activity == null) {
			Class<? extends Activity> clazz =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// setup() creates, starts and resumes the tab's activity before its window is handed
			// over.
			activity = Robolectric.buildActivity(clazz, intent).setup().get();
			activities.put(id, activity);
		}
		currentActivity = activity;
		// The TabHost shows this window as the tab's content.
		return activity.getWindow();
	}

	@Implementation
	protected Activity getCurrentActivity() {
		// Null until the first startActivity.
		return currentActivity;
	}

	@Implementation
	protected Activity getActivity(String id) {
		return activities.get(id);
	}
}
