package y2;

/**
 * A VPN server location: its country code and name.
 */
public class d_2 {
    public final String country;
    public final String name;

    public d_2(String country, String name) {
        this.country = country;
        this.name = name;
    }
}
