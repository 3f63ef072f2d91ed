/*
 * Intro slide that holds the user back until a package, named by the packagename string resource,
 * is installed. canMoveFurther asks the package manager on each call, and the intro shows the
 * error text when it returns false. The slide's image button opens that package's store page. It
 * tries the market: scheme first, then the web store page, and shows a toast if neither opens or
 * the package is already installed.
 */
package com.dalvitra.fancykeyboard.mylove;

import agency.tango.materialintroscreen.SlideFragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

@SuppressLint("NewApi")
public class InstallSlideFragment extends SlideFragment {

    ImageView installButton;
    /**
     * The NameNotFoundException thrown for an absent package is the only signal checked; other
     * exceptions propagate.
     */
    private static boolean isPackageInstalled(String packagename, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    @Override
    public int backgroundColor() {
        // Both colour methods return a resource id, not a resolved colour value.
        return R.color.backnextcolor;
    }

    @Override
    public int buttonsColor() {
        return R.color.backnextcolor;
    }

    @Override
    public boolean canMoveFurther() {
        // Nothing is cached, so the call right after the package is installed returns true.
        if (
                isPackageInstalled(getResources().getString(R.string.packagename), getContext())
                ) {
            return true;
        }
        else {
            return false;
        }
    }
    @Override
    public String cantMoveFurtherErrorMessage() {
        return "Install Fancy Keyboard to move further";
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater .inflate(R.layout.themecustom_slide1, container, false);
        installButton=(ImageView)view.findViewById(R.id.btn_install);
        installButton.setOnClickListener(new InstallClickListener());
        return view;
    }

    class InstallClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {


            if (!isPackageInstalled(getResources().getString(R.string.packagename), getContext()))
            {
                try {
                    // startActivity throws when no app handles market: links, which sends control
                    // to the web-page fallback.
                    Uri uri = Uri.parse("market://details?id="+getResources().getString(R.string.packagename));
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(i);

                }
                catch (Exception e)
                {
                    try {
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="+getResources().getString(R.string.packagename));
                        Intent i = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(i);
                    }
                    catch (Exception e1)
                    {
                        // Reached only when neither link can be opened.
                        Toast.makeText(getContext(), "Playstore is Not Installed...!", 2).show();
                    }

                }

            }
            else
            {
                Toast.makeText(getContext(), "Already Installed..!", 2).show();
            }

        }
    }
}
