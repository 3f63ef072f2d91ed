/*
 * Home screen with a banner ad at the bottom, a button that opens ThemeChangeThemeActivity, and a
 * menu for the privacy policy, rating and the intro. The theme button first checks that the
 * package named by the packagename string resource is installed. If it is not, the button shows a
 * lock dialog whose OK area and top-level layout open that package's store page. Back opens an
 * exit confirmation instead of leaving.
 */
package com.dalvitra.fancykeyboard.mylove;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dalvitra.fancykeyboard.basetheme.ThemeFGImageView;
import com.dalvitra.fancykeyboard.store.ThemeChangeThemeActivity;

public class ThemeStartActivity extends AppCompatActivity
{
    ImageView themeButton;
    ImageView moreButton;
    Dialog lockDialog;
    /**
     * Width-to-height ratio handed to the lock dialog's ThemeFGImageView, which derives its height
     * from it.
     */
    float aspectRatio;

    /**
     * Returns false only for NameNotFoundException; other exceptions propagate to the caller.
     */
    private static boolean isPackageInstalled(String packagename, Context context)
    {
        try
        {
            context.getPackageManager().getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }

    /**
     * Builds a new dialog on every call and keeps it in lockDialog. The image height then follows
     * its width: a 396 px wide view gives 396 / 1.9789474 = 200.1, rounded up to 201.
     */
    public void showLockDialog()
    {
        lockDialog = new Dialog(ThemeStartActivity.this);
        lockDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        lockDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        lockDialog.setContentView(R.layout.themelock_dialog);
        ThemeFGImageView fgImg = (ThemeFGImageView) lockDialog.findViewById(R.id.fgimageView);
        aspectRatio = 1.9789474f;
        fgImg.setAspectRatio(aspectRatio);
        // CENTER_CROP fills the fixed-ratio box, cutting off the parts of the image that fall
        // outside it.
        fgImg.setScaleType(ImageView.ScaleType.CENTER_CROP);

        lockDialog.setCancelable(true);
        lockDialog.setCanceledOnTouchOutside(true);
        lockDialog.show();
        RelativeLayout ok =(RelativeLayout) lockDialog.findViewById(R.id.ok);
        ok.setOnClickListener(new MarketClickListener());
        // The top-level layout gets the same listener as the OK area, so tapping the dialog body
        // also opens the store page.
        RelativeLayout topParent=(RelativeLayout)lockDialog.findViewById(R.id.top_parent);
        topParent.setOnClickListener(new MarketClickListener());
    }

    /**
     * Opens the store page of the package named by the packagename resource. It tries the market:
     * scheme first, falls back to the web page when no app handles that scheme, and shows a toast
     * if both fail.
     */
    class MarketClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v) {
            try {
                Uri uri = Uri
                        .parse("market://details?id="+getResources().getString(R.string.packagename));
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(i);

            } catch (Exception e) {
                try {
                    Uri uri = Uri
                            .parse("https://play.google.com/store/apps/details?id=" + getResources().getString(R.string.packagename));
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(i);
                } catch (Exception e1) {
                    Toast.makeText(getApplicationContext(), "Playstore is Not Installed...!", 2).show();
                }

            }
        }

    }

    public void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                ThemeStartActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        // Not cancelable, so only Yes or No closes it: Yes finishes this activity, No just
        // dismisses the dialog.
        builder.setMessage("Are you sure you want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                                int id) {
                                finish();
                            }
                        })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; leaving needs Yes in the confirmation dialog.
        showExitDialog();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.themeactivity_start);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);

        themeButton = (ImageView) findViewById(R.id.ivsettheme);
        moreButton = (ImageView) findViewById(R.id.btnmore);

        RelativeLayout adViewLayout = (RelativeLayout) findViewById(R.id.bottom);
        // The banner is added into the bottom layout, built with the application context.
        AdsHelper.showBanner(getApplicationContext(), adViewLayout);

        /*
        *Opens the theme screen, or the lock dialog if the keyboard app is missing
         */
        themeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checked on every tap, so installing the package while this screen stays open
                // unlocks the theme screen on the next tap.
                boolean themeKeyboard = isPackageInstalled(getResources().getString(R.string.packagename), getApplicationContext());
                if (themeKeyboard) {
                    Intent themeActivity = new Intent(ThemeStartActivity.this, ThemeChangeThemeActivity.class);
                    startActivity(themeActivity);
                } else {
                    showLockDialog();
                }


            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Anchored to the more button, with items from the privacy menu resource.
                    PopupMenu popup = new PopupMenu(ThemeStartActivity.this, moreButton);
                    MenuInflater inflater = popup.getMenuInflater();
                    inflater.inflate(R.menu.privacy, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            Intent intent;
                            if (item.getItemId() == R.id.privacy) {
                                intent = new Intent(ThemeStartActivity.this, ThemePrivacyPolicyActivity.class);
                            } else if (item.getItemId() == R.id.rateus) {
                                try {
                                    // Rating targets this app's own package, not the packagename
                                    // resource used by the lock dialog, and has no web fallback.
                                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                                    rateIntent.setData(Uri.parse("market://details?id=" + getPackageName()));
                                    startActivity(rateIntent);
                                } catch (Exception e) {
                                    Toast.makeText(getApplicationContext(), "Playstore is Not Installed...!", 2).show();
                                }
                                // Returns early because rating starts its own activity; only the
                                // privacy and intro branches reach the shared startActivity.
                                return true;
                            } else if (item.getItemId() == R.id.intro) {
                                // Rerunning the intro from here shows the slides again; since the
                                // seen flag is already set, finishing it drops back to this
                                // screen.
                                intent = new Intent(ThemeStartActivity.this, ThemeAppIntroActivity.class);
                            } else {
                                // Items other than the three known ids are consumed without doing
                                // anything.
                                return true;
                            }
                            startActivity(intent);
                            return true;
                        }
                    });
                    popup.show();
                } catch (Exception e) {
                    // A failure while building or showing the popup is logged under the tag Error,
                    // and the tap does nothing else.
                    Log.i("Error", e.getMessage());
                }
            }
        });

    }
    
}
