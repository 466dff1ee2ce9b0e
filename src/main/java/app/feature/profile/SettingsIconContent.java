/*
 * Composable content that draws the default Material settings icon with the content description
 * "Paramètres" in the given tint. It returns early when the composer reports nothing changed and
 * it may skip.
 */
package app.feature.profile;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SettingsKt;
import app.ui.compat.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsIconContent implements Function2 {
    public final long tint;

    public SettingsIconContent(long tint) {
        this.tint = tint;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // In the changed flags, the low two bits equal to 2 mean no argument changed; if the
        // composer is also skipping, the whole group is reused and no icon is emitted.
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(886854150, intValue, -1, "com.brivaro.app.feature.profil.screens.ProfilScreen.Content.<anonymous>.<anonymous>.<anonymous> (ProfilScreen.kt:86)");
            }
            // The tint comes from the constructor, so recolouring needs a new instance rather than
            // a change to this one.
            IconKt.Icon_ww6aTOc(SettingsKt.getSettings(Icons.INSTANCE.getDefault()), "Paramètres", null, this.tint, composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
