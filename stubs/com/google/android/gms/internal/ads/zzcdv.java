// Stand-in for Google Mobile Ads' internal ad size helper: zzc(context, width, height, flags) makes
// the anchored adaptive size from the width and height given (in dp).
package com.google.android.gms.internal.ads;

import adviews.BannerSize;
import android.content.Context;

public final class zzcdv {
    public static BannerSize zzc(Context context, int width, int height, int flags) {
        return new BannerSize(width, height);
    }
}
