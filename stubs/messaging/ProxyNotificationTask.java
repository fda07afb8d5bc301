// Stand-in (plain) for Firebase Messaging's proxy notification initialisation, which is not served: no
// notification delegate is set; run() completes the task.
package messaging;

import android.content.Context;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ProxyNotificationTask implements Runnable {
    public final TaskCompletionSource<Object> completion;

    public ProxyNotificationTask(Context context, boolean enabled, TaskCompletionSource<Object> completion) {
        this.completion = completion;
    }

    @Override
    public void run() {
        completion.trySetResult(null);
    }
}
