/*
 * Work that runs a FirebaseFirestore chain on "emplois" ordered by "timestamp" descending, so the
 * newest entries come first, with h(true), returning success without using the result.
 */
package cg.ongsala.sala.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

public class JobsWorkerDefault extends Worker {
    public JobsWorkerDefault(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);

    }

    @NonNull
    @Override
    public Result doWork() {
        FirebaseFirestore.b().a("emplois").orderBy("timestamp", Query.Direction.DESCENDING).h(true).c();
        return new Result.Success();

    }
}
