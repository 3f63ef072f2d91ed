/*
 * Checks the theme grids of the theme screen against the theme service AppStart runs over its
 * themes folder. serve writes theme files under the app's token folder. shownGrid waits until the
 * screen's load shows a grid, and title reads a cell's label. Tests cover which themes are listed,
 * the recommended tab and its install control, failing service calls and the offline message.
 */
package com.dalvitra.fancykeyboard.mylove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dalvitra.fancykeyboard.store.ThemeChangeThemeActivity;
import com.melvetia.AppConfig;
import com.melvetia.AppsDataFetcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ThemeListsTest {

    /**
     * The token the splash stores on launch; folder paths and expected URLs are built from it.
     */
    static final String TOKEN = "1561452214564545632";

    // Puts just these theme files in the service's folder for the app's token
    static void serve(String folder, String... files) throws IOException {
        // Folder layout the service reads: package id, then token, then the list's folder.
        File dir = new File(AppStart.themes, AppConfig.packageId + "/" + TOKEN + "/" + folder);
        dir.mkdirs();
        // Deletes what an earlier serve left in the same folder, so only the named files remain.
        for (File old : dir.listFiles()) {
            old.delete();
        }
        for (String file : files) {
            // Each file holds one byte; the checks below read only names and URLs.
            Files.write(new File(dir, file).toPath(), new byte[] {1});
        }
    }

    static GridView shownGrid(Activity activity, int id) throws InterruptedException {
        // Polls up to 200 times, 50 ms apart, about ten seconds in all: each round runs queued
        // main-looper work, and the real sleep gives work on other threads time to finish.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            GridView grid = (GridView) activity.findViewById(id);
            if (grid != null && grid.getVisibility() == View.VISIBLE) {
                return grid;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the grid was not shown");
    }

    static String title(GridView grid, int position) {
        // Builds a cell fresh from the adapter instead of reading a child already on screen.
        View cell = grid.getAdapter().getView(position, null, grid);
        return ((TextView) cell.findViewById(R.id.themeName)).getText().toString();
    }

    @Test
    public void onlineTabShowsTheThemesNotInstalled() throws Exception {
        // Two files are served and one of those packages is installed, so the grid must drop the
        // installed one.
        serve("OnlineThemesData", "com.example.neon.png", "com.example.installed.png");
        AppStart.install("com.example.installed");

        GridView grid = shownGrid(ThemeScreenTest.openThemeScreen(), R.id.gvonline);
        ListAdapter themes = grid.getAdapter();
        assertEquals(1, themes.getCount());
        // The title comes from the file name: com.example.neon.png shows as Neon.
        assertEquals("Neon", title(grid, 0));
        assertEquals(AppConfig.baseUrl + "wavy.livekeyboard.wavykeyboard/" + TOKEN + "/OnlineThemesData/com.example.neon.png",
                themes.getItem(0));
    }

    @Test
    public void recommendedTabShowsItsOwnFolderAndInstallOpensTheStore() throws Exception {
        serve("OnlineThemesData", "com.example.neon.png");
        serve("Recommanded", "com.example.ocean.png", "com.example.sunset.jpg");
        ThemeChangeThemeActivity activity = ThemeScreenTest.openThemeScreen();
        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Pager item 2 is the Recommended tab, which lists the Recommanded folder rather than
        // OnlineThemesData.
        GridView grid = shownGrid(activity, R.id.gvfree);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Ocean", title(grid, 0));
        // A .jpg is listed as well as a .png: com.example.sunset.jpg shows as Sunset.
        assertEquals("Sunset", title(grid, 1));

        // Half the time the interstitial comes first, and its closing opens the store page.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.ibinstall).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The store page is for the package in the file name, without its extension.
        assertEquals("market://details?id=com.example.sunset", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aFaultOrAFailedCallGivesAnEmptyList() throws Exception {
        serve("OnlineThemesData", "com.example.neon.png");
        ThemeChangeThemeActivity activity = ThemeScreenTest.openThemeScreen();
        // AppConfig fields are static and shared, so they are saved here and restored in finally
        // even if an assertion fails.
        String password = AppConfig.password;
        String serviceUrl = AppConfig.serviceUrl;
        try {
            assertEquals(1, new AppsDataFetcher().fetchThemeUrls(activity, TOKEN, "OnlineThemesData").size());
            // A wrong password makes the call fail, and the fetcher returns an empty list rather
            // than throwing.
            AppConfig.password = "wrong";
            assertTrue(new AppsDataFetcher().fetchThemeUrls(activity, TOKEN, "OnlineThemesData").isEmpty());
            AppConfig.password = password;
            // A connection to port 1 on loopback fails; that too gives an empty list.
            AppConfig.serviceUrl = "http://127.0.0.1:1/AppDataAccessService.asmx";
            assertTrue(new AppsDataFetcher().fetchThemeUrls(activity, TOKEN, "OnlineThemesData").isEmpty());
        } finally {
            AppConfig.password = password;
            AppConfig.serviceUrl = serviceUrl;
        }
    }

    @Test
    public void offlineAsksToConnect() {
        AppStart.goOffline();
        // With no network, the wait label shows the connect message.
        Activity activity = ThemeScreenTest.openThemeScreen();
        assertEquals("Please Connect To Internet..!",
                ((TextView) activity.findViewById(R.id.pleasewait)).getText().toString());
    }
}
