package app.util;

/**
 * Decides whether the browser blocks a request by its host: the ad and tracker hosts of
 * {@link UrlFilters#blockedDomains} and their subdomains.
 */
public class ResourceBlocker {
    public static boolean isBlocked(String host) {
        for (String domain : UrlFilters.blockedDomains) {
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }
}
