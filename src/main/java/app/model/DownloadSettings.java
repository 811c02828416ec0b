package app.model;

/**
 * The user's download and browser settings; a new instance holds the first-run defaults.
 */
public class DownloadSettings {
    public boolean downloadingEnabled = true;
    public boolean notificationsEnabled = true;
    public boolean mobileDownloadEnabled = true;
    public boolean downloadLimitEnabled = true;
    public int maxDownloads = 3;
    /** Index of the search engine in R.array.engine and UrlFilters.SEARCH_URLS. */
    public int engine = 0;
}
