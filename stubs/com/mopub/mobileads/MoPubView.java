/*
 * Stand-in for the ad view of MoPub's ad SDK, an ad service that is not rebuilt here
 * and that no registry serves as a jar. It is a plain View that layouts can inflate,
 * with only the members the app calls; it shows and fetches no ad.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MoPubView extends View {

	public MoPubView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdUnitId(String adUnitId) {
		// no ad is fetched, so the unit id is not kept
	}

	public void loadAd() {
		// no ad is fetched
	}

	public void destroy() {
		// nothing to release
	}
}
