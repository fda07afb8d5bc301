/*
 * A Glide request builder whose overrides forward each option, listener and load call to
 * RequestBuilder and cast the result back, so chains started from GlideRequests keep returning
 * this type. It has no fields of its own. The constructor passes all four arguments to
 * RequestBuilder, and GlideRequests.as creates the instances.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Casts are unchecked, so TranscodeType is not enforced at runtime. Overrides only recast
 * inherited results to keep chained calls on this type.
 */
public final class TypedRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    public TypedRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> requestedClass, Context context) {
        super(glide, requestManager, requestedClass, context);
    }


    @Override
    public TypedRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options) {
        // RequestBuilder extends BaseRequestOptions, so the result is this builder or a copy of
        // it.
        return (TypedRequestBuilder<TranscodeType>) super.apply(options);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> clone() {
        // The inherited clone copies the builder, and the cast throws ClassCastException if the
        // copy is not of this class.
        return (TypedRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public TypedRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        // listener replaces any listeners added before, while addListener adds to them.
        return (TypedRequestBuilder<TranscodeType>) super.listener(listener);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> load(Uri uri) {
        return (TypedRequestBuilder<TranscodeType>) super.load(uri);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> load(Integer resourceId) {
        return (TypedRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> load(Object model) {
        // Any model type reaches this overload when no more specific one matches, as
        // StorageReference does from GlideRequests.
        return (TypedRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        return (TypedRequestBuilder<TranscodeType>) super.addListener(listener);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        // Sets the resource class the data is decoded into, which can differ from TranscodeType.
        return (TypedRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (TypedRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (TypedRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> fitCenter() {
        return (TypedRequestBuilder<TranscodeType>) super.fitCenter();
    }

    @Override
    public TypedRequestBuilder<TranscodeType> lock() {
        // After lock, the options are treated as fixed, and later changes throw unless
        // auto-cloning is on.
        return (TypedRequestBuilder<TranscodeType>) super.lock();
    }

    @Override
    public TypedRequestBuilder<TranscodeType> optionalCenterCrop() {
        // The optional forms skip resource types that have no matching transformation instead of
        // failing.
        return (TypedRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public TypedRequestBuilder<TranscodeType> optionalCenterInside() {
        return (TypedRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public TypedRequestBuilder<TranscodeType> optionalFitCenter() {
        return (TypedRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public TypedRequestBuilder<TranscodeType> override(int width, int height) {
        // Sets the target size in pixels instead of taking it from the target view.
        return (TypedRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> placeholder(int resourceId) {
        return (TypedRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> priority(Priority priority) {
        return (TypedRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    public <Y> TypedRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        // The value's type must match the option's type parameter Y.
        return (TypedRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> signature(Key signature) {
        // The signature becomes part of the cache key, so changing it makes earlier cached results
        // miss.
        return (TypedRequestBuilder<TranscodeType>) super.signature(signature);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        // true keeps this load out of the memory cache, while the disk cache is set separately by
        // diskCacheStrategy.
        return (TypedRequestBuilder<TranscodeType>) super.skipMemoryCache(skip);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        return (TypedRequestBuilder<TranscodeType>) super.useAnimationPool(flag);
    }
}
