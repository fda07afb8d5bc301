/*
 * Checks that each cache worker the app schedules finishes with SUCCEEDED. It sets firestore.data
 * to an empty temp folder, enqueues JobsWorkerDefault itself, then polls WorkManager by tag for
 * each worker class in turn until one of its works has succeeded or a shared deadline passes.
 * Between polls it idles the main looper and sleeps, so main-thread callbacks and background work
 * can move on.
 */
package cg.ongsala.sala.worker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WorkersTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void appStartRunsTheCacheWorkersToSuccess() throws Exception {
        System.setProperty("firestore.data", tmp.newFolder().getPath());
        // App.onCreate has enqueued its seven works; the default-jobs worker is enqueued here
        WorkManager manager = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        // getResult().get() blocks until the enqueue is recorded, so the tag query below already
        // finds this work.
        manager.enqueue(new OneTimeWorkRequest.Builder(JobsWorkerDefault.class).build()).getResult().get();
        Class<?>[] workers = {JobsWorkerFiltered.class, EntrepriseWorker.class, EventsWorker.class, UniversiteWorker.class,
                EnglishClubWorker.class, JobInterviewWorker.class, ELWorker.class, JobsWorkerDefault.class};
        // WorkManager is one instance per test JVM: the works of earlier tests are listed too, and
        // those cut off by their test's end stay RUNNING; this start's own work must succeed
        long deadline = System.currentTimeMillis() + 60_000;
        for (Class<?> worker : workers) {
            boolean succeeded = false;
            while (!succeeded && System.currentTimeMillis() < deadline) {
                // WorkRequest.Builder tags each request with its worker's full class name, so this
                // lists every work of that class.
                List<WorkInfo> infos = manager.getWorkInfosByTag(worker.getName()).get();
                // An empty list fails at once, with the worker's simple name as the message.
                assertFalse(worker.getSimpleName(), infos.isEmpty());
                for (WorkInfo info : infos) {
                    // The |= lets a single SUCCEEDED entry pass, even when older works of the same
                    // class are still listed in other states.
                    succeeded |= info.getState() == WorkInfo.State.SUCCEEDED;
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue(worker.getSimpleName(), succeeded);
        }
    }
}
