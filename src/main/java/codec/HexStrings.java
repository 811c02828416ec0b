package codec;

/**
 * The code keeps some strings in hidden form. This decodes nothing: the text comes back as given,
 * so what stands behind it (promo lists, token server) takes the code's failure or offline path.
 */
public final class HexStrings {

    public static String decode(String text) {
        return text;
    }
}
