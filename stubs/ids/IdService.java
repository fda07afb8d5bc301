// Stand-in (plain, members used only) for the installations service, which is not served; named as the merged callback code names it.
package ids;

import android.content.Context;

import java.util.concurrent.Executor;

public final class IdService {
    public IdService(Context context, String key, Object store, Object heartbeat, Executor executor) {
    }
}
