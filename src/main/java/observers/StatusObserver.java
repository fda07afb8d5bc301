/*
 * Replaces the entreprise adapter's banner list with each new value, including null, and then asks
 * for a full rebind because no finer change is reported.
 */
package observers;

import androidx.lifecycle.Observer;

import cg.ongsala.sala.ads.salaAds.BannerModal;
import cg.ongsala.sala.views.entreprise.EntrepriseFragment;

import java.util.List;

/**
 * Kind 2: hands the native ads to the fragment's entreprise adapter, which then puts ad cells at
 * positions 3, 9, 15 and so on.
 */
public final class StatusObserver implements Observer<List<BannerModal>> {
    public final EntrepriseFragment fragment;
    public final int kind;

    public StatusObserver(EntrepriseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(List<BannerModal> list) {
        fragment.entrepriseAdapter.banners = list;
        fragment.entrepriseAdapter.notifyDataSetChanged();
    }
}
