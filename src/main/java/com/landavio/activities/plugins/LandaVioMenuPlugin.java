/*
 * Supplies an options menu resource and handles item selections for a LandaVioActivity.
 */
package com.landavio.activities.plugins;

import android.view.MenuItem;

import com.landavio.activities.LandaVioActivity;

public interface LandaVioMenuPlugin {

	int getMenuResourceId();

	boolean onOptionsItemSelected(MenuItem item, LandaVioActivity activity);
}
