/*
 * Reports whether the device has an active network that is both available and connected, through
 * one shared instance handed out by getInstance.
 */
package com.dalvitra.fancykeyboard.mylove;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class ConnectivityChecker2
{
	static Context appContext;
	ConnectivityManager connectivityManager;
	boolean connected = false;

	private static ConnectivityChecker2 instance = new ConnectivityChecker2();

	public static ConnectivityChecker2 getInstance(Context appCon)
	{
		appContext = appCon;
		return instance;
	}

	public boolean isConnected(Context ctx)
	{
		try
		{
			connectivityManager = (ConnectivityManager) ctx
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager
					.getActiveNetworkInfo();
			// All three checks must hold, and a null NetworkInfo, meaning no active network, gives
			// false.
			connected = (networkInfo != null && networkInfo.isAvailable() && networkInfo
					.isConnected());
			return connected;

		} catch (Exception e)
		{
			System.out.println("CheckConnectivity Exception: "
					+ e.getMessage());
			Log.v("connectivity", e.toString());
		}
		// Reached only when the lookup throws, so the value stored by the last successful call is
		// returned, or false if none has succeeded yet.
		return connected;
	}
}
