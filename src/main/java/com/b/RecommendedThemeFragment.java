/*
 * Works the same way as OnlineThemeFragment, but it pulls from AppConfig's recommended folder into
 * its own grid and layout. onCreateView checks connectivity and starts LoadRecommendedThemesTask.
 * In the background the task stores the fetched list in loadedThemes. On the UI thread it binds
 * that list through a ThemeAdapter and hides the please-wait text. The fragment field loadedThemes
 * is the only link between the background step and the UI step.
 */
package com.b;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.melvetia.AppConfig;
import com.melvetia.AppsDataFetcher;
import com.dalvitra.fancykeyboard.mylove.ConnectivityChecker2;
import com.dalvitra.fancykeyboard.mylove.R;
import com.dalvitra.fancykeyboard.mylove.ThemeConstants;

import java.util.ArrayList;

public class RecommendedThemeFragment extends Fragment {
    GridView gridView;
    ThemeAdapter adapter;
    /**
     * Static and overwritten by every new instance of this class in onCreateView.
     */
    public static String actionTitle;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    String token;
    public ArrayList<String> themeItems = new ArrayList<String>();
    ArrayList<String> loadedThemes = null;
    View rootView;
    TextView waitText;

    public RecommendedThemeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle savedInstanceState) {

        rootView = inf.inflate(R.layout.themerecommanded_theme, container, false);
        gridView = (GridView) rootView.findViewById(R.id.gvfree);
        actionTitle = getResources().getString(R.string.action_theme);

        prefs = getContext().getSharedPreferences(ThemeConstants.themePrefsName, Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // The token saved under "tokenid" is sent with the fetch; an empty string is used when
        // none is stored.
        token = prefs.getString("tokenid", "");
        waitText = (TextView) rootView.findViewById(R.id.pleasewait);

        if (ConnectivityChecker2
                .getInstance(getActivity().getApplicationContext()).isConnected(getActivity().getApplicationContext()))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // Uses the thread pool on API 11 and above so this fetch is not queued behind
                // other AsyncTasks on the serial default executor.
                new LoadRecommendedThemesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                new LoadRecommendedThemesTask().execute();
            }
        else {
            // When offline no fetch starts, and the grid is never populated for this view.
            waitText.setText("Please Connect To Internet..!");
        }

        return rootView;
    }

    private class LoadRecommendedThemesTask extends AsyncTask<Void, Void, Void> {

        protected Void loadThemes(Void... params) {
            AppsDataFetcher fetcher = new AppsDataFetcher();
            loadedThemes = fetcher.fetchThemeUrls(getActivity(), token, AppConfig.recommendedFolder);
            // Cancellation after the fetch discards the list, so the post-execute step draws
            // nothing.
            if (this.isCancelled()) {
                loadedThemes = null;
            }
            return null;
        }

        protected void showThemes(Void result) {
            super.onPostExecute(result);
            // Any exception while binding is ignored; the user then keeps seeing the wait text.
            try {
                // A null list leaves the grid unset and the wait text visible.
                if (loadedThemes != null) {
                    adapter = new ThemeAdapter(getActivity(), loadedThemes);
                    gridView.setAdapter(adapter);
                    gridView.setVisibility(View.VISIBLE);
                    waitText.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            return loadThemes(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            showThemes(result);
        }
    }
}
