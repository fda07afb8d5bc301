// Stand-in (plain, members used only) for the Crashlytics native component holder, which is not served; named as the merged callback code names it.
package crashreports;

import java.util.concurrent.atomic.AtomicReference;

public final class NativeComponentHolder {
    public final AtomicReference<NativeComponent> component = new AtomicReference<>();
}
