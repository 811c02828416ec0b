package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Display forms of dates, durations and file sizes.
 */
public final class FormatUtils {

    public static String formatDate(long millis) {
        return new SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.US).format(new Date(millis));
    }

    /** "1:05" or "1:02:03" for a duration in milliseconds given as text; "" when there is none. */
    public static String formatDuration(String millisText) {
        if (millisText == null || millisText.isEmpty()) {
            return "";
        }
        long seconds = Long.parseLong(millisText) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        long secs = seconds % 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.US, "%d:%02d", minutes, secs);
    }

    /** "512 B", "1.5 KiB" (si false, steps of 1024) or "1.5 kB" (si true, steps of 1000). */
    public static String formatSize(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) {
            return bytes + " B";
        }
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String prefix = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(unit, exp), prefix);
    }
}
