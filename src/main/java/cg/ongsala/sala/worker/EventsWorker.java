/*
 * Work that runs a FirebaseFirestore chain on "events" narrowed by whereGreaterThan on
 * "deadline2", so only entries later than now match. The cutoff is taken at each run, so a later
 * run filters against a later time.
 */
package cg.ongsala.sala.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.firestore.FirebaseFirestore;

import com.google.firebase.Timestamp;

public class EventsWorker extends Worker {

    public EventsWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Passes Timestamp.now() with field "deadline2"; Success is returned without reading what the
        // chain produces.
        FirebaseFirestore.b().a("events").whereGreaterThan("deadline2", Timestamp.now()).h(true).c();
        return new Result.Success();
    }
}
