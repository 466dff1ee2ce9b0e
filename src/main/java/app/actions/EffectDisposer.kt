package app.actions

import android.app.Activity
import android.nfc.cardemulation.CardEmulation
import android.view.View
import androidx.camera.core.impl.n_2
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import app.navigation.GlobalLayoutListener
import app.payment.manage.PaymentOption
import camera.CameraProviderFuture
import dispatch.MainDispatcherHolder
import lifecycle.ScreenLifecycleObserver
import option.OptionObserver
import option.OptionRegistry
import payment.DisposedEvent
import payment.PaymentLauncherViewModel
import payment.RideStopsOptions
import java.util.concurrent.ExecutorService

/**
 * Variante d'effet disposable reliant un objet cible à un effet de nettoyage que le composable invoque au retrait. Regroupe
 * les blocs DisposableEffect construits à la volée dans les écrans ; la variante retenue
 * (`kind`) sélectionne le retrait exécuté.
 *
 * @param first objet capturé dont dépend l'effet.
 * @param second second objet capturé.
 * @param kind indice interne choisissant la variante exécutée.
 */
class EffectDisposer(
	private val kind: Int,
	private val first: Any?,
	private val second: Any?,
) : DisposableEffectResult {
	/**
	 * Pairs with UiEffectLambda kind 1. `scope` is not stored and only selects this overload.
	 */
	constructor(activity: Activity?, emulation: CardEmulation?, scope: DisposableEffectScope) : this(2, activity, emulation)

	/**
	 * `scope` is not stored. `first` is the executor and `second` is the future.
	 */
	constructor(scope: DisposableEffectScope, executor: ExecutorService, future: CameraProviderFuture) : this(1, executor, future)

	@Suppress("UNCHECKED_CAST")
	override fun dispose() = when (kind) {
		// The saved value is restored only when both the controller and the value are non-null.
		0 -> {
			(first as n_2?)?.let { controller ->
				(second as Boolean?)?.let { controller.v(it) }
			}
			Unit
		}
		1 -> {
			// Libère la ressource du futur et arrête l'exécuteur si l'écran quitte la composition.
			runCatching { ((second as CameraProviderFuture).get() as MainDispatcherHolder).release() }

			(first as java.util.concurrent.ExecutorService).shutdown()

			Unit
		}
		// Retire le service préféré de l'activité au démontage.
		2 -> {
			run {
				(first as? Activity)?.let { activity ->
					runCatching { (second as? CardEmulation)?.unsetPreferredService(activity) }
				}
			}
			Unit
		}
		// Retire l'écouteur de mise en page dès que la page cesse d'être composée.
		3 -> {
			(first as View).viewTreeObserver.removeOnGlobalLayoutListener(second as GlobalLayoutListener)
			Unit
		}
		4 -> {
			// Notifie le retrait, réinitialise ou désactive l'état selon « should_reset », puis libère le lanceur.
			(first as RideStopsOptions).onEvent(DisposedEvent)

			(second as PaymentLauncherViewModel).apply {
				// A missing or false "should_reset" key falls back to setActive(false).
				if (state.get<Boolean>("should_reset") == true) reset(null) else setActive(false)
				sheetLauncher?.let {
					when (it.kind) {
						0 -> it.handle.release()
						else -> it.handle.release()
					}
				}
				// Cleared after release, so a second dispose does not release the same handle
				// again.
				sheetLauncher = null
			}
			Unit
		}
		// Retire l'observeur du lifecycle.
		5 -> {
			(first as LifecycleOwner).lifecycle.removeObserver(second as ScreenLifecycleObserver)
			Unit
		}
		// Désenregistre l'observeur auprès de l'option de paiement lors du retrait de la composition.
		6 -> {
			(first as PaymentOption).listeners.remove(second as OptionObserver)
			Unit
		}
		// Désenregistre chaque option affichée de l'enregistreur quand la composition est retirée.
		else -> {
			// Iterates the list current at dispose time, not the list present when the options
			// were registered.
			for (option in (first as androidx.compose.runtime.State<List<PaymentOption>>).value) {
				(second as OptionRegistry).store().remove(option)
			}
			Unit
		}
	}
}
