// Stand-in for Play Services' SMS Retriever client (auth-api-phone, not served): it connects to
// nothing.
package com.google.android.gms.internal.auth_api_phone;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.internal.d_2;
import com.google.android.gms.common.api.internal.k_2;
import com.google.android.gms.common.internal.c_2;

public final class zzv implements a_2.e_2 {
    public zzv(Context context, Looper looper, c_2 clientSettings, d_2 connectionCallbacks, k_2 connectionFailedListener) {
    }
}
