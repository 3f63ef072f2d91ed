/*
 * Backs a grid of theme cards, one per path string in the list it is given; the list is held by
 * reference, not copied. getView recycles rows through ViewHolder and derives a package name and
 * display title from each path. It loads the thumbnail from that path with Ion and wires the
 * install button to the package's Play Store page. On about half of the install clicks, the
 * adapter first sets the pending store fields on ThemeChangeThemeActivity and tries an
 * interstitial ad. In that case it opens the store itself only when no ad was shown.
 */
package com.b;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.koushikdutta.ion.Ion;
import com.dalvitra.fancykeyboard.mylove.AdsHelper;
import com.dalvitra.fancykeyboard.mylove.R;
import com.dalvitra.fancykeyboard.mylove.ThemeConstants;
import com.dalvitra.fancykeyboard.store.ThemeChangeThemeActivity;

import java.util.ArrayList;
import java.util.Random;

@SuppressLint("NewApi")
public class ThemeAdapter extends BaseAdapter {
    LayoutInflater inflater;
    /**
     * The empty initial list is replaced by the constructor argument.
     */
    ArrayList<String> themePaths = new ArrayList<String>();
    RelativeLayout.LayoutParams itemParams;
    ViewHolder holder;
    Activity activity;
    final int thumbSize = 128;

    public ThemeAdapter(Activity activity, ArrayList<String> themeAssets) {
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
        themePaths = themeAssets;
        // Every row gets the same size: half the screen width wide and 20dp less than that tall.
        itemParams = new RelativeLayout.LayoutParams(ThemeConstants.halfScreenWidth, ThemeConstants.halfScreenWidth - ThemeConstants.dpToPixels(activity, 20));
    }

    public String getThemePath(int position) {
        return themePaths.get(position);
    }


    /**
     * Tries the market: URI first; if starting it throws, it falls back to the web store page, and
     * only if that also throws does it show a toast.
     */
    public void openInStore(String pkgName) {
        try {
            String url = "market://details?id=" + pkgName;
            Uri marketUri = Uri
                    .parse(url);
            final Intent marketIntent = new Intent(
                    Intent.ACTION_VIEW, marketUri);

            activity.startActivity(marketIntent);

        } catch (final Exception ex) {
            try {
                // The market link could not be opened; use the web store page.
                Uri webUri = Uri
                        .parse("https://play.google.com/store/apps/details?id=" + pkgName);
                final Intent webIntent = new Intent(
                        Intent.ACTION_VIEW, webUri);

                activity.startActivity(webIntent);
            } catch (final Exception e) {
                Toast.makeText(activity, "Playstore is Not Installed...!", 2).show();
            }
        }
    }

    @Override
    public int getCount() {
        return themePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return getThemePath(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // holder is a field shared by all getView calls and is reassigned on each one, so it
        // always refers to the row being bound.
        holder = null;

        // New rows are inflated without a parent and sized from itemParams; recycled rows reuse
        // the holder kept in their tag.
        if (convertView == null) {

            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.themerecommended_item,
                    null);

            holder.title = (TextView) convertView.findViewById(R.id.themeName);
            holder.thumb = (ImageView) convertView.findViewById(R.id.item);
            holder.installButton = (ImageButton) convertView.findViewById(R.id.ibinstall);
            holder.container = (LinearLayout) convertView.findViewById(R.id.main_relative);
            holder.container.setLayoutParams(itemParams);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String packageName = getThemePath(position).substring(
                getThemePath(position).lastIndexOf(
                        "/") + 1, getThemePath(position).lastIndexOf(
                        "."));
        // The last dotted segment with its first letter upper-cased: "com.foo.bar" gives "bar",
        // then "Bar". An empty segment makes substring(0, 1) throw.
        String name = packageName.substring(packageName.lastIndexOf(".") + 1);
        String title = name.substring(0, 1).toUpperCase() + name.substring(1);
        holder.title.setText(title);

        // The placeholder shows until the image loads; a load call that throws is only printed and
        // the title stays set.
        try {
            Ion.with(holder.thumb)
                    .placeholder(R.drawable.load_icon)
                    .load(getThemePath(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.installButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Recomputed from the final position when clicked, using the same derivation as
                // the title.
                String packageName = getThemePath(position).substring(
                        getThemePath(position).lastIndexOf(
                                "/") + 1, getThemePath(position).lastIndexOf(
                                "."));

                Random random = new Random();
                // nextInt(2) yields 0 or 1, so this branch runs on about half of the clicks.
                if (random.nextInt(2) == 1) {
                    // The flags are set before the ad attempt. If showInterstitial returns true,
                    // the method returns without opening the store. If it returns false, the store
                    // opens below with the flags still set.
                    ThemeChangeThemeActivity.pendingPlayStore = true;
                    ThemeChangeThemeActivity.pendingPackageName = packageName;
                    if (AdsHelper.showInterstitial(activity)) return;
                }
                openInStore(packageName);
            }
        });

        return convertView;
    }

    class ViewHolder {

        TextView title;
        ImageView thumb;
        ImageButton installButton;
        LinearLayout container;
    }
}
