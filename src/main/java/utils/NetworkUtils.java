/*
 * Holds two static checks. isConnected asks ConnectivityManager for the active network and returns
 * true only while it is connected or connecting. isNetworkAvailable only forwards to
 * app.ui.NetworkUtil.
 */
package utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.fragment.app.FragmentActivity;

import app.ui.NetworkUtil;

/** Network checks used before remote loads. */
public final class NetworkUtils {

    /** True when an active network is connected or connecting. */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Example: in airplane mode there is no active network, so getActiveNetworkInfo returns
        // null and the && stops before any call on it.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public static boolean isNetworkAvailable(FragmentActivity activity) {
        return NetworkUtil.isNetworkAvailable(activity);
    }
}
