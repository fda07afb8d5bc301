// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (AdLoadCallback<InterstitialAd>).
package g7;

import u6.m_2;

public abstract class b_2 {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(m_2 error) {
    }
}
