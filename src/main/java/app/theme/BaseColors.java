/*
 * Twelve fixed packed colors plus a white accessor, all built through Compose's Color factory; the
 * swatches are created once, when the class loads.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class BaseColors {
    public static final long swatch1 = ColorKt.Color(4280468830L);
    public static final long swatch2 = ColorKt.Color(4282090230L);
    public static final long swatch3 = ColorKt.Color(4293870660L);
    public static final long swatch4 = ColorKt.Color(4284704497L);
    public static final long swatch5 = ColorKt.Color(4292441862L);
    public static final long swatch6 = ColorKt.Color(4294538006L);
    public static final long swatch7 = ColorKt.Color(4289222135L);
    public static final long swatch8 = ColorKt.Color(4283127139L);
    public static final long swatch9 = ColorKt.Color(4278630100L);
    public static final long swatch10 = ColorKt.Color(4283416459L);
    public static final long swatch11 = ColorKt.Color(4283207158L);
    public static final long swatch12 = ColorKt.Color(4289771716L);

    /**
     * Unlike the swatches, white is not cached in a field: each call runs the Color factory again
     * on the all-ones value and returns the resulting packed long.
     */
    public static long getWhite() {
        return ColorKt.Color(0xFFFFFFFFL);
    }
}
