/*
 * Supplies Koin injection parameters from a State that may hold a parameters factory. Each call
 * invokes the current factory. It falls back to an empty ParametersHolder when the state holds
 * null or the factory returns null.
 */
package app.immobilier.screens;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import org.koin.compose.InjectKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

public final class KoinParametersProvider implements Function0 {
	public KoinParametersProvider(State koinParameters, int variant) {
		this.variant = variant;
		this.koinParameters = koinParameters;
	}

	// every variant resolves the parameters the same way
	public final int variant;
	public final State koinParameters;

	@Override
	public final Object invoke() {
		// The state is read on every call, so a replaced factory takes effect at the next
		// resolution.
		Function0 function0 = (Function0) this.koinParameters.getValue();
		ParametersHolder parametersHolder;
		if (function0 != null) {
			parametersHolder = (ParametersHolder) function0.invoke();
			if (parametersHolder != null) {
				return parametersHolder;
			}
		}
		parametersHolder = ParametersHolderKt.emptyParametersHolder();
		return parametersHolder;
	}
}
