/*
 * Host adapter (Robolectric), not app logic: replaces Robolectric's recording shadow of
 * TabActivity with one that implements nothing, so that the framework's own code runs.
 */
package com.landavio.host;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(TabActivity.class)
public class ShadowTabActivity extends ShadowActivity {
}
