/*
 * Builder whose buildClient returns a new zzv made from the context, looper, client settings and
 * both connection callbacks; the options argument is not passed to it.
 */
package app.auth.client;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.d_2;
import com.google.android.gms.common.api.internal.k_2;
import com.google.android.gms.common.internal.c_2;
import com.google.android.gms.internal.auth_api_phone.zzv;

public final class PhoneAuthClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {
    @Override
    public final com.google.android.gms.common.api.a_2.e_2 buildClient(Context context, Looper looper, c_2 clientSettings, Object options, com.google.android.gms.common.api.internal.d_2 connectionCallbacks, k_2 connectionFailedListener) {
        // A new instance is made on every call.
        return new zzv(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
