/*
 * Draws an 18 dp close icon with the content description "Effacer la recherche", tinted with the
 * current theme's iconTint. SuperCarteComposables wraps the single instance under key 1283843022,
 * which matches the key sent to tracing.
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

public final class ClearSearchIconComposable implements Function2 {
	public static final ClearSearchIconComposable instance = new ClearSearchIconComposable();

	@Override
	public final Object invoke(Object value, Object changed) {
		Composer composer = (Composer) value;
		int intValue = ((Number) changed).intValue();
		// The body is skipped only when the low two bits of the changed mask equal 2 and the
		// composer reports that it may skip.
		if ((intValue & 3) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(1283843022, intValue, -1, "com.brivaro.app.feature.cartemodule.ComposableSingletons$SuperCarteScreenKt.lambda-1.<anonymous> (SuperCarteScreen.kt:375)");
			}
			ImageVector close = CloseKt.getClose(Icons.Filled.INSTANCE);
			// The tint is read from AppColors.current() each time the body runs rather than being
			// stored. A theme change therefore appears on the next run.
			long tint = AppColors.current().iconTint;
			IconKt.Icon_ww6aTOc(close, "Effacer la recherche", SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(18)), tint, composer, 432, 0);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}
		return Unit.INSTANCE;
	}
}
