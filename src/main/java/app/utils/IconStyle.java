package app.utils;

import java.util.Random;

/**
 * Colours for letter icons; getColor picks one of the palette.
 */
public class IconStyle {
    public static final IconStyle DEFAULT = new IconStyle(0xFFE57373, 0xFF64B5F6, 0xFF81C784, 0xFFFFB74D,
            0xFFBA68C8, 0xFF4DB6AC, 0xFFA1887F, 0xFF90A4AE);

    public final int[] colors;
    public final Random random = new Random();

    public IconStyle(int... colors) {
        this.colors = colors;
    }

    public int getColor() {
        return colors[random.nextInt(colors.length)];
    }
}
