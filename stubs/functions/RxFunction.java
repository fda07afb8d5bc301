// Stand-in (plain, members used only) for RxJava's Function, which is not served; named as the merged callback code names it.
package functions;

public interface RxFunction {
    Object apply(Object value);
}
