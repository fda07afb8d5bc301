/*
 * Holds job-offer data for the UI. At construction it starts two identical queries on "emplois",
 * ordered by ascending deadline and filtered with i(Timestamp.now(), "deadline"). Their results
 * fill emplois through ClubsSuccessListener and sortedEmplois through NativeAdsSuccessListener. It
 * also registers a live banner-ads listener that keeps bannerAds current. All three LiveData stay
 * unset until their first callback arrives.
 */
package app.data;

import androidx.lifecycle.MutableLiveData;

import cg.ongsala.sala.ads.salaAds.BannerModal;
import cg.ongsala.sala.model.Emploi;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;

import java.util.List;

import ob.w_2;

public final class EmploiViewModel {
    public final MutableLiveData<List<Emploi>> emplois;
    /**
     * Holds a CopyOnWriteArrayList copy of a separate fetch of the same query that fills emplois.
     */
    public final MutableLiveData<List<Emploi>> sortedEmplois;
    public final MutableLiveData<List<BannerModal>> bannerAds;
    /** The banner ads' live listener; removed when the owning view model is cleared. */
    public final ListenerRegistration bannerAdsRegistration;

    public EmploiViewModel() {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        this.emplois = new MutableLiveData<>();
        this.sortedEmplois = new MutableLiveData<>();
        this.bannerAds = new MutableLiveData<>();
        // Timestamp.now() is taken once, when the query is built, so the deadline cut-off does not
        // move while the view model lives.
        db.a("emplois").orderBy("deadline", Query.Direction.ASCENDING).h(true).i(Timestamp.now(), "deadline").get(w_2.DEFAULT).addOnSuccessListener(new ClubsSuccessListener(this, 1));
        // The same query again; its result goes to sortedEmplois. The two lists come from separate
        // fetches and can arrive in either order.
        db.a("emplois").orderBy("deadline", Query.Direction.ASCENDING).h(true).i(Timestamp.now(), "deadline").get(w_2.DEFAULT).addOnSuccessListener(new NativeAdsSuccessListener(this, 2));
        // Live listener for the banner ads, run on the default callback executor.
        Query bannerAdsQuery = db.a("BannerAds").h(true);
        BannerAdsEventListener listener = new BannerAdsEventListener(this);
        // The registration is kept so the live updates can be stopped; until then
        // BannerAdsEventListener holds a reference to this view model.
        bannerAdsRegistration = bannerAdsQuery.addSnapshotListener(listener);
    }
}
