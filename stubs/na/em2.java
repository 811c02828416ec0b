/*
 * Stand-in for Google Mobile Ads internals (not served here), under the names the code uses. No
 * ad ever loads: a load ends in the caller's failure callback.
 */
package na;

import com.google.android.gms.ads.AdRequest;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

/**
 * The native ad loader: v6 loaded listener, W1 options, c6 ad listener, E1 the built loader,
 * s1 load. A load never fills: the ad listener hears onAdFailedToLoad(3) on the main thread.
 */
public class em2 {
    public o5_2 loadedListener;
    public u2_2 options;
    public pk2 adListener;

    public void v6(o5_2 listener) throws RemoteException {
        this.loadedListener = listener;
    }

    public void W1(u2_2 options) throws RemoteException {
        this.options = options;
    }

    public void c6(pk2 listener) throws RemoteException {
        this.adListener = listener;
    }

    public em2 E1() throws RemoteException {
        return this;
    }

    public void s1(vk2 request) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.a.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }
}
