// Stand-in (plain, members used only) for Firebase App Check's token (AppCheckToken), which is not served.
package tokens;

public abstract class AccessToken {
    public abstract String tokenValue();
}
