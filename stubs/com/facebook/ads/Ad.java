/*
 * Stand-in for Facebook Audience Network (not served here). No ad ever loads: a load ends in the
 * listener's onError with NO_FILL, posted to the main thread as the SDK would.
 */
package com.facebook.ads;

public interface Ad {
}
