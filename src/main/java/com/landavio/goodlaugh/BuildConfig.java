package com.landavio.goodlaugh;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
