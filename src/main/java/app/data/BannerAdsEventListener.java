/*
 * Receives every update of the live banner-ads listener that EmploiViewModel registers and
 * publishes the decoded BannerModal list into the owner's bannerAds LiveData. An error is logged
 * and leaves the previous value in place.
 */
package app.data;

import android.util.Log;

import cg.ongsala.sala.ads.salaAds.BannerModal;

import com.google.firebase.firestore.FirebaseFirestoreException;

import java.util.ArrayList;

import ob.s_2;

public final class BannerAdsEventListener implements ob.g_2 {

    public final EmploiViewModel owner;

    public BannerAdsEventListener(EmploiViewModel vm) {
        this.owner = vm;
    }

    @Override
    public final void a(Object value, FirebaseFirestoreException e) {
        s_2 snapshots = (s_2) value;
        FirebaseFirestoreException error = e;
        EmploiViewModel emploiViewModel = this.owner;
        String str = "o";
        // When an error arrives the snapshot is never read, so a failed update logs under tag "o"
        // and returns without touching bannerAds.
        if (error != null) {
            Log.w(str, "Listen failed.", error);
            return;
        }
        ArrayList ads = snapshots.i(BannerModal.class);
        // MutableLiveData.setValue must run on the main thread, which is where addSnapshotListener
        // delivers when no executor is given.
        emploiViewModel.bannerAds.setValue(ads);
        StringBuilder sb = new StringBuilder();
        sb.append("Current cites in CA: ");
        sb.append(ads);
        Log.d(str, sb.toString());
    }
}
