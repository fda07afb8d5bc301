// Stand-in for the media-compat base class that media.MediaBase extends (library not served):
// no members are called on it.
package android.support.v4.media;

public abstract class a_2 {
}
