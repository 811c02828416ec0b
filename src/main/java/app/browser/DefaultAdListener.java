package app.browser;

/**
 * Overrides nothing, so every callback keeps the com.google.android.gms.ads.AdListener behaviour.
 */
public class DefaultAdListener extends com.google.android.gms.ads.AdListener {
}
