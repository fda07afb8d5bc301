package app.ui;

import c5.l_2;

/**
 * Each override casts the inherited result to this type so chained calls keep it. A superclass
 * result of any other type throws ClassCastException.
 */
public final class DefaultRequestOptions extends s5.g_2 {

    /**
     * Used by GlideRequests to turn plain options into this type through the inherited a.
     */
    public DefaultRequestOptions applyOptions(s5.g_2 options) {
        return (DefaultRequestOptions) super.a(options);
    }

    @Override
    public s5.a_2 a(s5.a_2 options) {
        return (DefaultRequestOptions) super.a(options);
    }

    @Override
    public s5.a_2 b() {
        return (DefaultRequestOptions) super.b();
    }

    @Override
    public s5.a_2 c_5() {
        return (DefaultRequestOptions) super.c_5();
    }

    /**
     * Same delegate as c_5, so both return this type.
     */
    @Override
    public Object clone() {
        return (DefaultRequestOptions) super.c_5();
    }

    @Override
    public s5.a_2 d(Class<?> aClass) {
        return (DefaultRequestOptions) super.d(aClass);
    }

    @Override
    public s5.a_2 e(l_2 strategy) {
        return (DefaultRequestOptions) super.e(strategy);
    }

    @Override
    public s5.a_2 f(j5.l_2 strategy) {
        return (DefaultRequestOptions) super.f(strategy);
    }

    @Override
    public s5.a_2 g() {
        return (DefaultRequestOptions) super.g();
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
        return (DefaultRequestOptions) super.k();
    }

    @Override
    public s5.a_2 l() {
        return (DefaultRequestOptions) super.l();
    }

    @Override
    public s5.a_2 m() {
        return (DefaultRequestOptions) super.m();
    }

    @Override
    public s5.a_2 o(int i, int i2) {
        return (DefaultRequestOptions) super.o(i, i2);
    }

    @Override
    public s5.a_2 p(int i) {
        return (DefaultRequestOptions) super.p(i);
    }

    @Override
    public s5.a_2 q() {
        return (DefaultRequestOptions) super.q();
    }

    @Override
    public s5.a_2 s(a5.g_2 option, Object value) {
        return (DefaultRequestOptions) super.s(option, value);
    }

    @Override
    public s5.a_2 t(a5.f_2 signature) {
        return (DefaultRequestOptions) super.t(signature);
    }

    @Override
    public s5.a_2 u() {
        return (DefaultRequestOptions) super.u();
    }

    @Override
    public s5.a_2 x() {
        return (DefaultRequestOptions) super.x();
    }
}
