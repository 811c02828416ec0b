package g3;

/**
 * A transport the VPN may use, by id.
 */
public class l5_2 {
    public final String transportId;

    public l5_2(String transportId) {
        this.transportId = transportId;
    }

    /** The transport that the app uses. */
    public static l5_2 hydra() {
        return new l5_2("hydra");
    }
}
