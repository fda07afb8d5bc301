package cg.ongsala.sala.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        manager.enqueue(new OneTimeWorkRequest.Builder(JobsWorkerDefault.class).build()).getResult().get();
        Class<?>[] workers = {JobsWorkerFiltered.class, EntrepriseWorker.class, EventsWorker.class, UniversiteWorker.class,
                EnglishClubWorker.class, JobInterviewWorker.class, ELWorker.class, JobsWorkerDefault.class};
        // WorkManager is one instance per test JVM: the works of the tests before this one run too
        long deadline = System.currentTimeMillis() + 120_000;
        for (Class<?> worker : workers) {
            List<WorkInfo> infos = manager.getWorkInfosByTag(worker.getName()).get();
            assertFalse(worker.getSimpleName(), infos.isEmpty());
            for (WorkInfo info : infos) {
                while (!info.getState().isFinished() && System.currentTimeMillis() < deadline) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(20);
                    info = manager.getWorkInfoById(info.getId()).get();
                }
                assertEquals(worker.getSimpleName(), WorkInfo.State.SUCCEEDED, info.getState());
            }
        }
    }
}
