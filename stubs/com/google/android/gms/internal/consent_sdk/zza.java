// Stand-in for the UMP consent SDK's internal component holder: zza(context).zzb() plays
// UserMessagingPlatform.getConsentInformation(context), the one consent information of the app.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public final class zza {
    private static final zza INSTANCE = new zza();
    private final zzj consentInformation = new zzj();

    public static zza zza(Context context) {
        return INSTANCE;
    }

    public zzj zzb() {
        return consentInformation;
    }
}
