/*
 * Stand-in for Google Mobile Ads internals (not served here), under the names the code uses. No
 * ad ever loads: a load ends in the caller's failure callback.
 */
package na;

import android.os.RemoteException;

import com.google.android.gms.ads.AdRequest;

/** The app-open ad manager: k3 orientation, T1 load callback, p3 load. A load never fills. */
public class lm2 {
    public hl2 orientation;
    public xg2 callback;

    public void k3(hl2 orientation) throws RemoteException {
        this.orientation = orientation;
    }

    public void T1(xg2 callback) throws RemoteException {
        this.callback = callback;
    }

    public void p3(vk2 request) throws RemoteException {
        if (callback != null) {
            callback.a.onAppOpenAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }
}
