/*
 * Two packed colors built once, when the class loads, plus an int constant fixed at zero.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorConstants {
    public static final int index = 0;
    public static final long lightColor = ColorKt.Color(4284282623L);
    public static final long darkColor = ColorKt.Color(4287323391L);
}
