// Stand-in (plain, members used only) for Firestore's util.Assert.hardAssert, which is not served.
package common;

public final class Common {
    public static void check(boolean condition, String messageFormat, Object... args) {
        if (!condition) {
            throw new AssertionError("INTERNAL ASSERTION FAILED: " + String.format(messageFormat, args));
        }
    }
}
