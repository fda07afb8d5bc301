package app.ui;

import android.content.Context;
import android.net.Uri;

import c5.l_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import h4.f_2;

/**
 * Casts are raw and unchecked, so TranscodeType is not enforced at runtime. Overrides only recast
 * inherited results to keep chained calls on this type.
 */
public final class TypedRequestBuilder<TranscodeType> extends RequestBuilder {
    /**
     * Build through the four-argument constructor. This one never yields an instance.
     */
    public TypedRequestBuilder() {
        super(null, null, null, null);
        // Not usable: always fails.
        throw null;
    }

    public TypedRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> requestedClass, Context context) {
        super(glide, requestManager, requestedClass, context);
    }


    @Override
    public RequestBuilder z_4(s5.a_2 options) {
        return (TypedRequestBuilder) super.z_4(options);
    }

    @Override
    public RequestBuilder B_2() {
        return (TypedRequestBuilder<TranscodeType>) super.B_2();
    }

    @Override
    public RequestBuilder E(b4.a_2 option) {
        return (TypedRequestBuilder) super.E(option);
    }

    @Override
    public RequestBuilder F(Uri uri) {
        return (TypedRequestBuilder) I(uri);
    }

    @Override
    public RequestBuilder G(Integer num) {
        return (TypedRequestBuilder) super.G(num);
    }

    @Override
    public RequestBuilder H(Object obj) {
        return (TypedRequestBuilder) I(obj);
    }

    @Override
    public RequestBuilder y(s5.f_2 listener) {
        return (TypedRequestBuilder) super.y(listener);
    }

    /**
     * The listener must also be an s5.f_2, or the cast fails at runtime.
     */
    public TypedRequestBuilder withTransition(f_2.a listener) {
        return (TypedRequestBuilder) super.y((s5.f_2<TranscodeType>) listener);
    }

    /**
     * Alias for e with an l_2.a strategy.
     */
    public TypedRequestBuilder withDiskCache(l_2.a strategy) {
        return (TypedRequestBuilder) super.e(strategy);
    }

    /**
     * Alias for p that keeps the generic type.
     */
    public TypedRequestBuilder<TranscodeType> withPlaceholderSize(int size) {
        return (TypedRequestBuilder<TranscodeType>) super.p(size);
    }

    /**
     * a and c_5 delegate to z_4 and B_2, matching the overrides of those names above.
     */
    @Override
    public s5.a_2 a(s5.a_2 options) {
        return (TypedRequestBuilder) super.z_4(options);
    }

    @Override
    public s5.a_2 c_5() {
        return (TypedRequestBuilder) super.B_2();
    }

    /**
     * Same delegate as c_5.
     */
    @Override
    public Object clone() {
        return (TypedRequestBuilder) super.B_2();
    }

    @Override
    public s5.a_2 d(Class aClass) {
        return (TypedRequestBuilder) super.d(aClass);
    }

    @Override
    public s5.a_2 e(l_2 strategy) {
        return (TypedRequestBuilder) super.e(strategy);
    }

    @Override
    public s5.a_2 f(j5.l_2 strategy) {
        return (TypedRequestBuilder) super.f(strategy);
    }

    @Override
    public s5.a_2 g() {
        return (TypedRequestBuilder) super.g();
    }

    @Override
    public s5.a_2 h() {
        return (TypedRequestBuilder) super.h();
    }

    /**
     * Sets D directly and returns this without calling super.
     */
    @Override
    public s5.a_2 j() {
        D = true;
        return this;
    }

    @Override
    public s5.a_2 k() {
        return (TypedRequestBuilder) super.k();
    }

    @Override
    public s5.a_2 l() {
        return (TypedRequestBuilder) super.l();
    }

    @Override
    public s5.a_2 m() {
        return (TypedRequestBuilder) super.m();
    }

    @Override
    public s5.a_2 o(int i, int i2) {
        return (TypedRequestBuilder) super.o(i, i2);
    }

    @Override
    public s5.a_2 p(int i) {
        return (TypedRequestBuilder) super.p(i);
    }

    @Override
    public s5.a_2 q() {
        return (TypedRequestBuilder) super.q();
    }

    @Override
    public s5.a_2 s(a5.g_2 option, Object obj) {
        return (TypedRequestBuilder) super.s(option, obj);
    }

    @Override
    public s5.a_2 t(a5.f_2 signature) {
        return (TypedRequestBuilder) super.t(signature);
    }

    @Override
    public s5.a_2 u() {
        return (TypedRequestBuilder) super.u();
    }

    @Override
    public s5.a_2 x() {
        return (TypedRequestBuilder) super.x();
    }
}
