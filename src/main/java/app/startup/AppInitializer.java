package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import cg.ongsala.sala.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Discovers the initializers listed in the metadata bundle and runs them, dependencies first.
 */
public final class AppInitializer {

    /**
     * Guards only the one-time creation in getInstance; discovery and initialization run without
     * holding it.
     */
    public static final Object LOCK = new Object();

    /**
     * Volatile so a thread that reads a non-null value outside the lock also sees the instance's
     * fields fully set.
     */
    public static volatile AppInitializer sInstance;
    public final Context mContext;
    public final HashSet<Class<? extends Initializer<?>>> mDiscovered;
    /**
     * Holds each create result, including null, so containsKey rather than get decides whether a
     * component already ran.
     */
    public final HashMap<Class<?>, Object> mInitialized;

    public AppInitializer(Context context) {
        // The application context is kept so the shared instance never holds a short-lived
        // activity or service context.
        mContext = context.getApplicationContext();
        mDiscovered = new HashSet<>();
        mInitialized = new HashMap<>();
    }

    /**
     * Returns the shared instance, creating it on first use.
     *
     * @param context any context; its application context is kept.
     * @return the shared {@link AppInitializer}
     */
    public static AppInitializer getInstance(Context context) {
        // The outer test skips the lock once the instance exists; the inner one stops two threads
        // that both passed it from each building one.
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new AppInitializer(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Only entries whose value equals the startup string are read as initializer class names; a
     * null bundle does nothing. All entries are collected before any runs, so key order does not
     * decide run order.
     */
    public final void discoverInitializers(Bundle metadata) {
        String key = mContext.getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                // One in-progress set is shared by every top-level call in this pass.
                HashSet<Class<?>> components = new HashSet<>();
                for (String component : metadata.keySet()) {
                    String value = metadata.getString(component, null);
                    if (key.equals(value)) {
                        // An unknown class name aborts the whole pass with StartupException; a class that
                        // exists but is not an Initializer is skipped.
                        Class<?> clazz = Class.forName(component);
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            Class<? extends Initializer<?>> initializer =
                                    (Class<? extends Initializer<?>>) clazz;
                            mDiscovered.add(initializer);
                        }
                    }
                }
                // Covers everything discovered so far, including earlier passes; components that
                // already ran return their stored result without running again.
                for (Class<? extends Initializer<?>> initializer : mDiscovered) {
                    initializeComponent(initializer, components);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    /**
     * Builds component after its dependencies, depth first, and returns its result. initializing
     * holds the chain being built, so meeting a member again is a cycle, e.g. A needs B and B
     * needs A. Any failure in building, including a cycle found deeper down, reaches the caller
     * wrapped in StartupException.
     */
    public final Object initializeComponent(Class<?> component,
            HashSet<Class<?>> initializing) {
        // Both branches do the same work; only this one opens a trace section named after the
        // class.
        if (androidx.tracing.Trace.isEnabled()) {
            try {
                Trace.beginSection(component.getSimpleName());
                if (initializing.contains(component)) {
                    String message = String.format("Cannot initialize %s. Cycle detected.",
                            component.getName());
                    throw new IllegalStateException(message);
                }
                Object result = null;
                if (!mInitialized.containsKey(component)) {
                    initializing.add(component);
                    try {
                        // Needs a no-argument constructor; without one the call fails and is
                        // wrapped in StartupException.
                        Object instance =
                                component.getDeclaredConstructor().newInstance();
                        Initializer<?> initializer =
                                (Initializer<?>) instance;
                        List<Class<? extends Initializer<?>>> dependencies =
                                initializer.dependencies();
                        if (!dependencies.isEmpty()) {
                            for (Class<? extends Initializer<?>> clazz : dependencies) {
                                // Dependency results are not passed on; create receives only the
                                // application context.
                                if (!mInitialized.containsKey(clazz)) {
                                    initializeComponent(clazz, initializing);
                                }
                            }
                        }
                        result = initializer.create(mContext);
                        // Removed only on success; after a failure the component stays in the set.
                        initializing.remove(component);
                        // Recorded only after create returns, so each dependency is stored before
                        // anything that needs it runs create.
                        mInitialized.put(component, result);
                    } catch (Throwable throwable) {
                        throw new StartupException(throwable);
                    }
                } else {
                    result = mInitialized.get(component);
                }
                return result;
            } finally {
                Trace.endSection();
            }
        } else {
            // The trace section is closed even when tracing is off.
            try {
                if (initializing.contains(component)) {
                    String message = String.format("Cannot initialize %s. Cycle detected.",
                            component.getName());
                    throw new IllegalStateException(message);
                }
                Object result;
                if (!mInitialized.containsKey(component)) {
                    initializing.add(component);
                    try {
                        Object instance = component.getDeclaredConstructor().newInstance();
                        Initializer<?> initializer =
                                (Initializer<?>) instance;
                        List<Class<? extends Initializer<?>>> dependencies =
                                initializer.dependencies();
                        if (!dependencies.isEmpty()) {
                            for (Class<? extends Initializer<?>> clazz : dependencies) {
                                if (!mInitialized.containsKey(clazz)) {
                                    initializeComponent(clazz, initializing);
                                }
                            }
                        }
                        result = initializer.create(mContext);
                        initializing.remove(component);
                        mInitialized.put(component, result);
                    } catch (Throwable throwable) {
                        throw new StartupException(throwable);
                    }
                } else {
                    result = mInitialized.get(component);
                }
                return result;
            } finally {
                Trace.endSection();
            }
        }
    }
}
