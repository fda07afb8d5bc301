// Stand-in for Play Services' ConnectionCallbacks (not served), as a type only.
package com.google.android.gms.common.api.internal;

public interface d_2 {
}
