/*
 * Thin wrapper over android.util.Log that puts one fixed tag on every message, so all of the
 * plugin's output can be filtered together.
 */
package com.zalsavex;

import android.util.Log;

/**
 * 日志工具
 */
public class Logger {
    private final static String TAG = "zalsavex";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }
}
