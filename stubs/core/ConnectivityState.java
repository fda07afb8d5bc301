// Stand-in for Firestore's core.OnlineState (the members used), which is not served.
package core;

public enum ConnectivityState {
    UNKNOWN, OFFLINE
}
