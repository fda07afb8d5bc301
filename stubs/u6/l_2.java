// Stand-in for Google Mobile Ads' FullScreenContentCallback: a() = dismissed, b() = failed to show,
// c() = shown.
package u6;

public abstract class l_2 {
    public void a() {
    }

    public void b() {
    }

    public void c() {
    }
}
