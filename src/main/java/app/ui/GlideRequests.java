/*
 * A Glide request manager that hands out TypedRequestBuilder instead of the base builder and
 * stores its default options as DefaultRequestOptions. Typed loads go through as, which the
 * inherited asBitmap path and the overridden asDrawable reach. Each override narrows the inherited
 * return type by a cast.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.storage.StorageReference;

/**
 * Casts to TypedRequestBuilder here rely on as creating that type for every builder.
 */
public final class GlideRequests extends RequestManager {
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void setRequestOptions(RequestOptions defaultOptions) {
        // Options of another class are copied into a new DefaultRequestOptions, so the stored
        // defaults always have that class. An instance that already has it is stored as it is.
        if (!(defaultOptions instanceof DefaultRequestOptions)) {
            defaultOptions = new DefaultRequestOptions().applyOptions(defaultOptions);
        }
        super.setRequestOptions(defaultOptions);
    }

    /**
     * Adds to the default listeners and returns this for chaining.
     */
    @Override
    public GlideRequests addDefaultRequestListener(RequestListener<Object> requestListener) {
        super.addDefaultRequestListener(requestListener);
        return this;
    }

    @Override
    public <R> TypedRequestBuilder<R> as(Class<R> resourceClass) {
        // Passes glide and context from the superclass as the builder's first and last arguments.
        return new TypedRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public TypedRequestBuilder<Bitmap> asBitmap() {
        // The inherited asBitmap builds through the overridden as, which is why this cast holds.
        return (TypedRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public TypedRequestBuilder<Drawable> asDrawable() {
        return as(Drawable.class);
    }

    @Override
    public TypedRequestBuilder<Drawable> load(Uri uri) {
        return (TypedRequestBuilder<Drawable>) super.load(uri);
    }

    @Override
    public TypedRequestBuilder<Drawable> load(Object model) {
        return (TypedRequestBuilder<Drawable>) super.load(model);
    }

    /**
     * Makes the same request as load(Uri), under a separate name.
     */
    public TypedRequestBuilder<Drawable> loadUri(Uri uri) {
        return (TypedRequestBuilder<Drawable>) super.load(uri);
    }

    /**
     * Passes the reference to load as a plain model.
     */
    public TypedRequestBuilder<Drawable> loadStorageRef(StorageReference reference) {
        // StorageReference matches no more specific overload, so this call reaches load(Object)
        // and returns a drawable builder.
        return (TypedRequestBuilder<Drawable>) super.load(reference);
    }

}
