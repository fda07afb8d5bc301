// Stand-in for Firebase Auth's FirebaseUser (library not served), under the name the callers import.
// delete() removes the user: it is signed out at once.
package auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

public class AuthUser {
    private final FirebaseAuth auth;
    private final String uid;

    public AuthUser(FirebaseAuth auth, String uid) {
        this.auth = auth;
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public Task<Void> delete() {
        if (auth.f == this) auth.f = null;
        // Completes at once with no server call, unlike FirebaseUser.delete, whose task finishes
        // only after the backend deletes the account.
        return Tasks.forResult(null);
    }

    /** The FirebaseUser member that TaskCompleteListener kind 0 calls (its result unused); does nothing here. */
    public void x() {
    }
}
