// Stand-in (plain, members used only) for the in-app messaging impression list, which is not served; named as the merged callback code names it.
package inappmessages;

public final class ImpressionList {
}
