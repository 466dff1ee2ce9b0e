/*
 * Composable trailing icon for a text field that draws a given ImageVector with a given content
 * description at a fixed 20 dp size. The highlighted flag captured at construction chooses between
 * the theme's highlighted and plain icon colors. Nothing else differs between the two cases.
 */
package app.ui.components;

import app.ui.compat.SizeKt;
import app.ui.compat.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.ui.compat.Dp;
import app.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldTrailingIcon implements Function2 {
    public final String contentDescription;
    public final boolean highlighted;
    public final ImageVector icon;

    public TextFieldTrailingIcon(boolean highlighted, ImageVector imageVector, String contentDescription) {
        this.highlighted = highlighted;
        this.icon = imageVector;
        this.contentDescription = contentDescription;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // If the low two changed bits equal 2 and the composer can skip, no icon is emitted and
        // the previous output stays in place.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1353788615, intValue, -1, "com.example.app.ui.components.ExampleTextField.<anonymous>.<anonymous>.<anonymous> (ExampleTextField.kt:118)");
            }
            boolean isHighlighted = this.highlighted;
            // For example, highlighted true tints with highlightedIconColor and false with
            // iconColor, the same color PasswordVisibilityIcon always uses.
            long tint = isHighlighted ? AppColors.current().highlightedIconColor : AppColors.current().iconColor;
            Modifier iconModifier = SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(20));
            IconKt.Icon_ww6aTOc(this.icon, this.contentDescription, iconModifier, tint, composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
