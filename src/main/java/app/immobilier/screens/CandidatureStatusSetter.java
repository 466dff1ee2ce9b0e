/*
 * Click handler that records a pending decision on one candidature, "acceptee" or "refusee"
 * according to the tag, in a shared MutableState, then returns Unit.
 */
package app.immobilier.screens;

import androidx.compose.runtime.MutableState;

import com.brivaro.app.data.immobilier.CandidatureLocation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CandidatureStatusSetter implements Function0 {
	public CandidatureStatusSetter(CandidatureLocation candidature, MutableState status, int $default) {
		this.candidature = candidature;
		this.status = status;
		this.$tag$default = $default;
	}

	public final CandidatureLocation candidature;
	public final MutableState status;
	// 0 accepts the application, any other value refuses it
	public final int $tag$default;

	@Override
	public final Object invoke() {
		if ($tag$default != 0) {
			// Each call replaces the state value with a new DecisionEnAttente, and writing a
			// MutableState makes composables that read it recompose.
			status.setValue(new DecisionEnAttente(candidature, "refusee"));
		} else {
			status.setValue(new DecisionEnAttente(candidature, "acceptee"));
		}
		return Unit.INSTANCE;
	}
}
