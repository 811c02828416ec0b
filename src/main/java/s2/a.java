package s2;

/**
 * Shared checks and settings: h is the not-null check that the ad code calls, m the VPN
 * transport that the app uses.
 */
public class a {

    /** Returns ref, or throws NullPointerException with the message when it is null. */
    public static <T> T h(T ref, Object message) {
        if (ref == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return ref;
    }

    public static g3.l5_2 m() {
        return new g3.l5_2("hydra");
    }
}
