/*
 * Composable icon for a password field whose picture and description follow a boolean
 * MutableState. Reading that state during composition ties this body to it, so flipping the flag
 * elsewhere redraws the icon. The icon is always 20 dp and tinted with the theme's plain icon
 * color, the same tint TextFieldTrailingIcon uses when not highlighted.
 */
package app.ui.components;

import app.ui.compat.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.VisibilityKt;
import androidx.compose.material.icons.filled.VisibilityOffKt;
import app.ui.compat.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.ui.compat.Dp;
import app.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PasswordVisibilityIcon implements Function2 {
    /**
     * Must hold a Boolean: any other value fails the casts below, and a null fails the unboxing.
     */
    public final MutableState visibleState;
    public PasswordVisibilityIcon(MutableState mutableState) {
        this.visibleState = mutableState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1317426517, intValue, -1, "com.example.app.ui.components.ExamplePasswordField.<anonymous>.<anonymous> (ExampleTextField.kt:215)");
            }
            MutableState mutableState = this.visibleState;
            // The state is read twice, but both choices follow the same flag. True gives the
            // Visibility icon with the first description string, and false gives VisibilityOff
            // with the second.
            ImageVector visibility = ((Boolean) mutableState.getValue()).booleanValue() ? VisibilityKt.getVisibility(Icons.Filled.INSTANCE) : VisibilityOffKt.getVisibilityOff(Icons.Filled.INSTANCE);
            String description = ((Boolean) mutableState.getValue()).booleanValue() ? "Masquer le mot de passe" : "Afficher le mot de passe";
            long tint = AppColors.current().iconColor;
            IconKt.Icon_ww6aTOc(visibility, description, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(20)), tint, composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
