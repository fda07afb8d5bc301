/*
 * Work that runs a FirebaseFirestore call chain for "droit_du_travail" and reports success once
 * the chain returns, without using what it yields.
 */
package cg.ongsala.sala.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.firestore.FirebaseFirestore;

public class ELWorker extends Worker {
    public ELWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        FirebaseFirestore.b().a("droit_du_travail").c();
        return new Result.Success();
    }
}
