/*
 * Provides the standard options menu and maps its items to share, rate, more-apps and finish
 * actions on the given activity.
 */
package com.landavio.activities.plugins;

import android.view.MenuItem;

import com.landavio.activities.LandaVioActivity;
import com.landavio.utils.R;

public class LandaVioDefaultMenuPlugin implements LandaVioMenuPlugin {

	@Override
	public int getMenuResourceId() {
		return R.menu.menu;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item,
			LandaVioActivity activity) {
		// Stays true for handled items; unknown ids make it return false so a caller or a subclass
		// can handle them instead.
		boolean ret = true;

		// library resource ids are not constants, so no switch here
		int itemId = item.getItemId();
		if (itemId == R.id.shareMenuItem) {
			activity.shareApp();
		} else if (itemId == R.id.rateMenuItem || itemId == R.id.rate2MenuItem) {
			activity.showRateApp();
		} else if (itemId == R.id.moreMenuItem || itemId == R.id.moreAppsMenuItem) {
			activity.showMoreApps();
		} else if (itemId == R.id.exit2MenuItem) {
			activity.finish();
		} else {
			ret = false;
		}

		return ret;
	}

}
