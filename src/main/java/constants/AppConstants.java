package constants;

/**
 * Constants shared by the download service.
 */
public final class AppConstants {
    /** First id of the download notifications. */
    public static final int BASE_ID = 1000;
}
