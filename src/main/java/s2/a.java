package s2;

/**
 * Shared checks and settings: h is the not-null check that the ad code calls.
 */
public class a {

    /** Returns ref, or throws NullPointerException with the message when it is null. */
    public static <T> T h(T ref, Object message) {
        if (ref == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return ref;
    }
}
