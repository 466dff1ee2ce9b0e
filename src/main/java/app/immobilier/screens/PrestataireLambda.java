/*
 * Redraws ImmobilierReviewComposables.ReviewPrestataireButton for one Prestataire, reusing the
 * change flags captured at construction with the lowest bit set. The variant field is stored but
 * does not change the output.
 */
package app.immobilier.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.brivaro.app.data.immobilier.Prestataire;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PrestataireLambda implements Function2 {
	public PrestataireLambda(Prestataire tag, int flags, int variant) {
		this.variant = variant;
		this.content = tag;
		this.$tag$flags = flags;
	}

	public final int variant;
	public final Prestataire content;
	public final int $tag$flags;

	@Override
	public final Object invoke(Object $composer, Object $changed) {
		// The composer passed in is used, but the change value passed to invoke is ignored in
		// favour of the stored flags.
		Composer composer = (Composer) $composer;
		((Integer) $changed).intValue();
		// every variant renders the same button
		ImmobilierReviewComposables.ReviewPrestataireButton(this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$tag$flags | 1));
		return Unit.INSTANCE;
	}
}
