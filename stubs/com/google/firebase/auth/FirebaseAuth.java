// Stand-in for Firebase Auth's FirebaseAuth (library not served): anonymous sign-in only, on this
// device, with a generated uid. f = the signed-in user (getCurrentUser()), null when there is none.
package com.google.firebase.auth;

import auth.AuthUser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public AuthUser f;

    /**
     * Needs no FirebaseApp, whereas Firebase's getInstance() throws IllegalStateException when no
     * default app is initialized.
     */
    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public AuthUser getCurrentUser() {
        return f;
    }

    /** Signs in a new anonymous user, or keeps the one already signed in. */
    public Task<AuthResult> signInAnonymously() {
        if (f == null) f = new AuthUser(this, UUID.randomUUID().toString().replace("-", ""));
        return Tasks.forResult(new AuthResult() {
        });
    }
}
