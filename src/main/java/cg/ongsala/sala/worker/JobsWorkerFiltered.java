package cg.ongsala.sala.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.e_2;

import ea.l_2;

public class JobsWorkerFiltered extends Worker {
    public JobsWorkerFiltered(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
            // Uses "deadline" both with ASCENDING direction and alongside l_2.e(); the result is
            // discarded and Success always follows a normal return.
            FirebaseFirestore.b().a("emplois").d("deadline", e_2.a_2.ASCENDING).h(true).i(l_2.e(), "deadline").c();
        return new Result.Success();
    }


}
