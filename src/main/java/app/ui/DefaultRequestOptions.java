/*
 * Subclasses Glide's RequestOptions so that every chained option call returns
 * DefaultRequestOptions instead of the base type. Each override forwards to the inherited method
 * and casts its result. GlideRequests converts any other options it is given into this class, so
 * the casts see an instance of it. Each cast is checked at runtime and throws ClassCastException
 * if an inherited call ever returns an object of another class.
 */
package app.ui;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class DefaultRequestOptions extends RequestOptions {

    /**
     * Used by GlideRequests to turn plain options into this type through the inherited apply.
     */
    public DefaultRequestOptions applyOptions(RequestOptions options) {
        // The call starts from this object, so on a fresh instance it yields a
        // DefaultRequestOptions that carries the given options' settings. The cast assumes the
        // inherited apply returns the receiver or a copy of it.
        return (DefaultRequestOptions) super.apply(options);
    }

    @Override
    public DefaultRequestOptions apply(BaseRequestOptions<?> options) {
        return (DefaultRequestOptions) super.apply(options);
    }

    @Override
    public DefaultRequestOptions autoClone() {
        // Marks the options so that a change made after locking goes to a copy. That copy must
        // keep this class for the casts in the other overrides to hold.
        return (DefaultRequestOptions) super.autoClone();
    }

    @Override
    public DefaultRequestOptions clone() {
        return (DefaultRequestOptions) super.clone();
    }

    @Override
    public DefaultRequestOptions decode(Class<?> resourceClass) {
        return (DefaultRequestOptions) super.decode(resourceClass);
    }

    @Override
    public DefaultRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (DefaultRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public DefaultRequestOptions downsample(DownsampleStrategy strategy) {
        return (DefaultRequestOptions) super.downsample(strategy);
    }

    @Override
    public DefaultRequestOptions fitCenter() {
        return (DefaultRequestOptions) super.fitCenter();
    }

    @Override
    public DefaultRequestOptions lock() {
        // After lock, Glide treats these options as fixed, and a later change either throws or,
        // with autoClone, is applied to a copy.
        return (DefaultRequestOptions) super.lock();
    }

    @Override
    public DefaultRequestOptions optionalCenterCrop() {
        return (DefaultRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public DefaultRequestOptions optionalCenterInside() {
        return (DefaultRequestOptions) super.optionalCenterInside();
    }

    @Override
    public DefaultRequestOptions optionalFitCenter() {
        return (DefaultRequestOptions) super.optionalFitCenter();
    }

    @Override
    public DefaultRequestOptions override(int width, int height) {
        return (DefaultRequestOptions) super.override(width, height);
    }

    @Override
    public DefaultRequestOptions placeholder(int resourceId) {
        return (DefaultRequestOptions) super.placeholder(resourceId);
    }

    @Override
    public DefaultRequestOptions priority(Priority priority) {
        return (DefaultRequestOptions) super.priority(priority);
    }

    @Override
    public <Y> DefaultRequestOptions set(Option<Y> option, Y value) {
        return (DefaultRequestOptions) super.set(option, value);
    }

    @Override
    public DefaultRequestOptions signature(Key signature) {
        return (DefaultRequestOptions) super.signature(signature);
    }

    @Override
    public DefaultRequestOptions skipMemoryCache(boolean skip) {
        return (DefaultRequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    public DefaultRequestOptions useAnimationPool(boolean flag) {
        return (DefaultRequestOptions) super.useAnimationPool(flag);
    }
}
