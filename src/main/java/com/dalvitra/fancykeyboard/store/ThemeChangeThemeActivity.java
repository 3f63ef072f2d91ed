/*
 * Hosts a three-tab theme browser whose ViewPager shows the apply, online and recommended
 * fragments, with a banner ad at the bottom and an interstitial loaded on create. Back presses
 * from the hardware key or the header arrow go through the interstitial first. onAdClosed then
 * either finishes the activity or, when pendingPlayStore and pendingPackageName are set, opens
 * that app's Play Store page.
 */
package com.dalvitra.fancykeyboard.store;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.astuetz.PagerSlidingTabStrip;
import com.b.OnlineThemeFragment;
import com.b.RecommendedThemeFragment;
import com.b.ThemeApplyFragment;
import com.dalvitra.fancykeyboard.mylove.AdsHelper;
import com.dalvitra.fancykeyboard.mylove.R;
import com.dalvitra.fancykeyboard.mylove.ThemeConstants;

import uk.co.androidalliance.edgeeffectoverride.ViewPager;

@SuppressLint("NewApi")
public class ThemeChangeThemeActivity extends AppCompatActivity implements
		AdsHelper.AdCloseListener {

	ViewPager viewPager;
	ThemePagerAdapter pagerAdapter;

	ThemeApplyFragment themeFragment;
	public RecommendedThemeFragment recommendedFragment;
	public OnlineThemeFragment onlineFragment;
	/**
	 * Tab order here must match the cases in getItem, and getCount is taken from this array's
	 * length.
	 */
	private String tabTitles[] = new String[] { "Theme", "Online",
			"Recommended" };

	ImageView backButton;
	PagerSlidingTabStrip tabStrip;
	
	/**
	 * Public and static, so they can be set without a reference to this activity; onCreate clears
	 * both.
	 */
	public static boolean pendingPlayStore = false;
	public static String pendingPackageName = null;

	class ThemePagerAdapter extends FragmentPagerAdapter {

		public ThemePagerAdapter(FragmentManager fm) {
			super(fm);

			// The constructor fills the outer activity's fragment fields, so they stay null until
			// onCreate builds this adapter.
			onlineFragment = new OnlineThemeFragment();
			recommendedFragment = new RecommendedThemeFragment();
			themeFragment = new ThemeApplyFragment();

		}

		// Returns the fragment shown on the given tab
		@Override
		public Fragment getItem(int position) {
			switch (position) {
			case 0:
				return themeFragment;
			case 1:
				return onlineFragment;

			case 2:
				return recommendedFragment;
				
			// Any position outside 0 to 2 falls back to the theme tab.
			default:
				return (themeFragment);
			}

		}

		@Override
		public int getCount() {
			return tabTitles.length;
		}

		/**
		 * Unlike getItem, this indexes the array directly, so position must be 0 to 2.
		 */
		@Override
		public CharSequence getPageTitle(int position) {
			// Generate title based on item position
			return tabTitles[position];
		}

	}

	@Override
	public void onAdClosed() {
		if (!pendingPlayStore) 
			finish();
		else {
			// If the flag is set without a package name, nothing happens: the activity stays open
			// and the flag stays set.
			if (pendingPackageName != null) {
				openPlayStore(pendingPackageName);
				pendingPlayStore = false;
				pendingPackageName = null;
			}
		}
	}
	
	public void openPlayStore(String application) {
		try {
			// The market scheme is tried first; if no activity handles it, startActivity throws
			// and the web URL is tried instead.
			Uri uri = Uri.parse("market://details?id=" + application);
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(goToMarket);
		} catch (Exception e) {
			try {
				Uri uri = Uri
						.parse("https://play.google.com/store/apps/details?id="
								+ application);
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(goToMarket);
			} catch (Exception e2) {
				Toast.makeText(getApplicationContext(),
						"Playstore is Not Installed...!", 2)
						.show();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// A true result from showInterstitial absorbs the back press, leaving onAdClosed to finish
		// the activity; false falls through to normal back handling.
		if (!AdsHelper.showInterstitial(ThemeChangeThemeActivity.this))
			super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.theme_selection_layout);

		// Static flags outlive an activity instance, so each new one starts with no pending Play
		// Store visit.
		pendingPlayStore = false;
		pendingPackageName = null;
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		ThemeConstants.computeScreenSize(ThemeChangeThemeActivity.this);

		ViewCompat.setElevation(findViewById(R.id.header),
				getResources().getDimension(R.dimen.toolbar_elevation));
		
		
		RelativeLayout bottomLayout = (RelativeLayout) findViewById(R.id.bottom);
		AdsHelper.showBanner(getApplicationContext(), bottomLayout);

		viewPager = (ViewPager) findViewById(R.id.viewPager);

		pagerAdapter = new ThemePagerAdapter(getSupportFragmentManager());

		viewPager.setAdapter(pagerAdapter);

		viewPager.setOffscreenPageLimit(0);

		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		tabStrip.setIndicatorColor(Color.parseColor("#3b8200"));

		backButton = (ImageView) findViewById(R.id.ivback);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		tabStrip.setViewPager(viewPager);
		tabStrip.setTextColor(Color.WHITE);
		// The size is scaled by density here, so 15 at density 2 gives 30.
		tabStrip.setTextSize((int) (15 * getResources().getDisplayMetrics().density));

		AdsHelper.loadInterstitial(getApplicationContext(), this);

	}

}
