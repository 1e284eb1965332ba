/*
 * Click handler that, on every click, asks the stored LandaVioActivity to start the Activity class
 * fixed at construction.
 */
package com.landavio.listeners;

import android.app.Activity;
import android.view.View;

import com.landavio.activities.LandaVioActivity;

public class StartActivityOnClickListener implements View.OnClickListener {
	
	private Class<? extends Activity> clazz;
	private LandaVioActivity parentActivity;

	public StartActivityOnClickListener(LandaVioActivity parentActivity, Class<? extends Activity> activityClassToStart) {
		super();
		this.parentActivity = parentActivity;
		this.clazz = activityClassToStart;
	}

	public void onClick(View v) {
		// Uses the parent's own startActivity overload taking a Class; a null parent fails here,
		// at click time.
		parentActivity.startActivity(clazz);
	}
}
