/*
 * Starts two loads at construction. "universites", with the w_2.CACHE option, is decoded into
 * Universite objects by RemoteListSuccessListener kind 1. "NativeAds", with w_2.DEFAULT, is
 * decoded into BannerModal objects by BannerAdsSuccessListener kind 1, which ignores an empty
 * result. The getters hand out the same LiveData as the public fields.
 */
package app.data;

import androidx.lifecycle.MutableLiveData;

import cg.ongsala.sala.ads.salaAds.BannerModal;
import cg.ongsala.sala.model.Universite;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.List;

import ob.w_2;

public final class UniversiteViewModel {
    public final MutableLiveData<List<Universite>> universites;
    public final MutableLiveData<List<BannerModal>> bannerAds;

    public UniversiteViewModel() {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        this.universites = new MutableLiveData<>();
        this.bannerAds = new MutableLiveData<>();
        w_2 cache = w_2.CACHE;
        db.a("universites").h(true).get(cache).addOnSuccessListener(new RemoteListSuccessListener(this, 1));
        // Of the two loads, only this one has a failure listener, and it discards the exception,
        // so a failed fetch leaves bannerAds unset with no log.
        db.a("NativeAds").h(true).get(w_2.DEFAULT).addOnSuccessListener(new BannerAdsSuccessListener(this, 1)).addOnFailureListener(new NoOpFailureListener());
    }

    /** The universites list, as UniversiteFragment reads it. */
    public MutableLiveData<List<Universite>> getUniversities() {
        return universites;
    }

    /** The native ads ("NativeAds"), as UniversiteFragment reads them. */
    public MutableLiveData<List<BannerModal>> getAds() {
        return bannerAds;
    }
}
