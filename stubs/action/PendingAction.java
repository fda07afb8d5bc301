// Stand-in for an unidentified library's deferred action (not served).
package action;

public interface PendingAction {
    void execute();
}
