// Stand-in for Google Mobile Ads' internal remote ad manager interface (isLoading only).
package adclient;

import android.os.RemoteException;

public interface ManagerBinder {
    boolean isLoading() throws RemoteException;
}
