/*
 * Draws the toggle icon of a collapsible section for city, district and address, fixed to the
 * expanded flag captured at construction. The expand or collapse arrow and its description follow
 * that flag. The tint comes from the current theme's icon color.
 */
package app.immobilier.screens;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ExpandLessKt;
import androidx.compose.material.icons.filled.ExpandMoreKt;
import app.ui.compat.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ExpandIconLambda implements Function2 {
	public ExpandIconLambda(boolean expanded) {
		this.expanded = expanded;
	}

	public final boolean expanded;

	@Override
	public final Object invoke(Object o, Object o1) {
		Composer $composer = (Composer) o;
		int $changed = ((Number) o1).intValue();
		// Skips when the change bits report no changed input and the composer is skipping, so an
		// unchanged icon is not redrawn.
		if ((($changed & 3) == 2) && $composer.getSkipping()) {
			$composer.skipToGroupEnd();
		} else {
			if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(1211977588, $changed, -1, "com.brivaro.app.feature.immobilier.screens.PanneauLieu.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ImmobilierPublierScreen.kt:672)");
			boolean bl = this.expanded;
			Icons.Filled icons = Icons.INSTANCE.getDefault();
			// true shows the up arrow with the "Replier" label, and false the down arrow with the
			// plain label. Icon and description are switched together by the same flag.
			ImageVector vector = bl ? ExpandLessKt.getExpandLess(icons) : ExpandMoreKt.getExpandMore(icons);
			String string = bl ? "Replier ville, quartier et adresse" : "Ville, quartier et adresse";
			// The tint is read from AppColors.current() at each composition, so every draw uses
			// the icon color current at that moment.
			IconKt.Icon_ww6aTOc(vector, string, null, AppColors.current().iconColor, $composer, 0, 4);
			if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
		}
		return Unit.INSTANCE;
	}
}
