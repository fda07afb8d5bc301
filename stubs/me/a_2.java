// Stand-in for RxJava 2's CompositeException (library not served): one exception that holds
// several others, in the order given.
package me;

import java.util.Arrays;
import java.util.List;

public final class a_2 extends RuntimeException {
    private final List<Throwable> exceptions;

    public a_2(Throwable... exceptions) {
        super(exceptions.length + " exceptions occurred. ");
        this.exceptions = Arrays.asList(exceptions);
    }

    public List<Throwable> getExceptions() {
        return exceptions;
    }
}
