// Stand-in for Google Mobile Ads' InterstitialAd: a load completes (later, on the main thread, no
// network) with an ad that has nothing to show, so show() reports it shown and then dismissed.
package g7;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import u6.g_2;
import u6.l_2;

public final class a_2 {
    private l_2 callback;

    public static void load(Context context, String adUnitId, g_2 request, b_2 loadCallback) {
        // Always succeeds, unlike the real network load, which can fail.
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new a_2()));
    }

    public void setFullScreenContentCallback(l_2 callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (callback != null) {
            callback.c();
            callback.a();
        }
    }
}
