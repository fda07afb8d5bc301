/*
 * A ViewModel that gives screens the job lists and banner ads held by its own EmploiViewModel
 * repository, plus a readiness flag. Each getter returns the repository's MutableLiveData object
 * itself, so observers see whatever the repository posts into it.
 */
package cg.ongsala.sala.viewmodel;

import androidx.annotation.Keep;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.EmploiViewModel;

import cg.ongsala.sala.ads.salaAds.BannerModal;
import cg.ongsala.sala.model.Emploi;

import java.util.List;

@Keep
public class JobsViewModel extends ViewModel {
    private static final String TAG = "JobsViewModel";

    /**
     * Starts false; this class only hands the object out and never changes it.
     */
    private final MutableLiveData<Boolean> isReady = new MutableLiveData<>(false);

    private MutableLiveData<List<Emploi>> listMutableLiveData = new MutableLiveData<>();

    /**
     * Created with this ViewModel and owned by it, so it lives exactly as long as this model.
     */
    private final EmploiViewModel repository = new EmploiViewModel();

    public MutableLiveData<List<BannerModal>> getBannerModalListMutableLiveData() {
        return repository.bannerAds;
    }


    public MutableLiveData<List<Emploi>> getFilteredDataWhereGreaterThanOrEqualTo(){
        return repository.sortedEmplois;
    }

    public MutableLiveData<List<Emploi>> observableDefaultList(){
        return repository.emplois;
    }




    public MutableLiveData<Boolean> getIsReady() {
        return isReady;
    }

    @Override
    protected void onCleared() {
        // Runs once, when the owner is finished for good. Removing the repository's banner-ads
        // registration here ties that registration to the model's lifetime.
        repository.bannerAdsRegistration.remove();
    }


}
