package common;

import java.util.Arrays;
import java.util.List;

/**
 * The media file extensions (lowercase, with the dot) that the app downloads and plays.
 */
public final class MediaFormats {
    public static final List<String> videoExtensions =
            Arrays.asList(".3gp", ".mp4", ".wmv", ".mpg", ".flv", ".mkv", ".swf", ".mov");
    public static final List<String> audioExtensions = Arrays.asList(".flac", ".mp3", ".m4a", ".wav", ".aac");
    public static final List<String> extensions = new java.util.ArrayList<>();

    static {
        extensions.addAll(videoExtensions);
        extensions.addAll(audioExtensions);
    }
}
