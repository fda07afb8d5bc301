/*
 * Work that runs a FirebaseFirestore call chain for "clubs_anglais" with h(true) and returns
 * success as soon as the chain returns, ignoring what it produces.
 */
package cg.ongsala.sala.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.firestore.FirebaseFirestore;

public class EnglishClubWorker extends Worker {
    public EnglishClubWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        FirebaseFirestore.b().a("clubs_anglais").h(true).c();
        return new Result.Success();
    }
}
