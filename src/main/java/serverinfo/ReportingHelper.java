package serverinfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The servers of a report as comma-separated lists.
 */
public class ReportingHelper {

    public static String getServerIps(List<SelectedServer> servers) {
        List<String> values = new ArrayList<>();
        for (SelectedServer s : servers) {
            values.add(s.ip);
        }
        return String.join(",", values);
    }

    public static String getServerDomains(List<SelectedServer> servers) {
        List<String> values = new ArrayList<>();
        for (SelectedServer s : servers) {
            values.add(s.domain);
        }
        return String.join(",", values);
    }

    public static String getServerCountries(List<SelectedServer> servers) {
        List<String> values = new ArrayList<>();
        for (SelectedServer s : servers) {
            values.add(s.country);
        }
        return String.join(",", values);
    }
}
