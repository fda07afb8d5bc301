// Stand-in for Google Mobile Ads' AdRequest (g_2) and AdRequest.Builder (a_2), under the callers' short names.
package u6;

public final class g_2 {
    public g_2(a_2 builder) {
    }

    public static final class a_2 {
    }
}
