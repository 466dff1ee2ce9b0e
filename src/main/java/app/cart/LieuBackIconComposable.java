/*
 * Draws the auto-mirrored back arrow described as "Retour", tinted with the theme's backIconTint,
 * as one shared body. LieuComposables wraps the instance under key 730136918, the key this body
 * also sends to tracing. Unlike BackIconComposable, it reads a theme tint instead of passing 0L.
 */
package app.cart;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import app.ui.compat.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.theme.AppColors;

public final class LieuBackIconComposable implements Function2 {
	public static final LieuBackIconComposable instance = new LieuBackIconComposable();

	@Override
	public final Object invoke(Object value, Object changed) {
		Composer composer = (Composer) value;
		int intValue = ((Number) changed).intValue();
		// The body is skipped when the low two changed bits equal 2 and the composer allows
		// skipping.
		if ((intValue & 3) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(730136918, intValue, -1, "com.brivaro.app.feature.cartemodule.ComposableSingletons$LieuScreenKt.lambda-1.<anonymous> (LieuScreen.kt:47)");
			}
			IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "Retour", null, AppColors.current().backIconTint, composer, 48, 4);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}
		return Unit.INSTANCE;
	}
}
