package app.browser;

/**
 * Ignores its constructor argument; a does nothing when called.
 */
public class EmptyAdCallback extends m9.t_2.a {

    public EmptyAdCallback(ActiveDownloadsFragment activity) {
    }

    @Override
    public void a() {
    }
}
