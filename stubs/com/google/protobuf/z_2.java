// Stand-in (plain, members used only) for protobuf's ProtobufList, which is not served; named as the merged callback code names it.
package com.google.protobuf;

public final class z_2 {
    public interface d_2<E> extends java.util.List<E> {
    }
}
