// Stand-in (plain, members used only) for in-app messaging's component registrar, which is not served; named as the merged callback code names it.
package com.google.firebase.inappmessaging;

import components.Container;

public final class FirebaseInAppMessagingRegistrar {
    public static Object a(FirebaseInAppMessagingRegistrar registrar, Container container) {
        return null;
    }
}
