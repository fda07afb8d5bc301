// Stand-in (plain, members used only) for RxJava's Consumer, which is not served; named as the merged callback code names it.
package functions;

public interface RxConsumer {
    void accept(Object value);
}
