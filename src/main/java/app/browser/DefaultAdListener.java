package app.browser;

/**
 * Overrides nothing, so every callback keeps the m9.c_2 behaviour.
 */
public class DefaultAdListener extends m9.c_2 {
}
