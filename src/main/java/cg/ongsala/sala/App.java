/*
 * Application entry point that prepares MultiDex, Firebase, the default night mode and background
 * work before any screen runs. On each process start, onCreate reads the darkMode preference,
 * builds seven one-time WorkManager requests (one per worker class) and enqueues them together in
 * a single call. The class also acts as WorkManager's configuration provider.
 */
package cg.ongsala.sala;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import cg.ongsala.sala.worker.ELWorker;
import cg.ongsala.sala.worker.EnglishClubWorker;
import cg.ongsala.sala.worker.EntrepriseWorker;
import cg.ongsala.sala.worker.EventsWorker;
import cg.ongsala.sala.worker.JobInterviewWorker;
import cg.ongsala.sala.worker.JobsWorkerFiltered;
import cg.ongsala.sala.worker.UniversiteWorker;

import app.ui.PreferencesHolder;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.google.firebase.FirebaseApp;

import java.util.Arrays;
import java.util.List;

public class App extends Application implements Configuration.Provider {

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after the base context is attached and before onCreate, so classes kept
        // in secondary dex files can load once later code needs them.
        MultiDex.install(this);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        // The darkMode preference defaults to false: night mode YES when it is set, NO otherwise.
        if (PreferencesHolder.getInstance(this).prefs.getBoolean("darkMode", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        // The requests carry no constraints and no unique work name, so every process start queues
        // one more run of each of the seven workers.
        WorkRequest jobsWork = new OneTimeWorkRequest.Builder(JobsWorkerFiltered.class).build();
        WorkRequest entreprisesWork = new OneTimeWorkRequest.Builder(EntrepriseWorker.class).build();
        WorkRequest eventsWork = new OneTimeWorkRequest.Builder(EventsWorker.class).build();
        WorkRequest universitesWork = new OneTimeWorkRequest.Builder(UniversiteWorker.class).build();
        WorkRequest englishClubWork = new OneTimeWorkRequest.Builder(EnglishClubWorker.class).build();
        WorkRequest jobInterviewWork = new OneTimeWorkRequest.Builder(JobInterviewWorker.class).build();
        WorkRequest employmentLawWork = new OneTimeWorkRequest.Builder(ELWorker.class).build();

        WorkManager manager = WorkManager.getInstance(this);
        // The list order is only the order handed to enqueue; with no chaining between them, the
        // requests are independent of one another.
        List<WorkRequest> works = Arrays.asList(jobsWork, eventsWork, entreprisesWork, universitesWork, englishClubWork, jobInterviewWork,employmentLawWork);
        manager.enqueue(works);
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        // Only the minimum logging level is changed, so WorkManager writes messages at INFO and
        // above and drops DEBUG and VERBOSE.
        return new Configuration.Builder().setMinimumLoggingLevel(Log.INFO).build();
    }
}
