package cg.ongsala.sala.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import com.google.firebase.Timestamp;

public class JobsWorkerFiltered extends Worker {
    public JobsWorkerFiltered(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
            // Uses "deadline" both with ASCENDING direction and alongside Timestamp.now(); the result is
            // discarded and Success always follows a normal return.
            FirebaseFirestore.b().a("emplois").orderBy("deadline", Query.Direction.ASCENDING).h(true).whereGreaterThan("deadline", Timestamp.now()).c();
        return new Result.Success();
    }


}
