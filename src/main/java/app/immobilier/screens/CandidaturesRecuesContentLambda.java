/*
 * Composable body for the received-applications screen, in two forms chosen by the constructor
 * used. The form with a Navigator builds the screen scaffold with a back action and a content
 * lambda. The form with a DecisionEnAttente draws a text button whose click handler is built from
 * the screen params, host and decision. Both forms cache their handlers with remember, so
 * recomposition reuses them until an input changes.
 */
package app.immobilier.screens;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import cafe.adriel.voyager.navigator.Navigator;

import app.airtime.ComposeScreenContent;
import app.feature.immobilier.CandidaturesParams;
import app.dortalin.screens.NavigatorAction;
import app.ui.components.ScreenScaffold;
import app.ui.form.TextButtonContentLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import evralin.screens.ScreenActionLambda;

public final class CandidaturesRecuesContentLambda implements Function2 {
	/**
	 * Sets variant 1, so screen2 holds a DecisionEnAttente and componentId a MutableState; the
	 * button branch casts them back to those types.
	 */
	public CandidaturesRecuesContentLambda(CandidaturesParams screen, CandidaturesRecuesScreen host, DecisionEnAttente decision, MutableState state, boolean bienId) {
		this.variant = 1;
		this.screen = screen;
		this.host = host;
		this.screen2 = decision;
		this.componentId = state;
		this.bienId = bienId;
	}

	/**
	 * Sets variant 0, so screen2 holds the Navigator that the scaffold branch casts it to; here
	 * componentId only needs to be a State.
	 */
	public CandidaturesRecuesContentLambda(CandidaturesRecuesScreen host, boolean bienId, Navigator screen2, CandidaturesParams screen, State state) {
		this.variant = 0;
		this.host = host;
		this.bienId = bienId;
		this.screen2 = screen2;
		this.screen = screen;
		this.componentId = state;
	}

	// 0: screen scaffold, otherwise: confirmation text button
	public final int variant;
	public final CandidaturesParams screen;
	public final CandidaturesRecuesScreen host;
	// Navigator for the scaffold, DecisionEnAttente for the button
	public final Object screen2;
	public final State componentId;
	public final boolean bienId;

	@Override
	public final Object invoke(Object o, Object o1) {
		Composer $composer = (Composer) o;
		int $changed = ((Number) o1).intValue();
		switch (variant) {
			case 0:
			{
				// When the change bits report no changed input and the composer is skipping, the
				// previous output is kept and nothing is emitted.
				if ((($changed & 3) == 2) && $composer.getSkipping()) {
					$composer.skipToGroupEnd();
				} else {
					if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-805689687, $changed, -1, "com.brivaro.app.feature.immobilier.screens.CandidaturesRecuesScreen.Content.<anonymous> (CandidaturesRecuesScreen.kt:103)");
					// The host title wins when set; otherwise a true bienId gives "Tous vos biens"
					// and false leaves the subtitle null. Example: titre null and bienId true
					// yields "Tous vos biens".
					String titre = this.host.titre != null ? this.host.titre : this.bienId ? "Tous vos biens" : null;
					$composer.startReplaceGroup(-1162011390);
					Navigator navigator = (Navigator) this.screen2;
					boolean changedInstance = $composer.changedInstance(navigator);
					Object rememberedValue = $composer.rememberedValue();
					// The back action is rebuilt only when the Navigator instance differs from the
					// last composition or nothing is remembered yet; otherwise the cached
					// NavigatorAction is reused.
					if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
						rememberedValue = new NavigatorAction(navigator, 17);
						$composer.updateRememberedValue(rememberedValue);
					}
					Function0 function0 = (Function0) rememberedValue;
					$composer.endReplaceGroup();
					ScreenScaffold.Screen("Candidatures reçues", null, titre, function0, ComposableLambdaKt.rememberComposableLambda(1916970497, true, new ComposeScreenContent(this.screen, this.host, this.componentId, 11), $composer, 54), false, 0L, $composer, 24582, 98);
					if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
				}
				return Unit.INSTANCE;
			}
			default:
			{
				if ((($changed & 3) == 2) && $composer.getSkipping()) {
					$composer.skipToGroupEnd();
				} else {
					if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(2001255917, $changed, -1, "com.brivaro.app.feature.immobilier.screens.CandidaturesRecuesScreen.Content.<anonymous>.<anonymous> (CandidaturesRecuesScreen.kt:176)");
					$composer.startReplaceGroup(-1495676242);
					CandidaturesParams screen = this.screen;
					boolean changedInstance = $composer.changedInstance(screen);
					CandidaturesRecuesScreen host = this.host;
					// The checks are OR-ed without short-circuit, so every changed call runs on
					// each composition and the composer's recorded slots keep the same order.
					boolean changedHost = changedInstance | $composer.changed(host);
					DecisionEnAttente decision = (DecisionEnAttente) this.screen2;
					boolean changed = changedHost | $composer.changed(decision);
					Object rememberedValue = $composer.rememberedValue();
					// The click handler is recreated when the screen params, host or decision
					// changed, so a click never acts on a stale decision.
					if (changed || rememberedValue == Composer.Companion.getEmpty()) {
						rememberedValue = new ScreenActionLambda(screen, host, decision, (MutableState) this.componentId, 21);
						$composer.updateRememberedValue(rememberedValue);
					}
					Function0 onClick = (Function0) rememberedValue;
					$composer.endReplaceGroup();
					// The button label comes from TextButtonContentLambda, given the bienId flag
					// passed to the variant 1 constructor.
					ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(829172752, true, new TextButtonContentLambda(this.bienId, 7), $composer, 54), $composer, 805306368, 510);
					if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
				}
				return Unit.INSTANCE;
			}
		}
	}
}
