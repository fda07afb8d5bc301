// Stand-in (plain, members used only) for protobuf's ByteString, which is not served; named as the merged
// callback code names it.
package com.google.protobuf;

public final class h_2 {
}
