package app.registry;

import c5.k_2;
import c5.u_2;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import o5.f_2;

public final class TranscoderRegistry {
    // Fallback stored when no transcoder is registered for a key.
    public static final u_2<?, ?, ?> defaultTranscoder = new u_2<>(Object.class, Object.class, Object.class, Collections.singletonList(new k_2(Object.class, Object.class, Object.class, Collections.emptyList(), new f_2(), null)), null);
    public final AtomicReference<w5.k_2> currentKey = new AtomicReference<>();
    public final w.a_2<w5.k_2, u_2<?, ?, ?>> transcoders = new w.a_2<>();

    public final void register(Class<?> cls, Class<?> cls2, Class<?> cls3, u_2<?, ?, ?> transcoder) {
        // A null transcoder is stored as the shared default, so the map never holds null values.
        if (transcoder == null) {
            transcoder = defaultTranscoder;
        }
        // This locks on the map itself, so any other access to transcoders needs the same lock.
        synchronized (this.transcoders) {
            this.transcoders.put(new w5.k_2(cls, cls2, cls3), transcoder);
        }
    }
}
