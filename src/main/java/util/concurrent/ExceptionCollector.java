package util.concurrent;

import java.util.concurrent.atomic.AtomicReference;

public final class ExceptionCollector {
    public static final Sentinel SENTINEL = new Sentinel("No further exceptions");


    /**
     * Retries the compare-and-set until it wins against concurrent callers. Once sealed, errors
     * are rejected and false is returned. A later error is wrapped together with the current one
     * in a CompositeException.
     */
    public static <T> boolean addThrowable(AtomicReference<Throwable> errors,
                                           Throwable toAdd) {
        for (; ; ) {
            Throwable current = errors.get();
            if (current == SENTINEL) {
                return false;
            }
            Throwable next;
            if (current == null) {
                next = toAdd;
            } else {
                next = new io.reactivex.exceptions.CompositeException(current, toAdd);
            }

            if (errors.compareAndSet(current, next)) {
                return true;
            }
        }
    }


    /**
     * Returns what was collected (null if nothing) and seals the reference. If it was already
     * sealed, SENTINEL itself is returned and no write happens.
     */
    public static <T> Throwable getAndSeal(AtomicReference<Throwable> errors) {
        Throwable current = errors.get();
        if (current != SENTINEL) {
            current = errors.getAndSet(SENTINEL);
        }
        return current;
    }


    /**
     * Errors are thrown rather than returned, and checked throwables are wrapped.
     */
    public static RuntimeException toRuntimeException(Throwable ex) {
        if (ex instanceof Error) {
            throw (Error) ex;
        }
        if (ex instanceof RuntimeException) {
            return (RuntimeException) ex;
        }
        return new RuntimeException(ex);
    }

    /**
     * Singleton Throwable used as a sentinel.
     */
    public static final class Sentinel extends Throwable {

        public Sentinel(String message) {
            super(message);
        }

        @Override
        public final Throwable fillInStackTrace() {
            // no stacktrace
            return this;
        }
    }

}
