/*
 * Builds Glide request options typed as GlideOptions, so chained calls keep that type instead of
 * falling back to RequestOptions. Static factory methods start a chain from a new instance. Six
 * common settings are instead built once, stored in static fields and handed out shared. Every
 * override passes the call to RequestOptions and casts the result back. The cast holds because the
 * parent returns either this object or a clone of it, and a clone keeps the GlideOptions class.
 */
package com.taldelia.baselib.imageloader;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * {@link RequestOptions} subclass whose methods return {@link GlideOptions}.
 */
public final class GlideOptions extends RequestOptions implements Cloneable{
  /**
   * Shared option instances are created lazily by their getters and then reused for the rest of
   * the process. Each is set to auto-clone right after it is built, so changes go to a copy.
   */
  private static GlideOptions centerCropOptions;
  private static GlideOptions fitCenterOptions;
  private static GlideOptions circleCropOptions;
  private static GlideOptions centerInsideOptions;
  private static GlideOptions noTransformationOptions;
  private static GlideOptions noAnimationOptions;

  /**
   * Each xxxOf factory starts from a new instance, so settings never carry over between callers.
   * Example: sizeMultiplierOf(0.5f) on a 400x300 target loads at 200x150; Glide rejects values
   * outside 0 to 1.
   */
  public static GlideOptions sizeMultiplierOf(float arg) {
      return new GlideOptions().sizeMultiplier(arg);
  }
  
  public static GlideOptions diskCacheStrategyOf(DiskCacheStrategy arg) {
      return new GlideOptions().diskCacheStrategy(arg);
  }
  
  public static GlideOptions priorityOf(Priority arg) {
      return new GlideOptions().priority(arg);
  }
  
  /**
   * The placeholder shows in the target while the load runs; the int overloads take a drawable
   * resource id.
   */
  public static GlideOptions placeholderOf(Drawable arg) {
      return new GlideOptions().placeholder(arg);
  }
  
  public static GlideOptions placeholderOf(int arg) {
      return new GlideOptions().placeholder(arg);
  }
  
  /**
   * The error drawable replaces the placeholder when the load fails.
   */
  public static GlideOptions errorOf(Drawable arg) {
      return new GlideOptions().error(arg);
  }
  
  public static GlideOptions errorOf(int arg) {
      return new GlideOptions().error(arg);
  }
  
  /**
   * True makes the load bypass the in-memory cache; the disk cache still applies.
   */
  public static GlideOptions skipMemoryCacheOf(boolean arg) {
      return new GlideOptions().skipMemoryCache(arg);
  }
  
  /**
   * Target size in pixels, width then height; overrideOf(300) is shorthand for a 300x300 override.
   */
  public static GlideOptions overrideOf(int arg1, int arg2) {
      return new GlideOptions().override(arg1, arg2);
  }
  
  public static GlideOptions overrideOf(int arg) {
      return new GlideOptions().override(arg);
  }
  
  /**
   * The signature becomes part of the cache key, so a new key makes Glide ignore entries cached
   * under the old one.
   */
  public static GlideOptions signatureOf(Key arg) {
      return new GlideOptions().signature(arg);
  }
  
  public static GlideOptions fitCenterTransform() {
    if (fitCenterOptions == null) {
      // The shared instance is locked, so the first chained call on it returns a new GlideOptions
      // rather than the shared one; callers must use the returned value.
      fitCenterOptions = new GlideOptions().fitCenter().autoClone();
    }
    return fitCenterOptions;
  }

  public static GlideOptions centerInsideTransform() {
    if (centerInsideOptions == null) {
      centerInsideOptions = new GlideOptions().centerInside().autoClone();
    }
    return centerInsideOptions;
  }

  public static GlideOptions centerCropTransform() {
    if (centerCropOptions == null) {
      centerCropOptions = new GlideOptions().centerCrop().autoClone();
    }
    return centerCropOptions;
  }

  /**
   * Center-crops to the target size, then masks the result to a circle.
   */
  public static GlideOptions circleCropTransform() {
    if (circleCropOptions == null) {
      circleCropOptions = new GlideOptions().circleCrop().autoClone();
    }
    return circleCropOptions;
  }

    /**
     * Builds a new instance on every call because the transformation is supplied by the caller.
     * The transform is required, so a resource type it cannot handle fails the load.
     */
    public static GlideOptions bitmapTransform(Transformation<Bitmap> arg) {
        return new GlideOptions().transform(arg);
    }

  /**
   * dontTransform clears all transformations and also stops the defaults Glide would add for an
   * ImageView scale type.
   */
  public static GlideOptions noTransformation() {
    if (noTransformationOptions == null) {
      noTransformationOptions = new GlideOptions().dontTransform().autoClone();
    }
    return noTransformationOptions;
  }

    /**
     * Sets any typed Option; a later set with the same Option replaces the earlier value.
     */
    public static <T> GlideOptions option(Option<T> arg1, T arg2) {
        return new GlideOptions().set(arg1, arg2);
    }

    public static GlideOptions decodeTypeOf(Class<?> arg) {
        return new GlideOptions().decode(arg);
    }
  
    public static GlideOptions formatOf(DecodeFormat arg) {
        return new GlideOptions().format(arg);
    }
  
    /**
     * Frame time in microseconds for video sources: frameOf(2_000_000) asks for the frame at two
     * seconds.
     */
    public static GlideOptions frameOf(long arg) {
        return new GlideOptions().frame(arg);
    }
  
    public static GlideOptions downsampleOf(DownsampleStrategy arg) {
        return new GlideOptions().downsample(arg);
    }
  
    /**
     * Timeout in milliseconds, applied to Glide's HTTP loading.
     */
    public static GlideOptions timeoutOf(int arg) {
        return new GlideOptions().timeout(arg);
    }
  
    /**
     * Quality from 0 to 100, used when bitmaps are compressed for the disk cache.
     */
    public static GlideOptions encodeQualityOf(int arg) {
        return new GlideOptions().encodeQuality(arg);
    }
  
    public static GlideOptions encodeFormatOf(Bitmap.CompressFormat arg) {
        return new GlideOptions().encodeFormat(arg);
    }
  
    /**
     * Built once and shared like the transform getters. dontAnimate makes loads return static
     * resources, so a GIF shows as a still image.
     */
    public static GlideOptions noAnimation() {
    if (noAnimationOptions == null) {
      noAnimationOptions = new GlideOptions().dontAnimate().autoClone();
    }
    return noAnimationOptions;
  }

    /**
     * The overrides below keep GlideOptions as the chain type. Calling one on a locked instance
     * that is not auto-cloning throws IllegalStateException in the parent.
     */
    @Override
    public GlideOptions sizeMultiplier(float arg) {
        return (GlideOptions) super.sizeMultiplier(arg);
    }
  
    @Override
    public GlideOptions useUnlimitedSourceGeneratorsPool(boolean arg) {
        return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(arg);
    }
  
    @Override
    public GlideOptions useAnimationPool(boolean arg) {
        return (GlideOptions) super.useAnimationPool(arg);
    }
  
    /**
     * With true, the load fails when no cached copy exists instead of fetching from the source.
     */
    @Override
    public GlideOptions onlyRetrieveFromCache(boolean arg) {
        return (GlideOptions) super.onlyRetrieveFromCache(arg);
    }

    @Override
    public GlideOptions diskCacheStrategy(DiskCacheStrategy arg) {
        return (GlideOptions) super.diskCacheStrategy(arg);
    }
  
    @Override
    public GlideOptions priority(Priority arg) {
        return (GlideOptions) super.priority(arg);
    }
  
    @Override
    public GlideOptions placeholder(Drawable arg) {
        return (GlideOptions) super.placeholder(arg);
    }
  
    @Override
    public GlideOptions placeholder(int arg) {
        return (GlideOptions) super.placeholder(arg);
    }
  
    /**
     * The fallback shows when the model is null, while error covers failed loads. With no fallback
     * set, Glide shows the error drawable, or else the placeholder.
     */
    @Override
    public GlideOptions fallback(Drawable arg) {
        return (GlideOptions) super.fallback(arg);
    }
  
    @Override
    public GlideOptions fallback(int arg) {
        return (GlideOptions) super.fallback(arg);
    }
  
    @Override
    public GlideOptions error(Drawable arg) {
        return (GlideOptions) super.error(arg);
    }
  
    @Override
    public GlideOptions error(int arg) {
        return (GlideOptions) super.error(arg);
    }
  
    /**
     * Theme used when loading resource drawables for this request.
     */
    @Override
    public GlideOptions theme(Resources.Theme arg) {
        return (GlideOptions) super.theme(arg);
    }
  
    @Override
    public GlideOptions skipMemoryCache(boolean arg) {
        return (GlideOptions) super.skipMemoryCache(arg);
    }
  
    @Override
    public GlideOptions override(int arg1, int arg2) {
        return (GlideOptions) super.override(arg1, arg2);
    }
  
    @Override
    public GlideOptions override(int arg) {
        return (GlideOptions) super.override(arg);
    }
  
    @Override
    public GlideOptions signature(Key arg) {
        return (GlideOptions) super.signature(arg);
    }
  
    @Override
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @Override
    public <Y> GlideOptions set(Option<Y> arg1, Y arg2) {
        return (GlideOptions) super.set(arg1, arg2);
    }

    @Override
    public GlideOptions decode(Class<?> arg) {
        return (GlideOptions) super.decode(arg);
    }

    @Override
    public GlideOptions encodeFormat(Bitmap.CompressFormat arg) {
        return (GlideOptions) super.encodeFormat(arg);
    }

    @Override
    public GlideOptions encodeQuality(int arg) {
        return (GlideOptions) super.encodeQuality(arg);
    }

    @Override
    public GlideOptions frame(long arg) {
        return (GlideOptions) super.frame(arg);
    }

    @Override
    public GlideOptions format(DecodeFormat arg) {
        return (GlideOptions) super.format(arg);
    }

    @Override
    public GlideOptions disallowHardwareConfig() {
        return (GlideOptions) super.disallowHardwareConfig();
    }

    @Override
    public GlideOptions downsample(DownsampleStrategy arg) {
        return (GlideOptions) super.downsample(arg);
    }

    @Override
    public GlideOptions timeout(int arg) {
        return (GlideOptions) super.timeout(arg);
    }

    @Override
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    public GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    @Override
    public GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @Override
    public GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    @Override
    public GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    public GlideOptions centerInside() {
        return (GlideOptions) super.centerInside();
    }

    @Override
    public GlideOptions optionalCircleCrop() {
        return (GlideOptions) super.optionalCircleCrop();
    }

    @Override
    public GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    @Override
    public GlideOptions transform(Transformation<Bitmap> arg) {
        return (GlideOptions) super.transform(arg);
    }

    @SafeVarargs
    @Override
    public final GlideOptions transform(Transformation<Bitmap>... arg) {
        return (GlideOptions) super.transform(arg);
    }

    /**
     * Same as transform(Transformation...) under the deprecated name.
     */
    @Deprecated
    @SafeVarargs
    @Override
    public final GlideOptions transforms(Transformation<Bitmap>... arg) {
        return (GlideOptions) super.transforms(arg);
    }

    @Override
    public GlideOptions optionalTransform(Transformation<Bitmap> arg) {
        return (GlideOptions) super.optionalTransform(arg);
    }

    @Override
    public <Y> GlideOptions optionalTransform(Class<Y> arg1, Transformation<Y> arg2) {
        return (GlideOptions) super.optionalTransform(arg1, arg2);
    }

    @Override
    public <Y> GlideOptions transform(Class<Y> arg1, Transformation<Y> arg2) {
        return (GlideOptions) super.transform(arg1, arg2);
    }

    @Override
    public GlideOptions dontTransform() {
        return (GlideOptions) super.dontTransform();
    }

    @Override
    public GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    @Override
    public GlideOptions apply(BaseRequestOptions<?> arg) {
        return (GlideOptions) super.apply(arg);
    }

    @Override
    public GlideOptions lock() {
        return (GlideOptions) super.lock();
    }

    /**
     * autoClone() is what the cached shared instances above are built with.
     */
    @Override
    public GlideOptions autoClone() {
        // Turns on auto-clone and locks the instance, so every later change clones first and
        // returns the copy.
        return (GlideOptions) super.autoClone();
    }
}
