// Stand-in for the ad service's ad request: no network, no real ads.
package com.google.android.gms.ads;

public final class c_2 {

    // Builds an ad request
    public static final class a {
        public c_2 a() {
            return new c_2();
        }
    }
}
