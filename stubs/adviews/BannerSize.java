// Stand-in for Google Mobile Ads' AdSize, made from a width and height in dp; DEFAULT plays BANNER.
package adviews;

public final class BannerSize {
    public static final BannerSize DEFAULT = new BannerSize(320, 50);
    public boolean adaptive;

    /**
     * The width and height are dropped here, unlike AdSize, which keeps them.
     */
    public BannerSize(int width, int height) {
    }
}
