package app.logging;

import android.util.Log;

import java.io.File;

/**
 * A tagged log of the VPN; everything goes through the shared delegate to android.util.Log.
 */
public class EventTracker {
    public static final Output delegate = new Output();

    public final String tag;

    public EventTracker(String tag) {
        this.tag = tag;
    }

    public void debug(String message) {
        delegate.debug(tag, message);
    }

    public void debug(String format, Object... args) {
        delegate.debug(tag, String.format(format, args));
    }

    public void info(String message) {
        delegate.info(tag, message);
    }

    public void log(String message) {
        delegate.log(tag, message);
    }

    public void error(String message) {
        Log.e(tag, message);
    }

    public void error(Throwable error) {
        Log.e(tag, String.valueOf(error.getMessage()), error);
    }

    /** Where the lines go. */
    public static class Output {
        public void debug(String tag, String message) {
            Log.d(tag, message);
        }

        public void info(String tag, String message) {
            Log.i(tag, message);
        }

        public void log(String tag, String message) {
            Log.i(tag, message);
        }

        /** The folder for log files under the given cache folder. */
        public File getLogDir(File cacheDir) {
            File dir = new File(cacheDir, "vpn-logs");
            return dir.isDirectory() || dir.mkdirs() ? dir : null;
        }
    }
}
