// Stand-in for the UMP consent SDK's ConsentDebugSettings and its Builder (test device ids).
package consent;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public final class DebugSettings {
    public static final class Builder {
        public final List<String> testDeviceIds = new ArrayList<>();

        public Builder(Context context) {
        }

        public DebugSettings build() {
            // Drops testDeviceIds, which the SDK's settings keep.
            return new DebugSettings();
        }
    }
}
