/*
 * Mirrors the hidden-state icon: draws the open-eye icon at 20 dp in the theme's icon colour,
 * described as "Masquer le mot de passe".
 */
package app.ui.components;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.VisibilityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.theme.AppColors;
import app.ui.compat.Dp;
import app.ui.compat.IconKt;
import app.ui.compat.SizeKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The password's visibility icon, fixed, for a password shown (its state visible), drawn as {@link PasswordVisibilityIcon}
 * draws that state ({@link ComposeLambdaHolderB} wraps it).
 */
public final class VisibilityIconLambda implements Function2 {
    /**
     * One shared instance serves every caller; the object keeps no fields.
     */
    public static final VisibilityIconLambda instance = new VisibilityIconLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Same skip test as the hidden-state icon: only flags whose low two bits are 2, while the
        // composer is skipping, leave the icon untouched.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            IconKt.Icon_ww6aTOc(VisibilityKt.getVisibility(Icons.Filled.INSTANCE), "Masquer le mot de passe",
                    SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(20)), AppColors.current().iconColor, composer, 384, 0);
        }
        // Function2 must return an object, so Unit stands for no result.
        return Unit.INSTANCE;
    }
}
