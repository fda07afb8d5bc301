/*
 * Success callback routed by kind. Kind 0 publishes BannerModal ads into
 * EnglishClubViewModel.banners, but only for a non-empty result. Kind 1 publishes Question objects
 * into QuestionsViewModel. Kind 2 publishes a CopyOnWriteArrayList of Emploi into
 * EmploiViewModel.sortedEmplois. Any other kind completes a TaskCompletionSource with the raw
 * result.
 */
package app.data;

import cg.ongsala.sala.ads.salaAds.BannerModal;
import cg.ongsala.sala.model.Emploi;
import cg.ongsala.sala.model.Question;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.CopyOnWriteArrayList;

import ob.s_2;

public final class NativeAdsSuccessListener implements OnSuccessListener {
    public final int kind;
    public final Object target;

    public NativeAdsSuccessListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object object) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                EnglishClubViewModel englishClubViewModel = (EnglishClubViewModel) obj;
                s_2 adsSnapshot = (s_2) object;
                // Skipping an empty result keeps any earlier banners; questions and emplois below
                // are published even when empty.
                if (adsSnapshot.h().size() > 0) {
                    englishClubViewModel.banners.setValue(adsSnapshot.i(BannerModal.class));
                    return;
                }
                return;
            case 1:
                QuestionsViewModel questionsViewModel = (QuestionsViewModel) obj;
                s_2 questionsSnapshot = (s_2) object;
                questionsViewModel.questions.setValue(questionsSnapshot.i(Question.class));
                return;
            case 2:
                EmploiViewModel emploiViewModel = (EmploiViewModel) obj;
                s_2 emploisSnapshot = (s_2) object;
                // Copying into a CopyOnWriteArrayList lets readers iterate the list while it
                // changes, without ConcurrentModificationException.
                emploiViewModel.sortedEmplois.setValue(new CopyOnWriteArrayList(emploisSnapshot.i(Emploi.class)));
                return;
            default:
                // setResult throws IllegalStateException if the source is already complete, so
                // this target must receive exactly one result.
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj;
                taskCompletionSource.setResult(object);
                return;
        }
    }
}
