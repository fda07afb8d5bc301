/*
 * Shared success callback whose kind picks the target it feeds. Kinds 0 and 1 decode a result into
 * BannerModal lists for EnterpriseViewModel or UniversiteViewModel. Kind 2 shows a count on a
 * BadgeDrawable. Any other kind completes a TaskCompletionSource with the raw result. The target
 * must have the type its kind expects, or the cast throws ClassCastException.
 */
package app.data;

import cg.ongsala.sala.ads.salaAds.BannerModal;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;

import ob.s_2;

public final class BannerAdsSuccessListener implements OnSuccessListener {
    public final int kind;
    public final Object target;

    public BannerAdsSuccessListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object object) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                EnterpriseViewModel enterpriseViewModel = (EnterpriseViewModel) obj;
                s_2 enterpriseAdsSnapshot = (s_2) object;
                // An empty result leaves banners untouched, so any earlier list keeps showing;
                // only a non-empty h() replaces it.
                if (enterpriseAdsSnapshot.h().size() > 0) {
                    ArrayList enterpriseAds = enterpriseAdsSnapshot.i(BannerModal.class);
                    enterpriseViewModel.banners.setValue(enterpriseAds);
                    return;
                }
                return;
            case 1:
                UniversiteViewModel universiteViewModel = (UniversiteViewModel) obj;
                s_2 universiteAdsSnapshot = (s_2) object;
                // Same rule as kind 0: with no ads the earlier bannerAds value, or none, stays.
                if (universiteAdsSnapshot.h().size() > 0) {
                    ArrayList universiteAds = universiteAdsSnapshot.i(BannerModal.class);
                    universiteViewModel.bannerAds.setValue(universiteAds);
                    return;
                }
                return;
            case 2:
                BadgeDrawable badge = (BadgeDrawable) obj;
                s_2 countSnapshot = (s_2) object;
                // With a result the badge shows the size of h(), for example 3 entries give "3"; a
                // null result hides the badge instead of showing 0.
                if (countSnapshot != null) {
                    badge.setVisible(true);
                    badge.setNumber(countSnapshot.h().size());
                    return;
                }
                badge.setVisible(false);
                return;
            default:
                // Reached by any kind other than 0 to 2, for example 3 or -1; the result is passed
                // through unchanged.
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj;
                taskCompletionSource.setResult(object);
                return;
        }
    }
}
