/*
 * Completion callback with two cases. Kind 0 sets QuestionsViewModel.signedIn to true when the
 * task succeeded and leaves it unchanged otherwise. Any other kind passes the target Intent to
 * WakeLockHolder.completeWakefulIntent whatever the task's outcome.
 */
package app.data;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.WakeLockHolder;

public final class ResultCompleteListener implements OnCompleteListener {
    public final int kind;
    public final Object target;

    public ResultCompleteListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onComplete(Task task) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                QuestionsViewModel questionsViewModel = (QuestionsViewModel) obj;
                if (task.isSuccessful()) {
                    questionsViewModel.signedIn.setValue(Boolean.TRUE);
                    return;
                }
                return;
            default:
                // Neither the task's result nor its success is read here; completion alone
                // triggers the call.
                WakeLockHolder.completeWakefulIntent((Intent) obj);
                return;
        }
    }
}
