/*
 * Holds the app's custom C2D_MESSAGE permission name as a string constant.
 */
package com.zalranex.android_milkshakethreekf;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.zalranex.android_milkshakethreekf.permission.C2D_MESSAGE";
    }
}
