package helpers;

import android.net.Uri;
import android.media.MediaScannerConnection;
import android.util.Log;

/**
 * Logs that a downloaded file was added to the media store.
 */
public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i("MediaScan", path + " -> " + uri);
    }
}
