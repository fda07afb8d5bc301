/*
 * Final concrete subclass of MediaBase that adds no members.
 */
package media;

public final class MediaBaseImpl extends MediaBase {

}
