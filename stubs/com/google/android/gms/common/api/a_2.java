// Stand-in for Play Services' Api (auth-api-phone's client needs it; not served): a_3 plays
// Api.AbstractClientBuilder, e_2 plays Api.Client.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.d_2;
import com.google.android.gms.common.api.internal.k_2;
import com.google.android.gms.common.internal.c_2;

public final class a_2 {
    public interface e_2 {
    }

    public abstract static class a_3 {
        public abstract e_2 buildClient(Context context, Looper looper, c_2 clientSettings, Object options, d_2 connectionCallbacks, k_2 connectionFailedListener);
    }
}
