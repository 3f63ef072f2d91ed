/*
 * Reports whether the device has an active network that is both available and connected, through
 * one shared instance created when the class loads.
 */
package com.dalvitra.fancykeyboard.mylove;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class ConnectivityChecker {
    static Context appContext;
    ConnectivityManager connectivityManager;
    private static ConnectivityChecker instance = new ConnectivityChecker();
    public static String projectId = "15614522";

    public static ConnectivityChecker getInstance(Context context) {
        // Each call overwrites the static context with the one passed in; the same instance is
        // always returned.
        appContext = context;
        return instance;
    }

    boolean connected = false;

    /**
     * Reads the context argument, not the stored one. If the lookup throws, the field keeps its
     * earlier value, so the call returns the last known result, or false before any success.
     */
    public boolean isConnected(Context context) {
        try {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            connected = networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
        } catch (Exception e) {
            System.out.println("CheckConnectivity Exception: " + e.getMessage());
            Log.v("connectivity", e.toString());
        }

        return connected;
    }
}
