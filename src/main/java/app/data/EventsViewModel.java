/*
 * Loads events once at construction, filtered through i(Timestamp.now(), "deadline2") with the
 * w_2.DEFAULT option. TaskSuccessListener kind 1 then publishes the decoded Evenement list into
 * events, empty or not.
 */
package app.data;

import androidx.lifecycle.MutableLiveData;

import cg.ongsala.sala.model.Evenement;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.List;

import ob.w_2;

public final class EventsViewModel {
    public final MutableLiveData<List<Evenement>> events;

    public EventsViewModel() {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        this.events = new MutableLiveData<>();
        db.a("events").i(Timestamp.now(), "deadline2").h(true).get(w_2.DEFAULT).addOnSuccessListener(new TaskSuccessListener(this, 1));
    }
}
