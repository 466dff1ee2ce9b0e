package app.actions

import android.app.Activity
import android.nfc.cardemulation.CardEmulation
import android.view.View
import android.view.ViewTreeObserver
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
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
	constructor(scope: DisposableEffectScope, executor: ExecutorService, future: ListenableFuture<ProcessCameraProvider>) : this(1, executor, future)

	@Suppress("UNCHECKED_CAST")
	override fun dispose() = when (kind) {
		// The saved value is restored only when both the controller and the value are non-null.
		0 -> {
			(first as WindowInsetsControllerCompat?)?.let { controller ->
				(second as Boolean?)?.let { controller.isAppearanceLightStatusBars = it }
			}
			Unit
		}
		1 -> {
			// Libère la ressource du futur et arrête l'exécuteur si l'écran quitte la composition.
			runCatching { (second as ListenableFuture<ProcessCameraProvider>).get().unbindAll() }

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
			(first as View).viewTreeObserver.removeOnGlobalLayoutListener(second as ViewTreeObserver.OnGlobalLayoutListener)
			Unit
		}
		// Retire l'observeur du lifecycle.
		5 -> {
			(first as LifecycleOwner).lifecycle.removeObserver(second as LifecycleObserver)
			Unit
		}
		// 4, 6 and the last kind copied Stripe internals (the US bank account form's view model, the payment
		// options' listeners and registry) that nothing here builds; they are left out.
		else -> throw IllegalArgumentException("EffectDisposer kind $kind")
	}
}
