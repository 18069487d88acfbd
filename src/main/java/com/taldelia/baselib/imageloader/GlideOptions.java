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
   * the process. Each is locked right after it is built.
   */
  private static GlideOptions centerCropOptions;
  private static GlideOptions fitCenterOptions;
  private static GlideOptions circleCropOptions;
  private static GlideOptions noTransitionOptions;
  private static GlideOptions dontTransformOptions;
  private static GlideOptions dontAnimateOptions;

  // Overrides of the base options that forward to the GlideOptions-typed methods below.

  @Override
  public RequestOptions a(int i) {
    // Each base-class override forwards to a GlideOptions-typed method. The method reached this
    // way and the public fluent method therefore do the same thing.
    return placeholderIdOf(i);
  }

  @Override
  public RequestOptions a(long l) {
    return frameTimeOf(l);
  }

  @Override
  public RequestOptions a(Resources.Theme theme) {
    return theme(theme);
  }

  @Override
  public RequestOptions a(Bitmap.CompressFormat format) {
    return encodeFormatOf(format);
  }

  @Override
  public RequestOptions a(Priority priority) {
    return priorityOf(priority);
  }

  @Override
  public RequestOptions a(DecodeFormat format) {
    return decodeFormatOf(format);
  }

  @Override
  public RequestOptions a(Key key) {
    return signatureOf(key);
  }

  @Override
  public <Y> RequestOptions a(Option<Y> option, Y o) {
    return optionOf(option, o);
  }

  @Override
  public RequestOptions a(Transformation<Bitmap> transformation) {
    return transformOf(transformation);
  }

  @Override
  public RequestOptions a(DiskCacheStrategy strategy) {
    return diskCacheStrategyOf(strategy);
  }

  @Override
  public RequestOptions a(DownsampleStrategy strategy) {
    return downsampleOf(strategy);
  }

  @Override
  public RequestOptions a(Class<?> c) {
    return decodeTypeOf(c);
  }

  @Override
  public <Y> RequestOptions a(Class<Y> c, Transformation<Y> transformation) {
    return transformOfClass(c, transformation);
  }

  @Override
  public RequestOptions a(boolean z) {
    return isCacheable(z);
  }

  @Override
  @SafeVarargs
  public final RequestOptions a(Transformation<Bitmap>... transformations) {
    return transforms(transformations);
  }

  @Override
  public RequestOptions b(float f) {
    return sizeMultiplierOf(f);
  }

  @Override
  public RequestOptions b(int i) {
    return errorIdOf(i);
  }

  @Override
  public RequestOptions b(Transformation<Bitmap> transformation) {
    return optionalTransform(transformation);
  }

  @Override
  public RequestOptions b(BaseRequestOptions<?> options) {
    return apply(options);
  }

  @Override
  public <Y> RequestOptions b(Class<Y> c, Transformation<Y> transformation) {
    return optionalTransformOfClass(c, transformation);
  }

  @Override
  public RequestOptions b(boolean z) {
    return skipCache(z);
  }

  @Override
  @Deprecated
  @SafeVarargs
  public final RequestOptions b(Transformation<Bitmap>... transformations) {
    return transformsDeprecated(transformations);
  }

  @Override
  public RequestOptions c(int i) {
    return fallbackIdOf(i);
  }

  @Override
  public RequestOptions c(Drawable drawable) {
    return placeholderOf(drawable);
  }

  @Override
  public RequestOptions c(boolean z) {
    return useUnlimitedPool(z);
  }

  /**
   * clone() returns the result of copy(), so cloning gives a GlideOptions and never throws
   * CloneNotSupportedException here.
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    return copy();
  }

  @Override
  public RequestOptions d(int i) {
    return retryCount(i);
  }

  @Override
  public RequestOptions d(Drawable drawable) {
    return errorOf(drawable);
  }

  @Override
  public RequestOptions d(boolean z) {
    return onlyRetrieveFromCache(z);
  }

  @Override
  public RequestOptions e() {
    return copy();
  }

  @Override
  public RequestOptions e(int i) {
    return encodeQuality(i);
  }

  @Override
  public RequestOptions e(int i, int i1) {
    return overrideSize(i, i1);
  }

  @Override
  public RequestOptions e(Drawable drawable) {
    return fallbackOf(drawable);
  }

  @Override
  public RequestOptions f(int i) {
    return maxBitmapSizeOf(i);
  }

  @Override
  public RequestOptions i() {
    return fitCenter();
  }

  @Override
  public RequestOptions j() {
    return centerCrop();
  }

  @Override
  public RequestOptions k() {
    return centerInside();
  }

  @Override
  public RequestOptions l() {
    return circleCrop();
  }

  @Override
  public RequestOptions m() {
    return dontAnimate();
  }

  @Override
  public RequestOptions n() {
    return disableMemoryCache();
  }

  @Override
  public RequestOptions o() {
    return dontTransform();
  }

  @Override
  public RequestOptions p() {
    return autoClone();
  }

  @Override
  public RequestOptions q() {
    return noTransform();
  }

  @Override
  public RequestOptions r() {
    return useAnimationPool();
  }

  @Override
  public RequestOptions s() {
    return useUnlimitedPoolOf();
  }

  @Override
  public RequestOptions t() {
    return lockScreen();
  }

  @Override
  public RequestOptions u() {
    return lock();
  }

  
  /**
   * Each static factory below builds a new GlideOptions, so callers never share mutable state
   * through them.
   */
  public static GlideOptions sizeMultiplier(float arg) {
      return new GlideOptions().sizeMultiplierOf(arg);
  }
  
  public static GlideOptions diskCacheStrategy(DiskCacheStrategy arg) {
      return new GlideOptions().diskCacheStrategyOf(arg);
  }
  
  public static GlideOptions priority(Priority arg) {
      return new GlideOptions().priorityOf(arg);
  }
  
  public static GlideOptions placeholder(Drawable arg) {
      return new GlideOptions().placeholderOf(arg);
  }
  
  public static GlideOptions placeholder(int arg) {
      return new GlideOptions().placeholderIdOf(arg);
  }
  
  /**
   * error(Drawable) calls fallbackOf, not errorOf, so the drawable is stored as the fallback
   * image.
   */
  public static GlideOptions error(Drawable arg) {
      return new GlideOptions().fallbackOf(arg);
  }
  
  /**
   * error(int) calls fallbackIdOf, so the resource id is stored as the fallback image.
   */
  public static GlideOptions error(int arg) {
      return new GlideOptions().fallbackIdOf(arg);
  }
  
  /**
   * skipMemoryCache calls onlyRetrieveFromCache with the given flag.
   */
  public static GlideOptions skipMemoryCache(boolean arg) {
      return new GlideOptions().onlyRetrieveFromCache(arg);
  }
  
  public static GlideOptions override(int arg1, int arg2) {
      return new GlideOptions().overrideSize(arg1, arg2);
  }
  
  /**
   * fallback(int) calls retryCount, so the argument goes to retryCount.
   */
  public static GlideOptions fallback(int arg) {
      return new GlideOptions().retryCount(arg);
  }
  
  public static GlideOptions signature(Key arg) {
      return new GlideOptions().signatureOf(arg);
  }
  
  /**
   * The null check is not synchronized. Two threads calling this at the same time for the first
   * time may each build an instance, and the last one written is the one kept. The other cached
   * getters below work the same way.
   */
  public static GlideOptions getDontAnimateOptions() {
    if (dontAnimateOptions == null) {
      dontAnimateOptions = new GlideOptions().dontAnimate().lock();
    }
    return dontAnimateOptions;
  }

  public static GlideOptions getDontTransformOptions() {
    if (dontTransformOptions == null) {
      dontTransformOptions = new GlideOptions().dontTransform().lock();
    }
    return dontTransformOptions;
  }

  /**
   * Despite its name, this instance is built with centerInside().
   */
  public static GlideOptions getNoTransitionOptions() {
    if (noTransitionOptions == null) {
      noTransitionOptions = new GlideOptions().centerInside().lock();
    }
    return noTransitionOptions;
  }

  /**
   * Despite its name, this instance is built with noTransform(), not centerCrop().
   */
  public static GlideOptions getCenterCropOptions() {
    if (centerCropOptions == null) {
      centerCropOptions = new GlideOptions().noTransform().lock();
    }
    return centerCropOptions;
  }

    public static GlideOptions transform(Transformation<Bitmap> arg) {
        return new GlideOptions().transformOf(arg);
    }

  /**
   * Despite its name, this instance is built with useAnimationPool().
   */
  public static GlideOptions getFitCenterOptions() {
    if (fitCenterOptions == null) {
      fitCenterOptions = new GlideOptions().useAnimationPool().lock();
    }
    return fitCenterOptions;
  }

    public static <T> GlideOptions option(Option<T> arg1, T arg2) {
        return new GlideOptions().optionOf(arg1, arg2);
    }

    public static GlideOptions decodeType(Class<?> arg) {
        return new GlideOptions().decodeTypeOf(arg);
    }
  
    public static GlideOptions decodeFormat(DecodeFormat arg) {
        return new GlideOptions().decodeFormatOf(arg);
    }
  
    public static GlideOptions frameTime(long arg) {
        return new GlideOptions().frameTimeOf(arg);
    }
  
    public static GlideOptions downsample(DownsampleStrategy arg) {
        return new GlideOptions().downsampleOf(arg);
    }
  
    public static GlideOptions maxBitmapSize(int arg) {
        return new GlideOptions().maxBitmapSizeOf(arg);
    }
  
    /**
     * lowQualityId sets the encode quality to the given value.
     */
    public static GlideOptions lowQualityId(int arg) {
        return new GlideOptions().encodeQuality(arg);
    }
  
    public static GlideOptions encodeFormat(Bitmap.CompressFormat arg) {
        return new GlideOptions().encodeFormatOf(arg);
    }
  
    /**
     * Despite its name, this instance is built with useUnlimitedPoolOf().
     */
    public static GlideOptions getCircleCropOptions() {
    if (circleCropOptions == null) {
      circleCropOptions = new GlideOptions().useUnlimitedPoolOf().lock();
    }
    return circleCropOptions;
  }

    /**
     * Each typed method below calls the base implementation and casts the result back to
     * GlideOptions. This keeps fluent chains typed as GlideOptions, but the cast throws
     * ClassCastException if the base method returns an object of another class.
     */
    public GlideOptions sizeMultiplierOf(float arg) {
        return (GlideOptions) super.b(arg);
    }
  
    public GlideOptions isCacheable(boolean arg) {
        return (GlideOptions) super.a(arg);
    }
  
    public GlideOptions skipCache(boolean arg) {
        return (GlideOptions) super.b(arg);
    }
  
    public GlideOptions useUnlimitedPool(boolean arg) {
        return (GlideOptions) super.c(arg);
    }

    public GlideOptions diskCacheStrategyOf(DiskCacheStrategy arg) {
        return (GlideOptions) super.a(arg);
    }
  
    public GlideOptions priorityOf(Priority arg) {
        return (GlideOptions) super.a(arg);
    }
  
    public GlideOptions placeholderOf(Drawable arg) {
        return (GlideOptions) super.c(arg);
    }
  
    public GlideOptions placeholderIdOf(int arg) {
        return (GlideOptions) super.a(arg);
    }
  
    public GlideOptions errorOf(Drawable arg) {
        return (GlideOptions) super.d(arg);
    }
  
    public GlideOptions errorIdOf(int arg) {
        return (GlideOptions) super.b(arg);
    }
  
    public GlideOptions fallbackOf(Drawable arg) {
        return (GlideOptions) super.e(arg);
    }
  
    public GlideOptions fallbackIdOf(int arg) {
        return (GlideOptions) super.c(arg);
    }
  
    public GlideOptions theme(Resources.Theme arg) {
        return (GlideOptions) super.a(arg);
    }
  
    public GlideOptions onlyRetrieveFromCache(boolean arg) {
        return (GlideOptions) super.d(arg);
    }
  
    public GlideOptions overrideSize(int arg1, int arg2) {
        return (GlideOptions) super.e(arg1, arg2);
    }
  
    public GlideOptions retryCount(int arg) {
        return (GlideOptions) super.d(arg);
    }
  
    public GlideOptions signatureOf(Key arg) {
        return (GlideOptions) super.a(arg);
    }
  
    /**
     * copy() is the single copy path. clone() and e() both forward to it.
     */
    public GlideOptions copy() {
        return (GlideOptions) super.e();
    }

    public <Y> GlideOptions optionOf(Option<Y> arg1, Y arg2) {
        return (GlideOptions) super.a(arg1, arg2);
    }

    public GlideOptions decodeTypeOf(Class<?> arg) {
        return (GlideOptions) super.a(arg);
    }

    public GlideOptions encodeFormatOf(Bitmap.CompressFormat arg) {
        return (GlideOptions) super.a(arg);
    }

    public GlideOptions encodeQuality(int arg) {
        return (GlideOptions) super.e(arg);
    }

    public GlideOptions frameTimeOf(long arg) {
        return (GlideOptions) super.a(arg);
    }

    public GlideOptions decodeFormatOf(DecodeFormat arg) {
        return (GlideOptions) super.a(arg);
    }

    public GlideOptions fitCenter() {
        return (GlideOptions) super.i();
    }

    public GlideOptions downsampleOf(DownsampleStrategy arg) {
        return (GlideOptions) super.a(arg);
    }

    public GlideOptions maxBitmapSizeOf(int arg) {
        return (GlideOptions) super.f(arg);
    }

    public GlideOptions centerCrop() {
        return (GlideOptions) super.j();
    }

    public GlideOptions centerInside() {
        return (GlideOptions) super.k();
    }

    public GlideOptions circleCrop() {
        return (GlideOptions) super.l();
    }

    public GlideOptions dontAnimate() {
        return (GlideOptions) super.m();
    }

    public GlideOptions disableMemoryCache() {
        return (GlideOptions) super.n();
    }

    public GlideOptions dontTransform() {
        return (GlideOptions) super.o();
    }

    public GlideOptions autoClone() {
        return (GlideOptions) super.p();
    }

    public GlideOptions noTransform() {
        return (GlideOptions) super.q();
    }

    public GlideOptions transformOf(Transformation<Bitmap> arg) {
        return (GlideOptions) super.a(arg);
    }

    @SafeVarargs
    public final GlideOptions transforms(Transformation<Bitmap>... arg) {
        return (GlideOptions) super.a(arg);
    }

    @Deprecated
    @SafeVarargs
    public final GlideOptions transformsDeprecated(Transformation<Bitmap>... arg) {
        return (GlideOptions) super.b(arg);
    }

    public GlideOptions optionalTransform(Transformation<Bitmap> arg) {
        return (GlideOptions) super.b(arg);
    }

    public <Y> GlideOptions transformOfClass(Class<Y> arg1, Transformation<Y> arg2) {
        return (GlideOptions) super.a(arg1, arg2);
    }

    public <Y> GlideOptions optionalTransformOfClass(Class<Y> arg1, Transformation<Y> arg2) {
        return (GlideOptions) super.b(arg1, arg2);
    }

    public GlideOptions useAnimationPool() {
        return (GlideOptions) super.r();
    }

    public GlideOptions useUnlimitedPoolOf() {
        return (GlideOptions) super.s();
    }

    public GlideOptions apply(BaseRequestOptions<?> arg) {
        return (GlideOptions) super.b(arg);
    }

    public GlideOptions lockScreen() {
        return (GlideOptions) super.t();
    }

    /**
     * lock() is what the cached shared instances above are built with.
     */
    public GlideOptions lock() {
        return (GlideOptions) super.u();
    }
}
