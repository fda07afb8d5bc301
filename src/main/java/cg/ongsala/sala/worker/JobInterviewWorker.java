/*
 * Work that runs a FirebaseFirestore call chain for "Questions", with no h(true), filter or
 * ordering, and returns success without using what the chain yields.
 */
package cg.ongsala.sala.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.firestore.FirebaseFirestore;

public class JobInterviewWorker extends Worker {
    public JobInterviewWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        FirebaseFirestore.b().a("Questions").c();
        return new Result.Success();
    }
}
