/*
 * Host adapter (Robolectric), not app logic: replaces Robolectric's recording shadow of
 * TabHost with one that implements nothing, so that the framework's own code runs.
 */
package com.landavio.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(TabHost.class)
public class ShadowTabHost extends ShadowViewGroup {
}
