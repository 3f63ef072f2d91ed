// Stand-in for the ad service's ad sizes: no network, no real ads.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();
}
