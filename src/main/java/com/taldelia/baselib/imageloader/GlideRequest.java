package com.taldelia.baselib.imageloader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

/**
 * Typed request builder: every inherited builder method is routed to a counterpart
 * that returns {@link GlideRequest}.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder
        implements Cloneable {

    /**
     * Routes the inherited call to the typed asFile() below, so callers on either signature get
     * the same GlideRequest.
     */
    @Override
    protected RequestBuilder d() {
        return this.asFile();
    }

    /**
     * Every copy entry point (a, e, clone) ends in copy(), so all of them return the same kind of
     * object.
     */
    @Override
    public RequestBuilder a() {
        return this.copy();
    }

    @Override
    public BaseRequestOptions e() {
        return this.copy();
    }

    /**
     * Never throws CloneNotSupportedException here; the copy comes from copy() rather than
     * Object.clone().
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    /**
     * The overrides from here to s() point the inherited no-argument options at the typed methods
     * of the same meaning. Each typed method calls super directly, so the pair cannot recurse.
     */
    @Override
    public BaseRequestOptions i() {
        return this.centerCrop();
    }

    @Override
    public BaseRequestOptions j() {
        return this.fitCenter();
    }

    @Override
    public BaseRequestOptions k() {
        return this.centerInside();
    }

    @Override
    public BaseRequestOptions l() {
        return this.circleCropOption();
    }

    @Override
    public BaseRequestOptions m() {
        return this.dontAnimate();
    }

    @Override
    public BaseRequestOptions n() {
        return this.dontTransform();
    }

    @Override
    public BaseRequestOptions o() {
        return this.onlyRetrieveFromCache();
    }

    @Override
    public BaseRequestOptions p() {
        return this.skipCache();
    }

    @Override
    public BaseRequestOptions q() {
        return this.clearOptions();
    }

    @Override
    public BaseRequestOptions r() {
        return this.autoClone();
    }

    @Override
    public BaseRequestOptions s() {
        return this.lockOptions();
    }

    /**
     * Constructor for derived builders: takes the target class and a builder to start from.
     * asFile() uses it.
     */
    GlideRequest(Class cls, RequestBuilder other) {
        super(cls, other);
    }

    /**
     * Constructor for a fresh builder bound to a request manager; GlideRequests.as() uses it.
     */
    GlideRequest(Glide glide, RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    /**
     * Builds a new File-typed request from this one and then applies a. This request is left
     * unchanged.
     */
    protected GlideRequest<File> asFile() {
        return new GlideRequest<File>(File.class, this).apply(a);
    }

    /**
     * Each typed method below calls the inherited method and casts the result. The cast holds only
     * while that call returns a GlideRequest; otherwise it fails with ClassCastException where the
     * method is called.
     */
    public GlideRequest<TranscodeType> sizeMultiplier(float f) {
        return (GlideRequest<TranscodeType>) super.b(f);
    }

    public GlideRequest<TranscodeType> animate(boolean b) {
        return (GlideRequest<TranscodeType>) super.a(b);
    }

    public GlideRequest<TranscodeType> skipMemoryCache(boolean b) {
        return (GlideRequest<TranscodeType>) super.b(b);
    }

    public GlideRequest<TranscodeType> isCacheable(boolean b) {
        return (GlideRequest<TranscodeType>) super.c(b);
    }

    public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequest<TranscodeType>) super.a(diskCacheStrategy);
    }

    public GlideRequest<TranscodeType> priority(Priority priority) {
        return (GlideRequest<TranscodeType>) super.a(priority);
    }

    public GlideRequest<TranscodeType> placeholder(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.c(drawable);
    }

    public GlideRequest<TranscodeType> placeholderId(int i) {
        return (GlideRequest<TranscodeType>) super.a(i);
    }

    public GlideRequest<TranscodeType> error(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.d(drawable);
    }

    public GlideRequest<TranscodeType> errorId(int i) {
        return (GlideRequest<TranscodeType>) super.b(i);
    }

    public GlideRequest<TranscodeType> fallback(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.e(drawable);
    }

    public GlideRequest<TranscodeType> encodeQuality(int i) {
        return (GlideRequest<TranscodeType>) super.c(i);
    }

    public GlideRequest<TranscodeType> theme(Resources.Theme theme) {
        return (GlideRequest<TranscodeType>) super.a(theme);
    }

    public GlideRequest<TranscodeType> useUnlimitedPool(boolean b) {
        return (GlideRequest<TranscodeType>) super.d(b);
    }

    public GlideRequest<TranscodeType> override(int i, int i1) {
        return (GlideRequest<TranscodeType>) super.e(i, i1);
    }

    public GlideRequest<TranscodeType> lowQualityId(int i) {
        return (GlideRequest<TranscodeType>) super.d(i);
    }

    public GlideRequest<TranscodeType> signature(Key key) {
        return (GlideRequest<TranscodeType>) super.a(key);
    }

    /**
     * Y ties the option key to its value type, so a mismatched pair does not compile at this entry
     * point.
     */
    public <Y> GlideRequest<TranscodeType> option(Option<Y> option, Y y) {
        return (GlideRequest<TranscodeType>) super.a(option, y);
    }

    public GlideRequest<TranscodeType> decodeType(Class<?> cls) {
        return (GlideRequest<TranscodeType>) super.a(cls);
    }

    public GlideRequest<TranscodeType> encodeFormat(Bitmap.CompressFormat compressFormat) {
        return (GlideRequest<TranscodeType>) super.a(compressFormat);
    }

    public GlideRequest<TranscodeType> maxBitmapSize(int i) {
        return (GlideRequest<TranscodeType>) super.e(i);
    }

    public GlideRequest<TranscodeType> frameTime(long l) {
        return (GlideRequest<TranscodeType>) super.a(l);
    }

    public GlideRequest<TranscodeType> decodeFormat(DecodeFormat decodeFormat) {
        return (GlideRequest<TranscodeType>) super.a(decodeFormat);
    }

    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest<TranscodeType>) super.i();
    }

    public GlideRequest<TranscodeType> downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideRequest<TranscodeType>) super.a(downsampleStrategy);
    }

    public GlideRequest<TranscodeType> retryCount(int i) {
        return (GlideRequest<TranscodeType>) super.f(i);
    }

    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest<TranscodeType>) super.j();
    }

    public GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest<TranscodeType>) super.k();
    }

    public GlideRequest<TranscodeType> circleCropOption() {
        return (GlideRequest<TranscodeType>) super.l();
    }

    public GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest<TranscodeType>) super.m();
    }

    public GlideRequest<TranscodeType> dontTransform() {
        return (GlideRequest<TranscodeType>) super.n();
    }

    public GlideRequest<TranscodeType> onlyRetrieveFromCache() {
        return (GlideRequest<TranscodeType>) super.o();
    }

    public GlideRequest<TranscodeType> skipCache() {
        return (GlideRequest<TranscodeType>) super.p();
    }

    public GlideRequest<TranscodeType> clearOptions() {
        return (GlideRequest<TranscodeType>) super.q();
    }

    public GlideRequest<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.a(transformation);
    }

    /**
     * Varargs: an empty call passes an empty array, not null.
     */
    public GlideRequest<TranscodeType> transforms(Transformation<Bitmap>... transformation) {
        return (GlideRequest<TranscodeType>) super.a(transformation);
    }

    /**
     * Kept only so the deprecated inherited b(Transformation[]) still has a typed counterpart.
     */
    @Deprecated
    public GlideRequest<TranscodeType> transformsDeprecated(Transformation<Bitmap>... transformation) {
        return (GlideRequest<TranscodeType>) super.b(transformation);
    }

    public GlideRequest<TranscodeType> optionalTransform(Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.b(transformation);
    }

    public <Y> GlideRequest<TranscodeType> transformOfClass(Class<Y> cls, Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.a(cls, transformation);
    }

    public <Y> GlideRequest<TranscodeType> optionalTransformOfClass(Class<Y> cls, Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.b(cls, transformation);
    }

    public GlideRequest<TranscodeType> autoClone() {
        return (GlideRequest<TranscodeType>) super.r();
    }

    public GlideRequest<TranscodeType> lockOptions() {
        return (GlideRequest<TranscodeType>) super.s();
    }

    /**
     * Also the target of both b(BaseRequestOptions) and a(BaseRequestOptions), so options applied
     * through either inherited signature end up here.
     */
    public GlideRequest<TranscodeType> apply(BaseRequestOptions<?> baseRequestOptions) {
        return (GlideRequest<TranscodeType>) super.a(baseRequestOptions);
    }

    public GlideRequest<TranscodeType> transitionOptions(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.a(transitionOptions);
    }

    public GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.a(requestListener);
    }

    public GlideRequest<TranscodeType> optionalListener(RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.b(requestListener);
    }

    public GlideRequest<TranscodeType> thumbnail(RequestBuilder<TranscodeType> requestBuilder) {
        return (GlideRequest<TranscodeType>) super.a(requestBuilder);
    }

    public GlideRequest<TranscodeType> optionalThumbnail(RequestBuilder<TranscodeType> requestBuilder) {
        return (GlideRequest<TranscodeType>) super.b(requestBuilder);
    }

    @SafeVarargs
    public final GlideRequest<TranscodeType> thumbnails(RequestBuilder<TranscodeType>... requestBuilder) {
        return (GlideRequest<TranscodeType>) super.a(requestBuilder);
    }

    public GlideRequest<TranscodeType> sizeMultiplierOf(float f) {
        return (GlideRequest<TranscodeType>) super.a(f);
    }

    /**
     * Each load overload keeps its static argument type when calling super. A null argument
     * chooses an overload by its declared type.
     */
    public GlideRequest<TranscodeType> load(Object object) {
        return (GlideRequest<TranscodeType>) super.b(object);
    }

    public GlideRequest<TranscodeType> load(Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.b(bitmap);
    }

    public GlideRequest<TranscodeType> load(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.b(drawable);
    }

    public GlideRequest<TranscodeType> load(String string) {
        return (GlideRequest<TranscodeType>) super.b(string);
    }

    public GlideRequest<TranscodeType> load(Uri uri) {
        return (GlideRequest<TranscodeType>) super.b(uri);
    }

    public GlideRequest<TranscodeType> load(File file) {
        return (GlideRequest<TranscodeType>) super.b(file);
    }

    public GlideRequest<TranscodeType> load(Integer integer) {
        return (GlideRequest<TranscodeType>) super.b(integer);
    }

    @Deprecated
    public GlideRequest<TranscodeType> load(URL url) {
        return (GlideRequest<TranscodeType>) super.b(url);
    }

    public GlideRequest<TranscodeType> load(byte[] bytes) {
        return (GlideRequest<TranscodeType>) super.b(bytes);
    }

    /**
     * Shared target of a(), e() and clone().
     */
    public GlideRequest<TranscodeType> copy() {
        return (GlideRequest<TranscodeType>) super.a();
    }

    /**
     * From here on, each inherited single-letter signature is sent to the typed method with the
     * same arguments. Calls through the base type therefore still reach the typed versions.
     */
    @Override
    public BaseRequestOptions b(float f) {
        return this.sizeMultiplier(f);
    }

    @Override
    public BaseRequestOptions c(Drawable drawable) {
        return this.placeholder(drawable);
    }

    @Override
    public BaseRequestOptions a(int i) {
        return this.placeholderId(i);
    }

    @Override
    public BaseRequestOptions d(Drawable drawable) {
        return this.error(drawable);
    }

    @Override
    public BaseRequestOptions b(int i) {
        return this.errorId(i);
    }

    @Override
    public BaseRequestOptions e(Drawable drawable) {
        return this.fallback(drawable);
    }

    @Override
    public BaseRequestOptions c(int i) {
        return this.encodeQuality(i);
    }

    @Override
    public BaseRequestOptions d(int i) {
        return this.lowQualityId(i);
    }

    @Override
    public BaseRequestOptions a(Resources.Theme theme) {
        return this.theme(theme);
    }

    @Override
    public BaseRequestOptions b(boolean b) {
        return this.skipMemoryCache(b);
    }

    @Override
    public BaseRequestOptions d(boolean b) {
        return this.useUnlimitedPool(b);
    }

    @Override
    public BaseRequestOptions e(int i, int i1) {
        return this.override(i, i1);
    }

    @Override
    public BaseRequestOptions c(boolean b) {
        return this.isCacheable(b);
    }

    @Override
    public BaseRequestOptions a(Key key) {
        return this.signature(key);
    }

    /**
     * The raw Option and Object are passed unchecked into the generic option(); the types are not
     * checked at this point.
     */
    @Override
    public BaseRequestOptions a(Option option, Object o) {
        return this.option(option, o);
    }

    @Override
    public BaseRequestOptions a(Class cls) {
        return this.decodeType(cls);
    }

    @Override
    public BaseRequestOptions a(DiskCacheStrategy diskCacheStrategy) {
        return this.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public BaseRequestOptions a(Bitmap.CompressFormat compressFormat) {
        return this.encodeFormat(compressFormat);
    }

    @Override
    public BaseRequestOptions a(Priority priority) {
        return this.priority(priority);
    }

    @Override
    public BaseRequestOptions e(int i) {
        return this.maxBitmapSize(i);
    }

    @Override
    public BaseRequestOptions a(boolean b) {
        return this.animate(b);
    }

    @Override
    public BaseRequestOptions a(long l) {
        return this.frameTime(l);
    }

    @Override
    public BaseRequestOptions a(DecodeFormat decodeFormat) {
        return this.decodeFormat(decodeFormat);
    }

    @Override
    public BaseRequestOptions f(int i) {
        return this.retryCount(i);
    }

    @Override
    public BaseRequestOptions a(DownsampleStrategy downsampleStrategy) {
        return this.downsample(downsampleStrategy);
    }

    @Override
    public BaseRequestOptions a(Transformation transformation) {
        return this.transform(transformation);
    }

    @Override
    public BaseRequestOptions a(Transformation[] transformations) {
        return this.transforms(transformations);
    }

    @Override
    public BaseRequestOptions b(Transformation transformation) {
        return this.optionalTransform(transformation);
    }

    @Override
    @Deprecated
    public BaseRequestOptions b(Transformation[] transformations) {
        return this.transformsDeprecated(transformations);
    }

    @Override
    public BaseRequestOptions a(Class cls, Transformation transformation) {
        return this.transformOfClass(cls, transformation);
    }

    @Override
    public BaseRequestOptions b(Class cls, Transformation transformation) {
        return this.optionalTransformOfClass(cls, transformation);
    }

    @Override
    public BaseRequestOptions b(BaseRequestOptions baseRequestOptions) {
        return this.apply(baseRequestOptions);
    }

    @Override
    public RequestBuilder a(BaseRequestOptions baseRequestOptions) {
        return this.apply(baseRequestOptions);
    }

    @Override
    public RequestBuilder a(float f) {
        return this.sizeMultiplierOf(f);
    }

    @Override
    public RequestBuilder a(TransitionOptions transitionOptions) {
        return this.transitionOptions(transitionOptions);
    }

    @Override
    public RequestBuilder a(RequestListener requestListener) {
        return this.listener(requestListener);
    }

    @Override
    public RequestBuilder b(RequestListener requestListener) {
        return this.optionalListener(requestListener);
    }

    @Override
    public RequestBuilder a(RequestBuilder requestBuilder) {
        return this.thumbnail(requestBuilder);
    }

    @Override
    public RequestBuilder b(RequestBuilder requestBuilder) {
        return this.optionalThumbnail(requestBuilder);
    }

    @Override
    public RequestBuilder a(RequestBuilder[] requestBuilders) {
        return this.thumbnails(requestBuilders);
    }

    /**
     * The a(...) and b(...) load overloads both send every source type to the same load method.
     */
    @Override
    public Object a(Bitmap bitmap) {
        return this.load(bitmap);
    }

    @Override
    public Object a(Drawable drawable) {
        return this.load(drawable);
    }

    @Override
    public Object a(Uri uri) {
        return this.load(uri);
    }

    @Override
    public Object a(File file) {
        return this.load(file);
    }

    @Override
    public Object a(Integer integer) {
        return this.load(integer);
    }

    @Override
    public Object a(Object object) {
        return this.load(object);
    }

    @Override
    public Object a(String string) {
        return this.load(string);
    }

    @Override
    @Deprecated
    public Object a(URL url) {
        return this.load(url);
    }

    @Override
    public Object a(byte[] bytes) {
        return this.load(bytes);
    }

    @Override
    public RequestBuilder b(Bitmap bitmap) {
        return this.load(bitmap);
    }

    @Override
    public RequestBuilder b(Drawable drawable) {
        return this.load(drawable);
    }

    @Override
    public RequestBuilder b(Uri uri) {
        return this.load(uri);
    }

    @Override
    public RequestBuilder b(File file) {
        return this.load(file);
    }

    @Override
    public RequestBuilder b(Integer integer) {
        return this.load(integer);
    }

    @Override
    public RequestBuilder b(Object object) {
        return this.load(object);
    }

    @Override
    public RequestBuilder b(String string) {
        return this.load(string);
    }

    @Override
    @Deprecated
    public RequestBuilder b(URL url) {
        return this.load(url);
    }

    @Override
    public RequestBuilder b(byte[] bytes) {
        return this.load(bytes);
    }
}
