package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import ec.m_2;

/**
 * Casts to TypedRequestBuilder here rely on l creating that type for every builder.
 */
public final class GlideRequests extends RequestManager {
    public GlideRequests(Glide glide, p5.h_2 lifecycle, p5.m_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Wraps any other options type, so the superclass always receives DefaultRequestOptions.
     */
    @Override
    public void t(s5.g_2 defaultOptions) {
        if (!(defaultOptions instanceof DefaultRequestOptions)) {
            defaultOptions = new DefaultRequestOptions().applyOptions(defaultOptions);
        }
        super.t(defaultOptions);
    }

    /**
     * Appends to s directly and returns this for chaining.
     */
    @Override
    public RequestManager k(m_2 requestListener) {
        s.add(requestListener);
        return this;
    }

    @Override
    public RequestBuilder l(Class resourceClass) {
        // Passes a and b from the superclass as the builder's first and last arguments.
        return new TypedRequestBuilder<>(a, this, resourceClass, b);
    }

    @Override
    public RequestBuilder m() {
        return (TypedRequestBuilder) super.m();
    }

    @Override
    public RequestBuilder n() {
        return (TypedRequestBuilder) l(Drawable.class);
    }

    @Override
    public RequestBuilder p(Uri uri) {
        return (TypedRequestBuilder<Drawable>) super.p(uri);
    }

    @Override
    public RequestBuilder q(Object model) {
        return (TypedRequestBuilder<Drawable>) super.q(model);
    }

    public TypedRequestBuilder<Drawable> loadUri(Uri uri) {
        return (TypedRequestBuilder<Drawable>) super.p(uri);
    }

    /**
     * Passes the reference to q as a plain model.
     */
    public TypedRequestBuilder loadStorageRef(com.google.firebase.storage.i_2 reference) {
        return (TypedRequestBuilder) super.q(reference);
    }

}
