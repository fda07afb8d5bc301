// Stand-in for Play Services' ClientSettings (not served), as a type only.
package com.google.android.gms.common.internal;

public class c_2 {
}
