/*
 * Holds app-wide theme constants and two screen sizes that computeScreenSize overwrites from an
 * activity's display metrics; until it runs, both stay at 300 px. dpToPixels converts
 * density-independent sizes to pixels for that calculation.
 */
package com.dalvitra.fancykeyboard.mylove;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;

@SuppressLint("NewApi")
public class ThemeConstants {
	
	public static String themePrefsName = "THEME_PREFS";
	public static String adRequestCode = "5632";
	
	public static String packageNameExtra = "com.dalvitra.fancykeyboard.PACKAGE_NAME";
	public static String actionSetTheme = "com.dalvitra.fancykeyboard.ACTION_SET_THEME";
	
	/**
	 * halfScreenWidth ends up as half the display width minus a 5 dp margin, not a plain half.
	 */
	public static int halfScreenWidth = 300; 
	public static int screenHeight = 300;
	
	public static int dpToPixels(Context ctx, int size)
	{
		// This scales by the density, e.g. 5 dp at density 2 gives 10 px.
		return Math.round(size * ctx.getResources().getDisplayMetrics().density);
		
	}
	
	public static void computeScreenSize(AppCompatActivity act)
	{
		DisplayMetrics dm = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		halfScreenWidth = dm.widthPixels;
		halfScreenWidth /= 2;
		screenHeight = dm.heightPixels;
		
		// For example, 1080 px wide at density 3 gives 540 - 15 = 525.
		halfScreenWidth -= ThemeConstants.dpToPixels(act, 5);
		
	}
	
}
