// Stand-in (plain, members used only) for RxJava's Action, which is not served; named as the merged callback code names it.
package functions;

public interface RxAction {
    void run();
}
