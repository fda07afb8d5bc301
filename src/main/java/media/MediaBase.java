/*
 * Abstract type that extends a_2 and adds no members.
 */
package media;

public abstract class MediaBase extends android.support.v4.media.a_2 {

}
