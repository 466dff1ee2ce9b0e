/*
 * Draws a map icon described as "Voir sur la carte", tinted with the current theme's icon color.
 * It captures no state, so one shared instance serves every use.
 */
package app.immobilier.screens;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.MapKt;
import app.ui.compat.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MapIconLambda implements Function2 {
	/**
	 * Single shared instance; with no fields, every call draws the same icon.
	 */
	public static final MapIconLambda instance = new MapIconLambda();

	@Override
	public final Object invoke(Object o, Object o1) {
		Composer $composer = (Composer) o;
		int $changed = ((Number) o1).intValue();
		// Skips when no input changed and the composer is skipping.
		if ((($changed & 3) == 2) && $composer.getSkipping()) {
			$composer.skipToGroupEnd();
		} else {
			if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(1330921770, $changed, -1, "com.brivaro.app.feature.immobilier.screens.ComposableSingletons$SejourRechercheScreenKt.lambda-1.<anonymous> (SejourRechercheScreen.kt:113)");
			IconKt.Icon_ww6aTOc(MapKt.getMap(Icons.INSTANCE.getDefault()), "Voir sur la carte", null, AppColors.current().iconColor, $composer, 48, 4);
			if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
		}
		return Unit.INSTANCE;
	}
}
