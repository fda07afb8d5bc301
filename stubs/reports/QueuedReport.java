// Stand-in (plain, members used only) for a Crashlytics queued report, which is not served; named as the merged callback code names it.
package reports;

import java.io.File;

public interface QueuedReport {
    String getSessionId();

    File getFile();
}
