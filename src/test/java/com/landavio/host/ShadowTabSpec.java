/*
 * Host adapter (Robolectric), not app logic: replaces Robolectric's recording shadow of
 * TabHost.TabSpec with one that implements nothing, so that the framework's own code runs.
 */
package com.landavio.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

@Implements(TabHost.TabSpec.class)
public class ShadowTabSpec {
}
