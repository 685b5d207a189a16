package com.zalranex.android_milkshakethreekf;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
