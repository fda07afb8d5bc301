/*
 * Loads the "droit_du_travail" entries once at construction with the w_2.CACHE option.
 * TaskSuccessListener kind 0 then publishes them into employmentLaw as a CopyOnWriteArrayList of
 * EmploymentLeg.
 */
package app.data;

import androidx.lifecycle.MutableLiveData;

import cg.ongsala.sala.model.EmploymentLeg;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.List;

import ob.w_2;

public final class EmploymentLawViewModel {
    public final MutableLiveData<List<EmploymentLeg>> employmentLaw;

    public EmploymentLawViewModel() {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        this.employmentLaw = new MutableLiveData<>();
        w_2 cache = w_2.CACHE;
        db.a("droit_du_travail").get(cache).addOnSuccessListener(new TaskSuccessListener(this, 0));
    }
}
