/*
 * Builds store URLs from string resources with the package name formatted in, and picks random
 * array elements.
 */
package com.landavio.utils;

import android.content.Context;

public class Utils {

	public static final int UNDEFINED_RES_ID = -1;
	
	public static String getMoreAppsUrl(Context context, String pkg) {
		String url = context.getString(R.string.more_apps_url);
		final String amazonUrl = context.getString(R.string.amazon_more_apps_url);
		// Only the amazon more-apps URL gets the package substituted; any other configured URL is
		// returned as is.
		if (amazonUrl.equals(url)) {
			url = String.format(url, pkg);
		}
		return url;
	}
	
	public static String getRateAppUrl(Context context, String pkg) {
		final String url = context.getString(R.string.rate_app_url);
		return String.format(url, pkg);
	}
	
	public static <T> T getRadnomValueFromArray(T[] values) {
		final int index = (int) (Math.random() * values.length);
		return values[index];
	}
}
