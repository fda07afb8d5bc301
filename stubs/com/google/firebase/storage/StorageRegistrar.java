// Stand-in (plain, members used only) for Storage's component registrar, which is not served; named as the merged callback code names it.
package com.google.firebase.storage;

import components.Container;

public final class StorageRegistrar {
    public static Object a(StorageRegistrar registrar, Container container) {
        return null;
    }
}
