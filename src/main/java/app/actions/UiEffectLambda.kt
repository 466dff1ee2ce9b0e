package app.actions

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.nfc.NfcAdapter
import android.nfc.cardemulation.CardEmulation
import android.util.Log
import android.view.View
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.stateDescription
import androidx.core.view.WindowInsetsControllerCompat
import app.ui.screens.ScanKind
import com.brivaro.app.core.platform.ServiceHceBrivaro

/**
 * Regroupe des fonctions anonymes à un argument de même signature ; la variante retenue (`kind`) sélectionne
 * le corps exécuté.
 *
 * @param target objet capturé par la variante.
 * @param flag drapeau booléen capturé par la variante.
 * @param kind indice interne choisissant la variante exécutée.
 */
class UiEffectLambda(
	private val target: Any?,
	private val flag: Boolean,
	private val kind: Int,
) : (Any?) -> Any? {
	/**
	 * Only the argument order differs. `kind` alone still selects the body.
	 */
	constructor(flag: Boolean, target: Any?, kind: Int) : this(target, flag, kind)

	@Suppress("UNCHECKED_CAST")
	override fun invoke(receiver: Any?): Any? = when (kind) {
		0 -> {
			val scope = receiver as DisposableEffectScope
			val view = target as View
			// Remonte les ContextWrapper jusqu'à l'activité hôte.
			var context = view.context
			var activity: Activity? = null
			// Stops at the first Activity, or at a context that is not a ContextWrapper. In the
			// second case `activity` stays null, so `controller` and `previous` are null and the
			// matching disposer does nothing.
			while (true) {
				if (context is Activity) {
					activity = context
					break
				}
				if (context !is ContextWrapper) break
				context = context.baseContext
			}
			val window = activity?.window
			val controller = window?.let { WindowInsetsControllerCompat(it, view) }
			// Capte la valeur précédente de la propriété pour la restituer au retrait.
			val previous = controller?.isAppearanceLightStatusBars
			// The current state is read before `flag` is applied, so the disposer restores the
			// earlier value and not `flag`.
			controller?.isAppearanceLightStatusBars = flag
			EffectDisposer(0, controller, previous)
		}
		// Définit le service HCE comme préféré pour l'activité tant que le composable est composé.
		1 -> {
			val scope = receiver as DisposableEffectScope
			val context = target as Context
			val activity = context as? Activity
			// Any failure here, such as a device without an NFC adapter, leaves `emulation` null.
			// Setting and unsetting the preferred service then both do nothing.
			val emulation = runCatching { CardEmulation.getInstance(NfcAdapter.getDefaultAdapter(context)) }.getOrNull()
			val component = ComponentName(context, ServiceHceBrivaro::class.java)

			// The service is set only when `flag` is true and errors are swallowed. The disposer
			// still unsets it in every case.
			if (flag) runCatching { activity?.let { emulation?.setPreferredService(it, component) } }

			EffectDisposer(activity, emulation, scope)
		}
		2 -> {
			val scope = receiver as GraphicsLayerScope
			// Échelle lue depuis l'état animé.
			val state = target as State<*>
			scope.scaleX = (state.value as Number).toFloat()
			// Both axes get the same value, so scaling stays uniform.
			scope.scaleY = (state.value as Number).toFloat()
			// Atténue l'élément quand le drapeau est faux.
			scope.alpha = if (flag) 1f else 0.45f
			Unit
		}
		3 -> {
			val faces = receiver as List<*>

			// `flag` takes priority over detected faces. An empty list with `flag` false gives
			// INDECIS.
			val scanKind = when {
				flag -> ScanKind.BANDE          // le bandeau
				faces.isNotEmpty() -> ScanKind.PHOTO   // le visage
				else -> ScanKind.INDECIS
			}
			Log.i("brivaro-id", "face relue : bande=$flag visages=${faces.size} -> $scanKind")
			(target as (ScanKind) -> Unit).invoke(scanKind)
			Unit
		}
		else -> {
			val payload = receiver as SemanticsPropertyReceiver
			val description = target as String?
			if (description != null) {
				payload.stateDescription = description
			} else if (!flag) {
				payload.stateDescription = "Restaurant fermé"
			}
			Unit
		}
	}
}
