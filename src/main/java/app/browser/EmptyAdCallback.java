package app.browser;

import com.google.android.gms.ads.VideoController;

/**
 * Ignores its constructor argument; onVideoEnd does nothing when called.
 */
public class EmptyAdCallback extends VideoController.VideoLifecycleCallbacks {

    public EmptyAdCallback(ActiveDownloadsFragment activity) {
    }

    @Override
    public void onVideoEnd() {
    }
}
