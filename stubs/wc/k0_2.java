// Stand-in for Firebase Cloud Messaging's WithinAppServiceConnection (library not served), plain,
// under its short name: only its BindRequest (a_2), whose b is the request's TaskCompletionSource.
package wc;

import com.google.android.gms.tasks.TaskCompletionSource;

public class k0_2 {
    public static class a_2 {
        public final TaskCompletionSource<Void> b = new TaskCompletionSource<>();
    }
}
