/*
 * Splash screen that writes a "tokenid" preference and then, after two seconds, opens the intro or
 * the start screen depending on the "AppIntro" flag, then closes itself. Pressing back removes the
 * pending launch, so no screen opens after the user has left.
 */
package com.dalvitra.fancykeyboard.mylove;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.melvetia.AppsDataFetcher;

public class ThemeSplashActivity extends Activity
{
	SharedPreferences preferences;
    SharedPreferences.Editor editor;
    
	Handler handler = new Handler();
	
	Runnable launchRunnable = new Runnable(){

		@Override
		public void run() 
		{ 
			// The flag is written by ThemeAppIntroActivity only when its slides are completed.
			if(!preferences.getBoolean("AppIntro", false))
			{
				startActivity(new Intent(getApplicationContext(), ThemeAppIntroActivity.class));
			}
			else
			{
				Intent i = new Intent(ThemeSplashActivity.this,ThemeStartActivity.class);
				startActivity(i);
			}
            ThemeSplashActivity.this.finish();
		}};

	public void scheduleLaunch() 
	{
		handler.postDelayed(launchRunnable, 2000);
	}

	@Override
	public void onBackPressed() 
	{
		try 
		{
			handler.removeCallbacks(launchRunnable);
	 	} 
		catch (Exception e) {
		}
		
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.themeactivity_splash);

		preferences = this.getSharedPreferences(ThemeConstants.themePrefsName,Context.MODE_PRIVATE);

	    editor = preferences.edit();

		// The token is the plain concatenation of three static constants. It is written with
		// commit, which saves synchronously, before the launch is scheduled.
		editor.putString("tokenid",ConnectivityChecker.projectId+AppsDataFetcher.clientId+ThemeConstants.adRequestCode);
		editor.commit();

        scheduleLaunch();
	}
}
