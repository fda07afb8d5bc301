// Stand-in (plain) for a Firestore supplier lambda (kind 8: IndexBackfiller's backfill), which is
// not served. The stand-in has no index to backfill: get() reports no documents written.
package functions;

import java.util.function.Supplier;

public final class BoundSupplier implements Supplier<Object> {
    public BoundSupplier(Object target, int kind) {
    }

    @Override
    public Object get() {
        return 0;
    }
}
