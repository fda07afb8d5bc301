// Stand-in for the UMP consent SDK's ConsentInformation types: the privacy options requirement and
// the listeners of requestConsentInfoUpdate.
package consent;

public interface ConsentState {
    /**
     * Lacks the SDK's UNKNOWN value.
     */
    enum PrivacyRequirement { NOT_REQUIRED, REQUIRED }

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(ConsentError error);
    }
}
