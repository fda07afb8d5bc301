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
        return (TypedRequestBuilder<TranscodeType>) super.apply(options);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> clone() {
        return (TypedRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public TypedRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> option) {
        return (TypedRequestBuilder<TranscodeType>) super.listener(option);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> load(Uri uri) {
        return (TypedRequestBuilder<TranscodeType>) super.load(uri);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> load(Integer num) {
        return (TypedRequestBuilder<TranscodeType>) super.load(num);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> load(Object obj) {
        return (TypedRequestBuilder<TranscodeType>) super.load(obj);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        return (TypedRequestBuilder<TranscodeType>) super.addListener(listener);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> decode(Class<?> aClass) {
        return (TypedRequestBuilder<TranscodeType>) super.decode(aClass);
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
        return (TypedRequestBuilder<TranscodeType>) super.lock();
    }

    @Override
    public TypedRequestBuilder<TranscodeType> optionalCenterCrop() {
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
    public TypedRequestBuilder<TranscodeType> override(int i, int i2) {
        return (TypedRequestBuilder<TranscodeType>) super.override(i, i2);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> placeholder(int i) {
        return (TypedRequestBuilder<TranscodeType>) super.placeholder(i);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> priority(Priority priority) {
        return (TypedRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    public <Y> TypedRequestBuilder<TranscodeType> set(Option<Y> option, Y obj) {
        return (TypedRequestBuilder<TranscodeType>) super.set(option, obj);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> signature(Key signature) {
        return (TypedRequestBuilder<TranscodeType>) super.signature(signature);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        return (TypedRequestBuilder<TranscodeType>) super.skipMemoryCache(skip);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        return (TypedRequestBuilder<TranscodeType>) super.useAnimationPool(flag);
    }
}
