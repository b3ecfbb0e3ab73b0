/*
 * Routes app logging through one switch so it can be silenced in one place. Each v/d/i/w/e
 * overload passes its level to printLog, with TAG as the default tag. printLog writes nothing
 * while IS_SHOW_LOG is false, which is its starting value.
 */
package com.bellevio.news.utils;

import android.util.Log;

/**
 * 项目统一Log工具类
 */
public class KLog {
    /**是否输出日志**/
    public static boolean IS_SHOW_LOG = false;
    /**日志输出TAG**/
    public static final String TAG = "BSTCNews";
    /**VERBOSE**/
    public static final int V = 0x1;
    /**DEBUG**/
    public static final int D = V + 1;
    /**INFO**/
    public static final int I = D + 1;
    /**WARN**/
    public static final int W = I + 1;
    /**ERROR**/
    public static final int E = W + 1;

    public static void v(Object msg) {
        printLog(V, TAG, msg);
    }

    public static void v(String tag, Object msg) {
        printLog(V, tag, msg);
    }

    public static void d(Object msg) {
        printLog(D, TAG, msg);
    }

    public static void d(String tag, Object msg) {
        printLog(D, tag, msg);
    }

    public static void i(Object msg) {
        printLog(I, TAG, msg);
    }

    public static void i(String tag, Object msg) {
        printLog(I, tag, msg);
    }

    public static void w(Object msg) {
        printLog(W, TAG, msg);
    }

    public static void w(String tag, Object msg) {
        printLog(W, tag, msg);
    }

    public static void e(Object msg) {
        printLog(E, TAG, msg);
    }

    public static void e(String tag, Object msg) {
        printLog(E, tag, msg);
    }

    /**
     * Levels run from V=1 to E=5, and a type outside that range matches no case and prints
     * nothing. msg.toString() is called only when logging is on, so a null msg throws a
     * NullPointerException only then.
     */
    public static void printLog(int type, String tag, Object msg) {
        if (!IS_SHOW_LOG) return;

        switch (type) {
            case V:
                Log.v(tag, msg.toString());
                break;
            case D:
                Log.d(tag, msg.toString());
                break;
            case I:
                Log.i(tag, msg.toString());
                break;
            case W:
                Log.w(tag, msg.toString());
                break;
            case E:
                Log.e(tag, msg.toString());
                break;
        }
    }
}
