/*
 * Re-invokes one of two composables with a text, a bold flag and stored change flags. Variant 0
 * calls ImmobilierReviewComposables.ReviewStayForm, and any other variant calls
 * SwapBannerContent.SwapBanner.
 */
package app.immobilier.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.restaurant.screen.SwapBannerContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableTextLambda implements Function2 {
	public ComposableTextLambda(String text, int flags, int variant, boolean bold) {
		this.variant = variant;
		this.content = text;
		this.bold = bold;
		this.$tag$flags = flags;
	}

	public final int variant;
	public final String content;
	public final boolean bold;
	public final int $tag$flags;

	@Override
	public final Object invoke(Object $composer, Object $changed) {
		// The incoming change value is unboxed but unused; the flags captured at construction are
		// passed on instead, with the lowest bit set.
		Composer composer = (Composer) $composer;
		((Integer) $changed).intValue();
		switch (this.variant) {
			case 0:
			{
				ImmobilierReviewComposables.ReviewStayForm(this.content, this.bold, composer, RecomposeScopeImplKt.updateChangedFlags(this.$tag$flags | 1));
				return Unit.INSTANCE;
			}
			default:
			{
				SwapBannerContent.SwapBanner(this.content, this.bold, composer, RecomposeScopeImplKt.updateChangedFlags(this.$tag$flags | 1));
				return Unit.INSTANCE;
			}
		}
	}
}
