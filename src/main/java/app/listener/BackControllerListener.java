package app.listener;

/**
 * The screen that hosts the home and browser pages: it loads a URL in the browser.
 */
public interface BackControllerListener {
    void loadUrl(String url);
}
