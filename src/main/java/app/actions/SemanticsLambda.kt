package app.actions

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import android.os.CancellationSignal
import aide.screens.AideEntry
import evralin.sos.TypeAlerteSos
import feature.wallet.screens.AutoDebitCardScopeUpdate
import task.TaskHandle
import androidx.compose.runtime.MutableState
import com.google.common.util.concurrent.ListenableFuture
import java.io.InputStream
import android.graphics.BitmapFactory

/**
 * Regroupe des fonctions anonymes à un argument (rappels d'annulation et descriptions sémantiques) ; la variante
 * retenue (`kind`) sélectionne le corps exécuté.
 *
 * @param target objet capturé par la variante.
 * @param kind indice interne choisissant la variante exécutée.
 */
class SemanticsLambda(
	private val target: Any,
	private val kind: Int,
) : (Any?) -> Unit {
	/**
	 * `options` is not stored. This builds variant 3 over the stream.
	 */
	constructor(options: BitmapFactory.Options, stream: InputStream) : this(stream, 3)

	@Suppress("UNCHECKED_CAST")
	override fun invoke(receiver: Any?): Unit = when (kind) {
		0 -> run {
			(target as CancellationSignal).cancel()
			Unit
		}
		1 -> run {
			val payload = receiver as SemanticsPropertyReceiver
			// Gives, for example, "Alerte " followed by the alert type's label.
			payload.contentDescription = "Alerte ${(target as TypeAlerteSos).label}"
			Unit
		}
		// Description de contenu lue depuis le modèle.
		2 -> {
			val payload = receiver as SemanticsPropertyReceiver
			payload.contentDescription = (target as AideEntry).label
			Unit
		}
		// Ferme le flux à l'annulation.
		3 -> run {
			val result = receiver as Throwable
			// The cancellation cause in `result` is ignored. A failure in close() is swallowed so
			// the cancellation handler never throws.
			runCatching { (target as InputStream).close() }
			Unit
		}
		4 -> {
			// Libellé Talkback du filtre.
			val payload = receiver as SemanticsPropertyReceiver
			payload.contentDescription = "Filtre ${(target as AutoDebitCardScopeUpdate).displayName()}"
			Unit
		}
		5 -> run {
			// Annule le futur si l'attente est interrompue.
			(target as ListenableFuture<*>).cancel(true)
			Unit
		}
		6 -> run {
			// Interrompt la tâche si la collecte est annulée.
			(target as TaskHandle).cancel()
			Unit
		}
		else -> run {
			(target as MutableState<String>).value = receiver as String
			Unit
		}
	}
}
