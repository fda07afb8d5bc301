// Stand-in for the UMP consent SDK's ConsentForm: its dismissed listener, and
// loadAndShowIfRequired (UserMessagingPlatform.loadAndShowConsentFormIfRequired): no form is
// ever required here, so the listener hears at once that it closed without error.
package consent;

import android.app.Activity;

public final class ConsentDialog {
    public interface ResultListener {
        void onResult(ConsentError error);
    }

    public static void loadAndShowIfRequired(Activity activity, ResultListener listener) {
        listener.onResult(null);
    }
}
