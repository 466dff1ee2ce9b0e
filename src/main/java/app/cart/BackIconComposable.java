/*
 * Draws the auto-mirrored back arrow with the content description "Retour" as one shared,
 * stateless composable body. ComposableLambdas.backIconLambda wraps the single instance under key
 * 423518256, which is the same key this body reports to tracing.
 */
package app.cart;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import app.ui.compat.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackIconComposable implements Function2 {
	public static final BackIconComposable instance = new BackIconComposable();

	@Override
	public final Object invoke(Object value, Object changed) {
		Composer composer = (Composer) value;
		int intValue = ((Number) changed).intValue();
		// When the two low bits of the changed mask equal 2 and the composer allows skipping, the
		// whole body is skipped and nothing is emitted. Otherwise the icon is drawn again.
		if ((intValue & 3) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(423518256, intValue, -1, "com.brivaro.app.feature.cartemodule.ComposableSingletons$CarteModuleKt.lambda-3.<anonymous> (CarteModule.kt:489)");
			}
			IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "Retour", null, 0L, composer, 48, 12);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}
		return Unit.INSTANCE;
	}
}
