/*
 * Draws an 18 dp close icon with the content description "Fermer", tinted with the current theme's
 * iconTint. ComposableLambdas.closeIconLambda wraps the single instance under key -214836014, the
 * key this body also sends to tracing.
 */
package app.cart;

import app.ui.compat.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import app.ui.compat.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.ui.compat.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.theme.AppColors;

public final class CloseIconComposable implements Function2 {
	public static final CloseIconComposable instance = new CloseIconComposable();

	@Override
	public final Object invoke(Object value, Object changed) {
		Composer composer = (Composer) value;
		int intValue = ((Number) changed).intValue();
		// If the low two changed bits equal 2 and the composer allows skipping, the icon is not
		// redrawn.
		if ((intValue & 3) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(-214836014, intValue, -1, "com.brivaro.app.feature.cartemodule.ComposableSingletons$CarteModuleKt.lambda-5.<anonymous> (CarteModule.kt:704)");
			}
			ImageVector close = CloseKt.getClose(Icons.Filled.INSTANCE);
			// The tint is taken from the theme on every run of the body, not cached in the
			// singleton.
			long tint = AppColors.current().iconTint;
			IconKt.Icon_ww6aTOc(close, "Fermer", SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(18)), tint, composer, 432, 0);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}
		return Unit.INSTANCE;
	}
}
