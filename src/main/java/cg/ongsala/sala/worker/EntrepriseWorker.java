/*
 * Work that runs a FirebaseFirestore call chain for "entreprises" with h(true) and returns success
 * as soon as the chain returns, ignoring what it produces.
 */
package cg.ongsala.sala.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.firestore.FirebaseFirestore;

public class EntrepriseWorker extends Worker {
    public EntrepriseWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        FirebaseFirestore.b().a("entreprises").h(true).c();
        return new Result.Success();
    }
}
