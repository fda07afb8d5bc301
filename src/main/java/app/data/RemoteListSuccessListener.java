/*
 * Success callback routed by kind. Kinds 0 and 1 decode a result into Entreprise or Universite
 * lists and publish them, empty or not, into the matching view model. Any other kind treats the
 * target as FirebaseMessaging and the result as an f0_2, and may call its h(0L).
 */
package app.data;

import cg.ongsala.sala.model.Entreprise;
import cg.ongsala.sala.model.Universite;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;

import ob.s_2;

import wc.f0_2;

public final class RemoteListSuccessListener implements OnSuccessListener {
    public final int kind;
    public final Object target;

    public RemoteListSuccessListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object object) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                EnterpriseViewModel enterpriseViewModel = (EnterpriseViewModel) obj;
                s_2 enterprisesSnapshot = (s_2) object;
                ArrayList enterprises = enterprisesSnapshot.i(Entreprise.class);
                enterpriseViewModel.enterprises.setValue(enterprises);
                return;
            case 1:
                UniversiteViewModel universiteViewModel = (UniversiteViewModel) obj;
                s_2 universitesSnapshot = (s_2) object;
                ArrayList universites = universitesSnapshot.i(Universite.class);
                universiteViewModel.universites.setValue(universites);
                return;
            default:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) obj;
                f0_2 subscriber = (f0_2) object;
                // h(0L) runs only when both checks pass and the g flag is false; in every other
                // case this branch does nothing.
                if (firebaseMessaging.g.b() && subscriber.h.a() != null) {
                    boolean syncing;
                    // Reading g inside a synchronized block on the same object sees writes that
                    // other threads made while holding that object's monitor.
                    synchronized (subscriber) {
                        syncing = subscriber.g;
                    }
                    if (!syncing) {
                        subscriber.h(0L);
                    }
                }
                return;
        }
    }
}
