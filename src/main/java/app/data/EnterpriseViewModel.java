/*
 * Starts two loads at construction. "entreprises", with the w_2.CACHE option, is decoded into
 * Entreprise objects by RemoteListSuccessListener kind 0. "NativeAds", with w_2.DEFAULT, is
 * decoded into BannerModal objects by BannerAdsSuccessListener kind 0. The getters return the same
 * LiveData instances as the public fields.
 */
package app.data;

import androidx.lifecycle.MutableLiveData;

import cg.ongsala.sala.ads.salaAds.BannerModal;
import cg.ongsala.sala.model.Entreprise;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.List;

import ob.w_2;

public final class EnterpriseViewModel {
    public final MutableLiveData<List<BannerModal>> banners;

    public final MutableLiveData<List<Entreprise>> enterprises;

    public EnterpriseViewModel() {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        this.banners = new MutableLiveData<>();
        this.enterprises = new MutableLiveData<>();
        db.a("entreprises").h(true).get(w_2.CACHE).addOnSuccessListener(new RemoteListSuccessListener(this, 0));
        // An empty ad result never sets banners, so observers may see no value at all.
        db.a("NativeAds").h(true).get(w_2.DEFAULT).addOnSuccessListener(new BannerAdsSuccessListener(this, 0));
    }

    /** The entreprises list, as EntrepriseFragment reads it. */
    public MutableLiveData<List<Entreprise>> getData() {
        return enterprises;
    }

    /** The native ads ("NativeAds"), as EntrepriseFragment reads them. */
    public MutableLiveData<List<BannerModal>> getState() {
        return banners;
    }
}
