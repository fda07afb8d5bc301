// Stand-in for Room's MultiInstanceInvalidationClient, whose multi-instance service is not used:
// nothing is registered.
package room;

public class MultiInstanceInvalidationClient {
}
