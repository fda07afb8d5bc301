/*
 * Packages posting a notification under a given id, through the foreground service's
 * NotificationManager, as a Runnable so it can run later on whichever thread takes it. Posting
 * again with the same id replaces the earlier notification.
 */
package foreground;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.impl.foreground.SystemForegroundService;

public final class NotifyRunnable implements Runnable {

    public final SystemForegroundService service;
    public final int id;
    public final Notification notification;

    public NotifyRunnable(SystemForegroundService service, int id, Notification notification) {
        this.service = service;
        this.id = id;
        this.notification = notification;
    }
    
    @Override
    public void run() {
        ((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
    }

}
