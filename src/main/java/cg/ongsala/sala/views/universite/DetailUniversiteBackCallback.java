package cg.ongsala.sala.views.universite;

import androidx.annotation.NonNull;

import app.callbacks.v_2;

import app.state.w0_2;

// Back-press callback for the university detail screen.
public final class DetailUniversiteBackCallback extends v_2 {

    public final DetailUniversiteFragment fragment;

    public DetailUniversiteBackCallback(@NonNull final DetailUniversiteFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void b() {
        // Needs a live binding; once onDestroy has cleared it, this line throws
        // NullPointerException.
        w0_2.a(this.fragment.binding.rootView).q();
    }
}
