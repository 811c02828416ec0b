/*
 * Gives a fixed toString text naming nine settings, each printed as null.
 */
package app.net.tls;

public class SessionConfig {

    @Override
    public String toString() {
        return "SessionConfig{virtualLocation='null', config=null, dnsConfig=null, appPolicy=null, extras=null, transport='null', reason='null', sessionId='null', privateGroup='null'}";
    }
}
