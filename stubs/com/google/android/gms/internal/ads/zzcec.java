// Stand-in for Google Mobile Ads' internal logger: zzl(message, error) logs an error.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzcec {
    public static void zzl(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
