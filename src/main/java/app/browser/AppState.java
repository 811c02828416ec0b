package app.browser;

/**
 * Shared browser state. While pendingDownloadUrl is not empty the download button does nothing.
 */
public class AppState {
    public static String pendingDownloadUrl = "";
}
