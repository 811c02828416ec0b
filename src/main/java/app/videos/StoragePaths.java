package app.videos;

import android.os.Environment;

import java.io.File;

/**
 * The app's download folder on shared storage, named after the app, and its thumbnails folder.
 */
public final class StoragePaths {
    public static final String downloadDir =
            new File(Environment.getExternalStorageDirectory(), "Speed VPN Downloader").getPath();
    public static final String thumbsDir = new File(downloadDir, ".Thumbs").getPath();
}
