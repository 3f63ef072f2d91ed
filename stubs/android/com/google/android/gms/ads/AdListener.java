// Stand-in for the ad service's listener: no network, no real ads.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
