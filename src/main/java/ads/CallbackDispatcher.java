/*
 * Implements many single-method callback interfaces in one class, so one object can serve any of
 * them. The int `type` picks a branch inside then, createComponent, onComponentReady and accept,
 * while the other methods ignore it. Each branch casts `target` to the type it needs and reads or
 * changes that object, for example flags on a trigger, a cache, a test-device helper or an
 * impression store. The constructor is the only setup, and `type` and `target` are fixed after it.
 */
package ads;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import campaigns.CampaignMessage;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar;
import com.google.firebase.storage.StorageRegistrar;
import com.google.firebase.storage.m_2;
import com.google.firebase.storage.n_2;
import com.google.firebase.storage.p_2;
import com.google.protobuf.z_2;

import compat.ActivityHelper;

import components.Container;
import components.Factory;
import components.QualifiedKey;

import consent.ConsentError;
import consent.ConsentState;

import core.CoreApp;

import crashreports.CrashLog;
import crashreports.NativeComponent;
import crashreports.NativeComponentHolder;

import deferred.ComponentProvider;
import deferred.DeferredComponent;

import documents.Document;

import events.EventSource;

import eventstore.EventStore;

import fetch.FetchResponse;

import functions.RxAction;
import functions.RxConsumer;
import functions.RxFunction;
import functions.RxPredicate;

import guard.SyncGuard;

import heartbeat.HeartbeatSource;

import ids.IdService;
import ids.IdStore;

import inappmessages.CampaignCache;
import inappmessages.DevicePreferences;
import inappmessages.DisplayTrigger;
import inappmessages.ImpressionList;
import inappmessages.ImpressionStore;
import inappmessages.TestDeviceHelper;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.Executor;

import logging.Logging;

import reactive.SourceHandler;
import reactive.Values;

import reports.QueuedReport;

import rollouts.RolloutsRegistrar;

import snapshots.DocSnapshot;

import streams.Stream;

import triggers.Trigger;

/**
 * Single callback class for several callback interfaces. The type passed at
 * construction selects the behaviour and the target is the object it works on.
 */
public final class CallbackDispatcher
    implements ConsentInfoRequester.ConsentCallback,
        SyncGuard.Section,
        DeferredComponent.Handler,
        Continuation,
        EventSource.Handler,
        RxAction,
        RxPredicate,
        RxFunction,
        SourceHandler,
        p_2.a_2,
        RxConsumer,
        Factory {

    /**
     * Picks the branch in the switching methods; any value not named in a case falls through to
     * that method's default branch.
     */
    public final int type;
    /**
     * The object a branch works on, cast by each branch, so a target that does not match its type
     * fails with a ClassCastException when the callback runs.
     */
    public final Object target;

    public CallbackDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Treats `target` as an event name. It returns true without checking triggers when the name is
     * ON_FOREGROUND and the message is a test campaign. Otherwise it returns true on the first
     * trigger whose type name or event name equals it, and false when none match.
     */
    @Override
    public boolean matchesTrigger(Object invocation) {
        String eventName = (String) this.target;
        CampaignMessage message = (CampaignMessage) invocation;
        boolean isForeground = eventName.equals("ON_FOREGROUND");
        boolean matches = true;
        // Example: event "ON_FOREGROUND" with a non-test message whose only trigger has type
        // ON_FOREGROUND enters the loop, matches on the type string and returns true.
        if (!isForeground || !message.isTestCampaign()) {
            for (Trigger trigger : (z_2.d_2<Trigger>) message.getTriggers()) {
                if (!trigger.getType().toString().equals(eventName)
                    && !trigger.getEvent().getName().equals(eventName)) {
                    continue;
                }
                Logging.logDebug(
                    String.format(
                        "The event %s is contained in the list of triggers", eventName));
                return matches;
            }
            // Reached when no trigger matched, including when the trigger list is empty.
            matches = false;
        }
        return matches;
    }

    @Override
    public void run() {
        ((DisplayTrigger) this.target).fired = true;
    }

    /**
     * Type 4 handles a queued crash report, type 5 builds a document snapshot, and any other type
     * reads a messaging registration Bundle.
     */
    @Override
    public Object then(Task task) throws Exception {
        switch (this.type) {
            case 4: {
                // A failed enqueue is logged and returns false instead of throwing, so the
                // continuation still completes. A report file that cannot be deleted only gives a
                // warning and still returns true.
                if (task.isSuccessful()) {
                    QueuedReport report = (QueuedReport) task.getResult();
                    CrashLog logger = CrashLog.INSTANCE;
                    logger.debug(
                        "Crashlytics report successfully enqueued to DataTransport: "
                            + report.getSessionId());
                    File file = report.getFile();
                    if (file.delete()) {
                        logger.debug("Deleted report file: " + file.getPath());
                    } else {
                        logger.warn(
                            "Crashlytics could not delete report file: " + file.getPath(), null);
                    }
                    return true;
                }
                Log.w(
                    "FirebaseCrashlytics",
                    "Crashlytics report could not be enqueued to DataTransport",
                    task.getException());
                return false;
            }
            case 5: {
                com.google.firebase.firestore.a_2 source =
                    (com.google.firebase.firestore.a_2) this.target;
                Document document = (Document) task.getResult();
                // A null document gives a snapshot with a null document and pending set to false.
                boolean pending = document != null && document.isPending();
                return new DocSnapshot(source.b, source.a, document, true, pending);
            }
            default: {
                // getResult with IOException.class rethrows an IOException failure of the task as
                // it is, so callers see it directly.
                Bundle bundle = (Bundle) ((Task<?>) task).getResult(IOException.class);

                if (bundle == null) {
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                // Keys are checked in a fixed order: registration_id, then unregistered, then
                // error. A bundle that holds both registration_id and error returns the
                // registration id.
                String str = bundle.getString("registration_id");
                if (str != null) {
                    return str;
                }
                String str2 = bundle.getString("unregistered");
                if (str2 != null) {
                    return str2;
                }
                String str3 = bundle.getString("error");
                // The code "RST" maps to INSTANCE_ID_RESET, and any other non-null error string
                // becomes the exception message.
                if ("RST".equals(str3)) {
                    throw new IOException("INSTANCE_ID_RESET");
                }
                if (str3 != null) {
                    throw new IOException(str3);
                }
                // A bundle with none of the three keys is logged with a new Throwable for a stack
                // trace, then treated as service not available.
                Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        }
    }

    /**
     * Type 0 returns the target itself as the component, type 1 builds an IdService, type 2 hands
     * off to the in-app messaging registrar, and any other type hands off to the storage
     * registrar.
     */
    @Override
    public Object createComponent(Container container) {
        switch (this.type) {
            case 0:
                return this.target;
            case 1: {
                // The target is the qualified key used to look up the Executor. The container must
                // also provide Context, CoreApp, IdStore and HeartbeatSource.
                QualifiedKey executorKey = (QualifiedKey) this.target;
                return new IdService(
                    container.get(Context.class),
                    container.get(CoreApp.class).getKey(),
                    container.getDeferred(IdStore.class),
                    container.getProvider(HeartbeatSource.class),
                    (Executor) container.getQualified(executorKey));
            }
            case 2:
                return FirebaseInAppMessagingRegistrar.a(
                    (FirebaseInAppMessagingRegistrar) this.target, container);
            default:
                return StorageRegistrar.a((StorageRegistrar) this.target, container);
        }
    }

    /**
     * Type 2 stores the ready native component in the holder, and any other type registers the
     * rollouts subscriber. Each branch logs only when the Crashlytics tag is loggable at level 3
     * (DEBUG).
     */
    @Override
    public void onComponentReady(ComponentProvider provider) {
        switch (this.type) {
            case 2: {
                NativeComponentHolder holder = (NativeComponentHolder) this.target;
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d(
                        "FirebaseCrashlytics",
                        "Crashlytics native component now available.",
                        null);
                }
                NativeComponent nativeComponent = (NativeComponent) provider.get();
                holder.component.set(nativeComponent);
                return;
            }
            default:
                ((RolloutsRegistrar) provider.get()).register();
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d(
                        "FirebaseCrashlytics",
                        "Registering RemoteConfig Rollouts subscriber",
                        null);
                }
                return;
        }
    }

    /**
     * Passes the target storage task to n_2.c.b before calling the listener's onCanceled, so that
     * call runs first.
     */
    @Override
    public void c(Object listener, m_2.a_2 cancellationToken) {
        m_2 storageTask = (m_2) this.target;
        n_2.c.b(storageTask);
        ((OnCanceledListener) listener).onCanceled();
    }

    @Override
    public void onSubscribe(Stream.Listener subscriber) {
        // No work is done for this event.
    }

    /**
     * Returns whatever the target EventStore's process call returns.
     */
    @Override
    public Object get() {
        return ((EventStore) this.target).process();
    }

    /**
     * Called with a null error on success and with an error on failure. It logs an error if there
     * is one, initializes ads when they may be requested, and refreshes the menu when privacy
     * options are required. BannerAdManager.initialize returns early on repeat calls, so calling
     * it from here more than once does nothing.
     */
    @Override
    public void onConsentError(ConsentError formError) {
        BannerAdManager manager = (BannerAdManager) this.target;

        // Log any errors that occurred during consent gathering
        if (formError != null) {
            // Example: code 3 with message "x" logs "####Google Mobile 3: x".
            String errorMessage =
                "####Google Mobile"
                    + String.format(" %s: %s", Integer.valueOf(formError.code), formError.message);
            Log.e(BannerAdManager.TAG, errorMessage);
        }

        // Initialize ads once they may be requested
        if (manager.consentManager.consentInfo.canRequestAds()) {
            manager.initialize();
        }

        // Refresh the options menu when privacy options are required
        if (manager.consentManager.consentInfo.getPrivacyOptionsRequirementStatus()
            == ConsentState.PrivacyRequirement.REQUIRED) {
            int menuItemId = ActivityHelper.VERSION;
            // Makes the activity rebuild its options menu so it shows the current privacy options
            // state.
            manager.activity.invalidateOptionsMenu();
        }
    }

    /**
     * Ignores the argument and always returns the target message.
     */
    @Override
    public Object apply(Object value) {
        return (CampaignMessage) this.target;
    }

    /**
     * Type 0 clears the campaign cache, type 1 checks a fetch response for test campaigns, and any
     * other type caches the impression list it receives.
     */
    @Override
    public void accept(Object value) {
        switch (this.type) {
            case 0:
                ((CampaignCache) this.target).cached = null;
                return;
            case 1: {
                TestDeviceHelper helper = (TestDeviceHelper) this.target;
                FetchResponse response = (FetchResponse) value;
                // Once the device is marked as a test device, later fetches do no work here.
                if (!helper.testDevice) {
                    boolean freshInstall = helper.freshInstall;
                    DevicePreferences preferences = helper.preferences;
                    // The fresh install state ends after five fetches
                    if (freshInstall && ++helper.fetchCount >= 5) {
                        helper.freshInstall = false;
                        preferences.setBoolean("fresh_install", false);
                    }
                    // The first test campaign found marks the device as a test device, saves that
                    // setting and stops the scan.
                    Iterator iterator = response.getMessages().iterator();
                    while (iterator.hasNext()) {
                        if (((CampaignMessage) iterator.next()).isTestCampaign()) {
                            helper.testDevice = true;
                            preferences.setBoolean("test_device", true);
                            Logging.logInfo("Setting this device as a test device");
                            return;
                        }
                    }
                }
                return;
            }
            default: {
                ImpressionStore store = (ImpressionStore) this.target;
                store.cachedImpressions = Values.of((ImpressionList) value);
                return;
            }
        }
    }
}
