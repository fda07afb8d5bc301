/*
 * Starts two loads when built. Clubs come from "clubs_anglais" with the w_2.CACHE option and are
 * decoded by ClubsSuccessListener kind 0. Ads come from "NativeAds" with w_2.DEFAULT and are
 * decoded by NativeAdsSuccessListener kind 0, which leaves banners unset when no ads come back.
 * Both LiveData are reachable through getters as well as the public fields.
 */
package app.data;

import androidx.lifecycle.MutableLiveData;

import cg.ongsala.sala.ads.salaAds.BannerModal;
import cg.ongsala.sala.model.EnglishClub;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.List;

import ob.w_2;

public final class EnglishClubViewModel {
    public final MutableLiveData<List<BannerModal>> banners;
    public final MutableLiveData<List<EnglishClub>> clubs;

    public EnglishClubViewModel() {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        this.banners = new MutableLiveData<>();
        this.clubs = new MutableLiveData<>();
        w_2 cache = w_2.CACHE;
        db.a("clubs_anglais").h(true).get(cache).addOnSuccessListener(new ClubsSuccessListener(this, 0));
        db.a("NativeAds").h(true).get(w_2.DEFAULT).addOnSuccessListener(new NativeAdsSuccessListener(this, 0));
    }

    /** The clubs list, as EnglishClubFragment reads it. */
    public MutableLiveData<List<EnglishClub>> getData() {
        return clubs;
    }

    /** The native ads ("NativeAds"), as EnglishClubFragment reads them. */
    public MutableLiveData<List<BannerModal>> getState() {
        return banners;
    }
}
