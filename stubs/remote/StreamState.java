// Stand-in for Firestore's remote Stream.State, which is not served.
package remote;

public enum StreamState {
    Initial, Starting, Open, Healthy, Error, Backoff
}
