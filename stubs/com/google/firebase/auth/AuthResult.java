// Stand-in for Firebase Auth's AuthResult (library not served): the result of a sign-in.
package com.google.firebase.auth;

/**
 * Empty here; Firebase's AuthResult declares getUser().
 */
public interface AuthResult {
}
