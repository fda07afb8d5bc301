// Stand-in (plain, members used only) for a reactive single value, which is not served; named as the merged callback code names it.
package reactive;

public final class Values {
    private Values() {
    }

    public static Values of(Object value) {
        return new Values();
    }
}
