// Stand-in for Google Mobile Ads' LoadAdError: a = code, b = message, c = domain.
package u6;

public final class m_2 {
    public int a;
    public String b;
    public String c;
}
