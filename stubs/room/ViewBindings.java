// Stand-in for Room's MultiInstanceInvalidationClient (as the merged callback code names it), whose
// multi-instance service is not used: nothing is registered.
package room;

public class ViewBindings {
}
