/*
 * Passes the error from a failed consent-info update to the callback unchanged. Kind is kept but
 * never read.
 */
package ads;

import consent.ConsentError;
import consent.ConsentState;

/** Hands a failed consent-info update to the consent callback. */
public final class ConsentFailureForwarder implements ConsentState.OnConsentInfoUpdateFailureListener {

    public final ConsentInfoRequester.ConsentCallback callback;
    public final int kind;

    public ConsentFailureForwarder(ConsentInfoRequester.ConsentCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onConsentInfoUpdateFailure(ConsentError error) {
        // Nothing is retried or logged here, so the callback alone decides what a failure means.
        this.callback.onConsentError(error);
    }
}
