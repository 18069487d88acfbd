package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.taldelia.baselib.imageloader.GlideModelConfig;
import com.taldelia.baselib.imageloader.GlideRequests;

import java.util.Collections;
import java.util.Set;

/**
 * Glide's generated entry point for the app's GlideModelConfig (the annotation processor writes it; it
 * does not run in this build). It makes Glide.with(...) hand out GlideRequests, as GlideApp expects.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final GlideModelConfig appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        // One GlideModelConfig instance receives every call below, so options and components
        // always come from the same module object.
        appGlideModule = new GlideModelConfig();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Delegates to the module; when it answers true, Glide also loads modules declared in the
        // manifest.
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // Empty set: no library module is left out.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Glide builds every RequestManager through this factory, so each one is a GlideRequests.
        return GlideRequests::new;
    }
}
