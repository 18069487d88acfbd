package com.taldelia.baselib.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Request manager whose inherited methods are routed to counterparts returning {@link GlideRequest}.
 */
public class GlideRequests extends RequestManager {

    /**
     * Takes the same four collaborators as the inherited RequestManager constructor and passes
     * them on unchanged.
     */
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Every typed request starts here, so builders made by this manager are GlideRequest
     * instances.
     */
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        return new GlideRequest<>(this.glide, this, resourceClass, this.context);
    }

    /**
     * Routes the inherited factory to as(), so calls made through RequestManager also produce
     * GlideRequest.
     */
    @Override
    public RequestBuilder a(Class resourceClass) {
        return as(resourceClass);
    }

    /**
     * Options that are not already GlideOptions are copied into a new GlideOptions before they are
     * stored. Options stored through this call are therefore always GlideOptions.
     */
    @Override
    protected void a(RequestOptions requestOptions) {
        if (requestOptions instanceof GlideOptions) {
            super.a(requestOptions);
        } else {
            super.a(new GlideOptions().apply(requestOptions));
        }
    }

    /**
     * synchronized on this manager, so concurrent option changes on the same instance run one at a
     * time.
     */
    public synchronized GlideRequests applyRequestOptions(RequestOptions requestOptions) {
        return (GlideRequests) super.b(requestOptions);
    }

    @Override
    public RequestManager b(RequestOptions requestOptions) {
        return applyRequestOptions(requestOptions);
    }

    public synchronized GlideRequests setRequestOptions(RequestOptions requestOptions) {
        return (GlideRequests) super.c(requestOptions);
    }

    @Override
    public RequestManager c(RequestOptions requestOptions) {
        return setRequestOptions(requestOptions);
    }

    /**
     * The inherited a(RequestListener) is routed here, so the listener is registered through one
     * path.
     */
    public GlideRequests addRequestListener(RequestListener<Object> requestListener) {
        return (GlideRequests) super.a(requestListener);
    }

    @Override
    public RequestManager a(RequestListener requestListener) {
        return addRequestListener(requestListener);
    }

    /**
     * As in GlideRequest, each typed method casts the inherited result. The cast fails with
     * ClassCastException if that result is not a GlideRequest.
     */
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.j();
    }

    @Override
    public RequestBuilder j() {
        return asBitmap();
    }

    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.k();
    }

    @Override
    public RequestBuilder k() {
        return asGif();
    }

    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.l();
    }

    @Override
    public RequestBuilder l() {
        return asDrawable();
    }

    /**
     * Every load overload here is typed as Drawable, whatever the source type.
     */
    public GlideRequest<Drawable> load(Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.b(bitmap);
    }

    @Override
    public RequestBuilder b(Bitmap bitmap) {
        return load(bitmap);
    }

    public GlideRequest<Drawable> load(Drawable drawable) {
        return (GlideRequest<Drawable>) super.b(drawable);
    }

    @Override
    public RequestBuilder b(Drawable drawable) {
        return load(drawable);
    }

    public GlideRequest<Drawable> load(String string) {
        return (GlideRequest<Drawable>) super.b(string);
    }

    @Override
    public RequestBuilder b(String string) {
        return load(string);
    }

    public GlideRequest<Drawable> load(Uri uri) {
        return (GlideRequest<Drawable>) super.b(uri);
    }

    @Override
    public RequestBuilder b(Uri uri) {
        return load(uri);
    }

    public GlideRequest<Drawable> load(File file) {
        return (GlideRequest<Drawable>) super.b(file);
    }

    @Override
    public RequestBuilder b(File file) {
        return load(file);
    }

    public GlideRequest<Drawable> load(Integer integer) {
        return (GlideRequest<Drawable>) super.b(integer);
    }

    @Override
    public RequestBuilder b(Integer integer) {
        return load(integer);
    }

    @Deprecated
    public GlideRequest<Drawable> load(URL url) {
        return (GlideRequest<Drawable>) super.b(url);
    }

    @Deprecated
    @Override
    public RequestBuilder b(URL url) {
        return load(url);
    }

    public GlideRequest<Drawable> load(byte[] bytes) {
        return (GlideRequest<Drawable>) super.b(bytes);
    }

    @Override
    public RequestBuilder b(byte[] bytes) {
        return load(bytes);
    }

    public GlideRequest<Drawable> load(Object object) {
        return (GlideRequest<Drawable>) super.b(object);
    }

    @Override
    public RequestBuilder b(Object object) {
        return load(object);
    }

    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.m();
    }

    @Override
    public RequestBuilder m() {
        return asFile();
    }

    /**
     * Returns a File-typed request.
     */
    public GlideRequest<File> download(Object object) {
        return (GlideRequest<File>) super.c(object);
    }

    @Override
    public RequestBuilder c(Object object) {
        return download(object);
    }

    public GlideRequest<File> downloadOnly() {
        return (GlideRequest<File>) super.n();
    }

    @Override
    public RequestBuilder n() {
        return downloadOnly();
    }

    /**
     * Inherited Object-returning overloads delegate to the typed load methods.
     */
    @Override
    public Object a(Bitmap bitmap) {
        return load(bitmap);
    }

    @Override
    public Object a(Drawable drawable) {
        return load(drawable);
    }

    @Override
    public Object a(String string) {
        return load(string);
    }

    @Override
    public Object a(Uri uri) {
        return load(uri);
    }

    @Override
    public Object a(File file) {
        return load(file);
    }

    @Override
    public Object a(Integer integer) {
        return load(integer);
    }

    @Deprecated
    @Override
    public Object a(URL url) {
        return load(url);
    }

    @Override
    public Object a(byte[] bytes) {
        return load(bytes);
    }

    @Override
    public Object a(Object object) {
        return load(object);
    }
}
