/*
 * Holds ResourceEncoder entries keyed by data class and looks one up with findFor under the
 * registry's lock.
 */
package app.registry;

import com.bumptech.glide.load.ResourceEncoder;

import java.util.ArrayList;

public final class EncoderRegistry {
    public final ArrayList encoders = new ArrayList();

    public static final class EncoderEntry<T> {
        public final Class<T> dataClass;
        public final ResourceEncoder<T> encoder;

        public EncoderEntry(Class<T> cls, ResourceEncoder<T> encoder) {
            this.dataClass = cls;
            this.encoder = encoder;
        }
    }

    /**
     * Scans in list order and returns the first entry whose class equals cls or is a supertype of
     * it, so earlier entries win; returns null when none match.
     */
    public final synchronized <Z> ResourceEncoder<Z> findFor(Class<Z> cls) {
        int size = this.encoders.size();
        for (int i = 0; i < size; i++) {
            EncoderEntry encoderEntry = (EncoderEntry) this.encoders.get(i);
            if (encoderEntry.dataClass.isAssignableFrom(cls)) {
                return encoderEntry.encoder;
            }
        }
        return null;
    }
}
