package cg.ongsala.sala;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import cg.ongsala.sala.worker.ELWorker;
import cg.ongsala.sala.worker.EnglishClubWorker;
import cg.ongsala.sala.worker.EntrepriseWorker;
import cg.ongsala.sala.worker.EventsWorker;
import cg.ongsala.sala.worker.JobInterviewWorker;
import cg.ongsala.sala.worker.JobsWorkerFiltered;
import cg.ongsala.sala.worker.UniversiteWorker;

import ea.f_2;

import app.ui.PreferencesHolder;

import h2.a_2;

import i.k_2;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import k3.o_2;
import k3.v_2;

import l3.m0_2;

import p.f1_2;

public class App extends Application {

    static {
        // Reading these static fields makes sure their classes are initialised early.
        k_2.c_2 delegateState = k_2.a;
        int resourcesFlag = f1_2.a;
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        HashSet installedApks = a_2.a;
        Log.i("MultiDex", "Installing application");
        // When a_2.b is true, nothing is installed; the log states the VM already supports
        // multidex.
        if (a_2.b) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
        } else {
            try {
                ApplicationInfo applicationInfo;
                // On a test Context getApplicationInfo may throw or return null. Both cases skip
                // installation instead of failing startup.
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    return;
                }
                a_2.b(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
            Log.i("MultiDex", "install done");
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        f_2.h(this);
        // The darkMode preference defaults to false; k_2.y receives 2 when it is set and 1
        // otherwise.
        if (PreferencesHolder.getInstance(this).sharedPreferences.getBoolean("darkMode", false)) {
            k_2.y(2);
        } else {
            k_2.y(1);
        }
        // One work request is built per worker class, and all seven are handed to the manager in a
        // single call.
        v_2 jobs_periodic_work = new o_2.a_2(JobsWorkerFiltered.class).a();
        v_2 entreprises_periodic_work = new o_2.a_2(EntrepriseWorker.class).a();
        v_2 events_periodic_work = new o_2.a_2(EventsWorker.class).a();
        v_2 universites_periodic_work = new o_2.a_2(UniversiteWorker.class).a();
        v_2 english_periodic_work = new o_2.a_2(EnglishClubWorker.class).a();
        v_2 job_interview_periodic_work = new o_2.a_2(JobInterviewWorker.class).a();
        v_2 el_periodic_work = new o_2.a_2(ELWorker.class).a();

        m0_2 manager = m0_2.c(this);
        List<v_2> works = Arrays.asList(jobs_periodic_work, events_periodic_work, entreprises_periodic_work, universites_periodic_work, english_periodic_work, job_interview_periodic_work,el_periodic_work);
        manager.a(works);
    }


}
