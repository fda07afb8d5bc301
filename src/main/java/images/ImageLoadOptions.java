/*
 * Re-exports two Glide disk cache strategies as constants; ClubAdCellFiller loads ad images with
 * ALL.
 */
package images;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** Disk cache strategies of the app's image loads. */
public final class ImageLoadOptions {
    public static final DiskCacheStrategy AUTOMATIC = DiskCacheStrategy.AUTOMATIC;
    public static final DiskCacheStrategy ALL = DiskCacheStrategy.ALL;
}
