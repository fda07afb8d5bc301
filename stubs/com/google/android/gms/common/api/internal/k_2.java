// Stand-in for Play Services' OnConnectionFailedListener (not served), as a type only.
package com.google.android.gms.common.api.internal;

public interface k_2 {
}
