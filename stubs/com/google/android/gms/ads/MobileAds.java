// Stand-in for Google Mobile Ads' MobileAds: a(context, listener) plays initialize(...). There is no
// SDK to start, so initialisation is complete at once and the listener is told so.
package com.google.android.gms.ads;

import adsinit.InitListener;
import android.content.Context;

public final class MobileAds {
    public static void a(Context context, InitListener listener) {
        // Called synchronously here, whereas MobileAds.initialize reports completion later,
        // asynchronously.
        listener.onInitialized();
    }
}
