package app.ui.carte

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Description d’accessibilité dynamique pour le champ de code à 6 chiffres,
 * qui permet au lecteur vocal d’annoncer la progression de la saisie.
 */
class PinDescriptionSemantics(
    private val digitCount: Int,
    private val refused: Boolean,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Clamped to 0..6 so the count never exceeds the total. For example, 3 reads "3 chiffres
        // saisis sur 6".
        val safeCount = digitCount.coerceIn(0, 6)

        receiver.contentDescription =
            "${safeCount} chiffre${if (digitCount > 1) "s" else ""} " +
            "saisi${if (digitCount <= 1) "" else "s"} sur 6" +
            if (refused) ", code refusé" else ""
    }
}
