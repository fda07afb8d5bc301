/*
 * Passes each Glide hook straight to one MyAppGlideModule made in the constructor. No other module
 * is excluded, and the factory builds GlideRequests, so Glide.with hands back that type.
 */
package com.bumptech.glide;

import android.content.Context;

import app.ui.GlideRequests;
import cg.ongsala.sala.utils.MyAppGlideModule;
import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

/**
 * The class Glide looks up by name at start: it hands Glide the app's MyAppGlideModule and makes
 * every RequestManager a GlideRequests (written by hand in place of the annotation processor's output).
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MyAppGlideModule appGlideModule;

    /**
     * The context argument is not used, since the module needs none to be built.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new MyAppGlideModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // The module's own answer decides whether Glide also reads modules declared in the
        // manifest.
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // The constructor reference has to fit RequestManagerFactory's build method, so
        // GlideRequests needs a constructor with the same parameters.
        return GlideRequests::new;
    }
}
