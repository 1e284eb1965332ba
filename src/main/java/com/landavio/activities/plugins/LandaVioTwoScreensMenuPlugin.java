/*
 * Extends the default menu with two items that switch between two activity classes, and can wire
 * an on-screen button to open a target activity. Items other than the two screen items fall back
 * to the default menu handling.
 */
package com.landavio.activities.plugins;

import android.view.MenuItem;
import android.widget.ImageView;

import com.landavio.activities.LandaVioActivity;
import com.landavio.listeners.StartActivityOnClickListener;
import com.landavio.utils.R;

public class LandaVioTwoScreensMenuPlugin<T extends LandaVioActivity, S extends LandaVioActivity>
		extends LandaVioDefaultMenuPlugin {

	/**
	 * Sentinel meaning no switch button; the short constructor passes it so no view lookup
	 * happens.
	 */
	private static final int UNDEFINED_RESOURCE_ID = -1;

	private Class<T> screen1ActivityClass;
	private Class<S> screen2ActivityClass;

	public LandaVioTwoScreensMenuPlugin(Class<T> screen1ActivityClass,
			Class<S> screen2ActivityClass) {
		this(screen1ActivityClass, screen2ActivityClass,
				UNDEFINED_RESOURCE_ID, null, null);
	}

	public <L extends LandaVioActivity, M extends LandaVioActivity> LandaVioTwoScreensMenuPlugin(
			Class<T> screen1ActivityClass, Class<S> screen2ActivityClass,
			int btnSwitchToOtherScreenResourceId,
			L parentActivity, Class<M> targetClass) {
		this.screen1ActivityClass = screen1ActivityClass;
		this.screen2ActivityClass = screen2ActivityClass;

		// Requires parentActivity to already show a layout containing an ImageView with this id,
		// otherwise the lookup or cast fails.
		if (btnSwitchToOtherScreenResourceId != UNDEFINED_RESOURCE_ID) {
			ImageView btnSwitchToOtherScreen = (ImageView) parentActivity.findViewById(btnSwitchToOtherScreenResourceId);
			btnSwitchToOtherScreen.setOnClickListener(new StartActivityOnClickListener(parentActivity, targetClass));
		}
	}

	@Override
	public int getMenuResourceId() {
		return R.menu.menu_two_screens;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item,
			LandaVioActivity activity) {
		boolean ret = true;

		int itemId = item.getItemId();
		if (itemId == R.id.screen1MenuItem) {
			// Exact class comparison: an instance of a subclass of screen1ActivityClass still
			// starts a new screen 1.
			if (activity.getClass() != screen1ActivityClass)
				activity.startActivity(screen1ActivityClass);
		} else if (itemId == R.id.screen2MenuItem) {
			if (activity.getClass() != screen2ActivityClass)
				activity.startActivity(screen2ActivityClass);
		} else {
			ret = super.onOptionsItemSelected(item, activity);
		}

		return ret;
	}

}
