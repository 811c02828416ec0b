package serverinfo;

/**
 * A VPN server that a session used: its address, domain and country.
 */
public class SelectedServer {
    public final String ip;
    public final String domain;
    public final String country;

    public SelectedServer(String ip, String domain, String country) {
        this.ip = ip;
        this.domain = domain;
        this.country = country;
    }
}
