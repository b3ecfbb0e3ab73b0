/*
 * Stand-in for com.umeng.commonsdk.UMConfigure (Umeng common SDK, not served by the Maven registry). This build sends
 * no analytics, so pre-init and the log switch do nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static void preInit(Context context, String appkey, String channel) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
