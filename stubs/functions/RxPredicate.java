// Stand-in (plain, members used only) for the in-app messaging trigger predicate, which is not served; named as the merged callback code names it.
package functions;

public interface RxPredicate {
    boolean matchesTrigger(Object invocation);
}
