package com.taldelia.baselib.imageloader;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * Static entry point that forwards to {@link Glide} and returns {@link GlideRequests} instances.
 */
public final class GlideApp {

  /**
   * Only static members are used, so the private constructor keeps this class from being
   * instantiated.
   */
  private GlideApp() {
    // Utility class.
  }

  // Accessor methods.

  /**
   * Returns the directory used to store cached data.
   *
   * @param context A context.
   */
  public static File getCacheDir(Context context) {
    return Glide.getPhotoCacheDir(context);
  }

  /**
   * Returns the named directory used to store cached data.
   *
   * @param context A context.
   * @param cacheName The name of the subdirectory in which to store the cache.
   */
  public static File getNamedCacheDir(Context context, String cacheName) {
    return Glide.getPhotoCacheDir(context, cacheName);
  }

  /**
   * Returns the Glide instance for the given context.
   */
  public static Glide getGlide(Context context) {
    return Glide.get(context);
  }

  /**
   * Initializes the singleton Glide instance with the given instance.
   *
   * @deprecated Use {@link #initWithBuilder(Context, GlideBuilder)}.
   */
  @Deprecated
  public static void initGlide(Glide glide) {
    // Deprecated in favour of initWithBuilder. It is kept so older callers still compile.
    Glide.init(glide);
  }

  /**
   * Initializes the singleton Glide instance with the given builder.
   */
  public static void initWithBuilder(Context context, GlideBuilder builder) {
    Glide.init(context, builder);
  }

  /**
   * Clears the static singleton instance.
   */
  public static void tearDown() {
    Glide.tearDown();
  }

  // RequestManager getters (the generated API's with(...)).

  /**
   * Same as {@link #with(Context)}.
   */
  public static GlideRequests getRequests(Context context) {
    return with(context);
  }

  /**
   * Creates a RequestManager using the given {@link Context}.
   */
  public static GlideRequests with(Context context) {
    // Every with overload casts Glide's result to GlideRequests. If a call returns a
    // manager of another type, this throws ClassCastException here rather than at the caller's
    // later use.
    return (GlideRequests) Glide.with(context);
  }

  /**
   * Creates a RequestManager using the given {@link android.app.Activity}.
   *
   * @param activity The activity that the returned RequestManager will be scoped to.
   */
  public static GlideRequests with(Activity activity) {
    // Scoping to an Activity ties the returned manager to that Activity's lifecycle, so the
    // requests it starts follow it.
    return (GlideRequests) Glide.with(activity);
  }

  /**
   * Creates a RequestManager using the given {@link FragmentActivity}.
   *
   * @param activity The activity that the returned RequestManager will be scoped to.
   */
  public static GlideRequests with(FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  /**
   * Creates a RequestManager using the given {@link Fragment}.
   *
   * @param fragment The fragment that the returned RequestManager will be scoped to.
   */
  public static GlideRequests with(Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  /**
   * Creates a RequestManager using the given {@link android.app.Fragment}.
   *
   * @param fragment The fragment that the returned RequestManager will be scoped to.
   */
  @Deprecated
  public static GlideRequests with(android.app.Fragment fragment) {
    // This overload takes the framework android.app.Fragment, which is deprecated. The androidx
    // Fragment overload above is the one to prefer.
    return (GlideRequests) Glide.with(fragment);
  }

  /**
   * Creates a RequestManager using the given {@link View}.
   *
   * @param view The view from which the returned RequestManager will be scoped to.
   */
  public static GlideRequests with(View view) {
    // The manager is resolved from the View's hosting context, so the View must already be
    // attached to an Activity or Fragment.
    return (GlideRequests) Glide.with(view);
  }

}
