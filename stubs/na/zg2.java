/*
 * Stand-in for Google Mobile Ads internals (not served here), under the names the code uses. No
 * ad ever loads: a load ends in the caller's failure callback.
 */
package na;

import com.google.android.gms.ads.appopen.AppOpenAd;
import android.os.RemoteException;

import com.google.android.gms.ads.FullScreenContentCallback;

/** A loaded app-open ad: a shows it, b holds the full-screen callback. */
public class zg2 extends AppOpenAd {
    public final Remote a = new Remote();
    public final Callbacks b = new Callbacks();

    public static class Callbacks {
        public FullScreenContentCallback b;
    }

    public static class Remote {
        public void e2(la.b<?> activity, Callbacks callbacks) throws RemoteException {
            if (callbacks.b != null) {
                callbacks.b.onAdShowedFullScreenContent();
            }
        }
    }
}
