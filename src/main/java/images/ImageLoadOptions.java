package images;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** Disk cache strategies of the app's image loads. */
public final class ImageLoadOptions {
    public static final DiskCacheStrategy DEFAULT_OPTIONS = DiskCacheStrategy.AUTOMATIC;
    public static final DiskCacheStrategy OPTIONS = DiskCacheStrategy.ALL;
}
