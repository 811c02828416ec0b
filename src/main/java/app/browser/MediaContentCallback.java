package app.browser;

/*
 * Video lifecycle callbacks for native ads; events are ignored
 */
public class MediaContentCallback extends m9.t_2.a {

    /**
     * The owner argument is accepted but never stored.
     */
    public MediaContentCallback(HomeFragment owner){
    }


    @Override
    public void a() {
        // Ignore
    }
}
