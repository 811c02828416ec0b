package w3;

import app.vpn.exception.VpnException;

/**
 * The end of a VPN client call that has no result; a_4 ignores it.
 */
public interface b {
    b a_4 = new b() {
        @Override
        public void complete() {
        }

        @Override
        public void error(VpnException e) {
        }
    };

    void complete();

    void error(VpnException e);
}
