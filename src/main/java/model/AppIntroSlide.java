/*
 * Immutable value: all three fields are final and set only by the constructor, and imageRes is an
 * Android resource id, not a loaded image.
 */
package model;

/** One page of the app intro: its image and its texts. */
public class AppIntroSlide {
    public final int imageRes;
    public final String title;
    public final String description;

    public AppIntroSlide(int imageRes, String title, String description) {
        this.imageRes = imageRes;
        this.title = title;
        this.description = description;
    }
}
