package g3;

import com.anchorfree.sdk.UnifiedSDKConfig;

/**
 * Builds the VPN client's options (a builds).
 */
public class q5_2 {
    public UnifiedSDKConfig a() {
        return new UnifiedSDKConfig();
    }
}
