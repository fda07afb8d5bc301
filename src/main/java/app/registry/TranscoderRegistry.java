/*
 * Maps a triple of classes to a LoadPath, and stores a shared pass-through LoadPath when none is
 * given.
 */
package app.registry;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class TranscoderRegistry {
    // Fallback stored when no transcoder is registered for a key.
    public static final LoadPath<?, ?, ?> defaultTranscoder = new LoadPath<>(Object.class, Object.class, Object.class, Collections.singletonList(new DecodePath<>(Object.class, Object.class, Object.class, Collections.emptyList(), new UnitTranscoder<>(), null)), null);
    public final AtomicReference<MultiClassKey> currentKey = new AtomicReference<>();
    /**
     * Keyed by MultiClassKey, which compares the three classes, so registering the same triple
     * again replaces the earlier path.
     */
    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> transcoders = new ArrayMap<>();

    public final void register(Class<?> cls, Class<?> cls2, Class<?> cls3, LoadPath<?, ?, ?> transcoder) {
        // Null is swapped for the default, so register never puts a null path in the map.
        if (transcoder == null) {
            transcoder = defaultTranscoder;
        }
        // ArrayMap is not thread-safe, so writes lock on the map itself.
        synchronized (this.transcoders) {
            this.transcoders.put(new MultiClassKey(cls, cls2, cls3), transcoder);
        }
    }
}
