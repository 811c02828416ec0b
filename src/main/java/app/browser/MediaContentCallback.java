package app.browser;

import com.google.android.gms.ads.VideoController;

/*
 * Video lifecycle callbacks for native ads; events are ignored
 */
public class MediaContentCallback extends VideoController.VideoLifecycleCallbacks {

    /**
     * The owner argument is accepted but never stored.
     */
    public MediaContentCallback(HomeFragment owner){
    }


    @Override
    public void onVideoEnd() {
        // Ignore
    }
}
