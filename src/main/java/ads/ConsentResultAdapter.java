/*
 * Lets a consent dialog report its outcome to a ConsentCallback by passing the error, or null,
 * through unchanged.
 */
package ads;

import consent.ConsentDialog;
import consent.ConsentError;

/** Forwards consent form results to a consent callback. */
public final class ConsentResultAdapter implements ConsentDialog.ResultListener {

    public final ConsentInfoRequester.ConsentCallback callback;

    public ConsentResultAdapter(ConsentInfoRequester.ConsentCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(ConsentError consentError) {
        this.callback.onConsentError(consentError);
    }
}
