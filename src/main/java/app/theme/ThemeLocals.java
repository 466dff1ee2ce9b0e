/*
 * Builds one token set when the class loads, from the light and dark palettes in light mode, and
 * serves it as the default of a static composition local.
 */
package app.theme;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class ThemeLocals {
    public static final IdentiteVisuelle tokens = new IdentiteVisuelle(ThemePalette.claire, ThemePalette.sombre, ThemeMode.CLAIR, null);
    public static final ProvidableCompositionLocal localTokens = CompositionLocalKt.staticCompositionLocalOf(() -> tokens);
}
