/*
 * Full-screen intro that shows four slides and, when they are completed, records in shared
 * preferences that the intro was seen. The splash screen reads the same "AppIntro" flag to choose
 * between this intro and the start screen.
 */
package com.dalvitra.fancykeyboard.mylove;

import agency.tango.materialintroscreen.MaterialIntroActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

@SuppressLint("NewApi")
public class ThemeAppIntroActivity extends MaterialIntroActivity {
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);

        preferences = this.getSharedPreferences(ThemeConstants.themePrefsName,Context.MODE_PRIVATE);
        editor = preferences.edit();

        addSlide(new InstallSlideFragment());
        addSlide(new CustomThemeSlideTwoFragment());
        addSlide(new CustomThemeSlideThreeFragment());
        addSlide(new CustomThemeSlideFourFragment());
    }

    @Override
    public void onFinish() {
        // On the first completion the flag is saved and the start screen opened. On later runs,
        // such as from the start screen's menu, the activity only finishes, returning to the
        // screen below it.
        if (!preferences.getBoolean("AppIntro", false)) {
            editor = preferences.edit();
            editor.putBoolean("AppIntro", true);
            editor.apply();

            Intent i = new Intent(getApplicationContext(), ThemeStartActivity.class);
            startActivity(i);
        }
        finish();
    }
}
