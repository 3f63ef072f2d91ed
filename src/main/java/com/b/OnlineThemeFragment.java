/*
 * Shows a grid of themes fetched over the network, or a connect-to-internet message when the
 * connectivity check fails. onCreateView inflates the layout, reads the saved token and starts
 * LoadOnlineThemesTask. The task fetches a list of strings from AppConfig's online themes folder
 * on a background thread and stores it in the fragment's loadedThemes field. Its post-execute step
 * then runs on the UI thread, wraps that list in a ThemeAdapter and swaps the wait text for the
 * grid.
 */
package com.b;

import android.annotation.SuppressLint;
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

public class OnlineThemeFragment extends Fragment {
    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;
    String token;
    /**
     * Static, so the most recently created instance of this class sets the value seen by all of
     * them.
     */
    public static String actionTitle;
    public ArrayList<String> themeItems = new ArrayList<String>();
    GridView gridView;
    ThemeAdapter adapter;
    ArrayList<String> loadedThemes = null;
    View rootView;
    TextView waitText;

    public OnlineThemeFragment() {
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle savedInstanceState) {

        rootView = inf.inflate(R.layout.themeonline_theme, container, false);
        gridView = (GridView) rootView.findViewById(R.id.gvonline);

        actionTitle = getResources().getString(R.string.action_theme);

        prefs = getContext().getSharedPreferences(ThemeConstants.themePrefsName, Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // A missing token falls back to an empty string, which is passed to the fetch unchanged.
        token = prefs.getString("tokenid", "");
        waitText = (TextView) rootView.findViewById(R.id.pleasewait);

        if (ConnectivityChecker2
                .getInstance(getActivity().getApplicationContext()).isConnected(getActivity().getApplicationContext()))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // From API 11 the task goes on the thread pool, so it runs alongside other
                // AsyncTasks instead of waiting behind them on the serial default executor.
                new LoadOnlineThemesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                new LoadOnlineThemesTask().execute();
            }
        else {
            // No task is started on this path, so this message stays until the view is created
            // again.
            waitText.setText("Please Connect To Internet..!");
        }

        return rootView;
    }

    private class LoadOnlineThemesTask extends AsyncTask<Void, Void, Void> {

        protected Void loadThemes(Void... params) {
            AppsDataFetcher fetcher = new AppsDataFetcher();
            loadedThemes = fetcher.fetchThemeUrls(getActivity(), token, AppConfig.onlineThemesFolder);
            // A cancelled task drops its result, so showThemes leaves the grid and wait text as
            // they are.
            if (this.isCancelled()) {
                loadedThemes = null;
            }
            return null;
        }

        protected void showThemes(Void result) {
            super.onPostExecute(result);
            // Exceptions are swallowed, so a failure while building the adapter leaves the wait
            // text showing and the grid unchanged.
            try {
                // Null means the task was cancelled or the fetch returned null; in both cases the
                // wait text stays visible.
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
