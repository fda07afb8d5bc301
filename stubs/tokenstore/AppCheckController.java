// Stand-in (plain, members used only) for Firebase App Check's DefaultFirebaseAppCheck, which is not served:
// its token store, whose preferences hold the cached token.
package tokenstore;

import android.content.SharedPreferences;

import com.google.firebase.components.Lazy;

public class AppCheckController {
    public TokenStore tokenStore;

    public static class TokenStore {
        public Lazy<SharedPreferences> preferences;
    }
}
