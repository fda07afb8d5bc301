/*
 * Success callback that, by kind, publishes a result as an EnglishClub list (kind 0) or an Emploi
 * list (kind 1) into the matching view model. Kind 2 hands the raw result to a Kotlin Function1.
 * Any other kind hands it to an RxJava SingleEmitter.
 */
package app.data;

import cg.ongsala.sala.model.Emploi;
import cg.ongsala.sala.model.EnglishClub;

import com.google.android.gms.tasks.OnSuccessListener;

import io.reactivex.SingleEmitter;

import kotlin.jvm.functions.Function1;

import ob.s_2;

public final class ClubsSuccessListener implements OnSuccessListener {
    public final int kind;
    public final Object target;

    public ClubsSuccessListener(Object target, int kind) {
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
                s_2 clubsSnapshot = (s_2) object;
                // Unlike the ad callbacks, an empty result is still published, so observers
                // receive an empty list.
                englishClubViewModel.clubs.setValue(clubsSnapshot.i(EnglishClub.class));
                return;
            case 1:
                EmploiViewModel emploiViewModel = (EmploiViewModel) obj;
                s_2 emploisSnapshot = (s_2) object;
                emploiViewModel.emplois.setValue(emploisSnapshot.i(Emploi.class));
                return;
            case 2:
                ((Function1) obj).invoke(object);
                return;
            // Any kind other than 0 to 2 treats the target as an emitter; a target of another type
            // fails the cast.
            default:
                ((SingleEmitter) obj).onSuccess(object);
                return;
        }
    }
}
