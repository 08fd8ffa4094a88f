// Stand-in for the ad SDK's interstitial ad: a request loads an ad at once, and a shown ad is
// closed on the main looper's next turn.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class g {
    private a_2 listener;
    private boolean loaded;

    public g(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a(c_2 request) {
        loaded = true;
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> listener.a());
    }
}
