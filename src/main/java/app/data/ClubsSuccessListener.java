package app.data;

import cg.ongsala.sala.model.Emploi;
import cg.ongsala.sala.model.EnglishClub;

import com.google.android.gms.tasks.OnSuccessListener;

import ob.s_2;

/**
 * kind selects the branch and the expected types of target and result; mismatches fail with
 * ClassCastException.
 */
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
                englishClubViewModel.clubs.setValue(clubsSnapshot.i(EnglishClub.class));
                return;
            case 1:
                EmploiViewModel emploiViewModel = (EmploiViewModel) obj;
                s_2 emploisSnapshot = (s_2) object;
                emploiViewModel.emplois.setValue(emploisSnapshot.i(Emploi.class));
                return;
            case 2:
                ((uf.l_2) obj).invoke(object);
                return;
            default:
                // Delivers at most once: the state is swapped to DISPOSED first, so a repeat call
                // or one after disposal sends nothing.
                ve.c_2.a_2 emitter = (ve.c_2.a_2) (je.j) obj;
                Object current = emitter.get();
                pe.b_2 disposed = pe.b_2.DISPOSED;
                if (current != disposed) {
                    le.b_2 previous = (le.b_2) emitter.getAndSet(disposed);
                    if (previous != disposed) {
                        je.k_2 observer = emitter.a;
                        try {
                            // A null result goes to the observer as an error instead of a success.
                            if (object == null) {
                                observer.onError(new NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."));
                            } else {
                                observer.onSuccess(object);
                            }
                        } finally {
                            // The earlier value is released through e() even if the observer
                            // throws.
                            if (previous != null) {
                                previous.e();
                            }
                        }
                    }
                }
                // Runs on every path, including when already disposed.
                emitter.a();
                return;
        }
    }
}
