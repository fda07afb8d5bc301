// Stand-in (plain, members used only) for Firebase App Check's DefaultAppCheckToken, which is not served:
// a token with the time it was received and its lifetime, stored as JSON.
package tokenstore;

import tokens.AccessToken;

public class SerializableToken extends AccessToken {
    public String token;
    public long receivedAt;
    public long expiresIn;

    @Override
    public String tokenValue() {
        return token;
    }
}
