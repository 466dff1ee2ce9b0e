package app.theme;

import app.navigation2.IconResId;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import app.settings.Easing;

public abstract class ThemeLocals {
    public static final VisualIdentity tokens = new VisualIdentity(ShapeDefaults.primary, ShapeDefaults.secondary, Easing.CLAIR, null);
    /**
     * This is a static local, so providing a new value recomposes the whole provided subtree, not
     * just its readers.
     */
    public static final ProvidableCompositionLocal localTokens = CompositionLocalKt.staticCompositionLocalOf(new IconResId(29));
}
