/*
 * Holds logging and stopwatch hooks whose bodies are all empty, so calls to them do nothing and
 * produce no output.
 */
package com.ralvirex.premiumapp3.debug;

import android.annotation.SuppressLint;

public class Debug {
    private static final String TAG = "predebug";
    private static final boolean DEBUG_OFF_OVERRIDE = false;

    @SuppressLint("TTNonMonotonicTime")
    public static long StopWatchStart() {
        // Always returns 0, so a start time passed on to StopWatchStop carries no timing.
        return 0L;
    } // StopWatchStart


    @SuppressLint("TTNonMonotonicTime")
    public static void StopWatchStop(String s, long t) {
    } // StopWatchStop


    @SuppressLint("TTNonMonotonicTime")
    public static void info() {
    } // info


    public static void debug(String s) { } // debug
    public static void warn(String s) { } // warn


    @SuppressLint("TTNonMonotonicTime")
    public static void info(String s) {
    } // info


    @SuppressLint("TTNonMonotonicTime")
    public static void infoHighRes() {
    } // infoHighRes


    public static void error(String s) {
    } // error


    @SuppressLint("TTNonMonotonicTime")
    public static void dumpResourceId(int resId) {
    }

} // class Debug
