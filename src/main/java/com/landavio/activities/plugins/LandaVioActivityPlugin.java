/*
 * Callbacks for activity pause, resume, stop and destroy, implemented by plugins.
 */
package com.landavio.activities.plugins;

public interface LandaVioActivityPlugin {

	/* life cycle events */

	void onPause();

	void onResume();

	void onStop();

	void onDestroy();
}
