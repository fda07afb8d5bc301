/*
 * Holds quiz state. At construction it loads "Questions" with the w_2.CACHE option, and
 * NativeAdsSuccessListener kind 1 publishes them into questions. The auth and firestore handles
 * are public so the completion listeners can act on this view model. signedIn and saveResult start
 * unset.
 */
package app.data;

import androidx.lifecycle.MutableLiveData;

import cg.ongsala.sala.model.Question;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.List;

import ob.w_2;

public final class QuestionsViewModel {
    /**
     * Set to true by ResultCompleteListener kind 0 after a successful task; a failed task leaves
     * it as it was.
     */
    public final MutableLiveData<Boolean> signedIn = new MutableLiveData<>();

    /** Whether the last quiz result was written to "Reponse". */
    public final MutableLiveData<Boolean> saveResult = new MutableLiveData<>();

    public final FirebaseAuth auth;

    public final FirebaseFirestore firestore;

    public final MutableLiveData<List<Question>> questions = new MutableLiveData<>();

    public QuestionsViewModel() {
        FirebaseAuth instance;
        instance = FirebaseAuth.getInstance();
        this.auth = instance;
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        this.firestore = db;
        db.a("Questions").get(w_2.CACHE).addOnSuccessListener(new NativeAdsSuccessListener(this, 1));
    }
}
