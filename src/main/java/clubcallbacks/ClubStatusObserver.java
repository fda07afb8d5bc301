/*
 * Replaces the club adapter's bannerAds with each emitted list, null included, and rebinds every
 * row so the ad cells are placed afresh. Kind is kept but never read.
 */
package clubcallbacks;

import androidx.lifecycle.Observer;

import cg.ongsala.sala.ads.salaAds.BannerModal;
import cg.ongsala.sala.views.english_club.EnglishClubFragment;

import java.util.List;

/**
 * Kind 0: hands the native ads to the fragment's club adapter, which then puts ad cells at
 * positions 3, 9, 15 and so on.
 */
public final class ClubStatusObserver implements Observer<List<BannerModal>> {
    public final EnglishClubFragment fragment;
    public final int kind;

    public ClubStatusObserver(EnglishClubFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(List<BannerModal> list) {
        fragment.clubAdapter.bannerAds = list;
        fragment.clubAdapter.notifyDataSetChanged();
    }
}
