/*
 * Handles the ads SDK initialization callback started by AdInitializer.
 */
package ads;

import adsinit.InitListener;

public final class InitLogger implements InitListener {

    @Override
    public final void onInitialized() {
        String logTag =
            AdInitializer.TAG;
    }
}
