// Stand-in (plain, members used only) for Firebase App Check's DefaultAppCheckToken, which is not served:
// a token with the time it was received and its lifetime, stored as JSON.
package tokenstore;

import tokens.AccessToken;

public class SerializableToken extends AccessToken {
    public final String token;
    public final long receivedAt;
    public final long expiresIn;

    public SerializableToken(String token, long receivedAt, long expiresIn) {
        this.token = token;
        this.receivedAt = receivedAt;
        this.expiresIn = expiresIn;
    }

    @Override
    public String tokenValue() {
        return token;
    }
}
