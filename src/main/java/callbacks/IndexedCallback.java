/*
 * After a successful consent-info update, hands the activity and the callback, wrapped in a
 * ConsentResultAdapter, to ConsentDialog.loadAndShowIfRequired. That call decides whether a form
 * appears. index is stored but never read.
 */
package callbacks;

import android.app.Activity;

import ads.ConsentInfoRequester;
import ads.ConsentResultAdapter;

import consent.ConsentDialog;
import consent.ConsentState;

/** After a successful consent-info update, shows the consent form if one is required. */
public final class IndexedCallback implements ConsentState.OnConsentInfoUpdateSuccessListener {

    public final int index;
    public final Activity activity;
    public final ConsentInfoRequester.ConsentCallback callback;

    public IndexedCallback(int index, Activity activity, ConsentInfoRequester.ConsentCallback callback) {
        this.index = index;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        ConsentDialog.loadAndShowIfRequired(this.activity, new ConsentResultAdapter(this.callback));
    }
}
