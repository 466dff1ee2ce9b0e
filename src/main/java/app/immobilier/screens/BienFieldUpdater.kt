/*
 * A single function object that uses its integer kind to choose a target, then applies its held
 * text to the receiver it is given. Kinds 0 to 17 cast the receiver to a form state and return a
 * copy with one field replaced. Kind 18 and above, including negatives, write into a Compose
 * semantics receiver and return Unit. The caller must pass the receiver type that the kind
 * expects, or the cast throws ClassCastException. Most text fields are cut with take, so longer
 * input is shortened rather than rejected.
 */
package app.immobilier.screens

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.testTag
import com.brivaro.app.domain.immobilier.ClientDuBien
import com.brivaro.app.domain.immobilier.CommunsAnnonce
import com.brivaro.app.domain.immobilier.SaisieFicheBien
import app.feature.immobilier.DossierFormState
import app.feature.immobilier.LibelleState

/**
 * Both values are fixed at construction, so one instance always performs the same update.
 */
class BienFieldUpdater(
    val text: String,
    val kind: Int,
) : (Any?) -> Any {
    /**
     * The result is typed Any so that one class can serve both state copies and semantics blocks.
     * Callers cast it back to what they passed in.
     */
    override fun invoke(p1: Any?): Any =
        when (kind) {
            0 -> {
                val formState = p1 as DossierFormState
                formState.copy(
                    selections = if (text in formState.selections) formState.selections - text else formState.selections + text,
                )
            }
            1 -> {
                val formState = p1 as DossierFormState
                formState.copy(messageGarantisseur = text)
            }
            2 -> {
                val formState = p1 as DossierFormState
                formState.copy(messageLocataire = text)
            }
            // take(n) returns the whole string when it is shorter than n, so short input passes
            // through unchanged.
            3 -> {
                val state = p1 as SaisieFicheBien
                state.copy(declaration = text.take(10_000))
            }
            4 -> {
                val state = p1 as SaisieFicheBien
                state.copy(accroche = text.take(200))
            }
            5 -> {
                val state = p1 as SaisieFicheBien
                // Non-digits are dropped before the cut, so "1 250 000 €" becomes "1250000", and
                // at most 15 digits are kept.
                state.copy(mise = text.filter { it.isDigit() }.take(15))
            }
            6 -> {
                val state = p1 as ClientDuBien
                state.copy(nom = text.take(80))
            }
            7 -> {
                val state = p1 as ClientDuBien
                state.copy(prenom = text.take(80))
            }
            8 -> {
                val state = p1 as ClientDuBien
                state.copy(telephone = text.take(30))
            }
            9 -> {
                val state = p1 as CommunsAnnonce
                state.copy(accroche = text.take(200))
            }
            10 -> {
                val state = p1 as CommunsAnnonce
                state.copy(description = text.take(10_000))
            }
            11 -> {
                val state = p1 as CommunsAnnonce
                state.copy(prixSaisi = text.filter { it.isDigit() }.take(15))
            }
            12 -> {
                val state = p1 as CommunsAnnonce
                state.copy(lieu = text.take(80))
            }
            13 -> {
                val state = p1 as CommunsAnnonce
                // Stored exactly as given, with no length limit and no digit filter.
                state.copy(nombreSalles = text)
            }
            14 -> {
                val state = p1 as CommunsAnnonce
                state.copy(contactNom = text.take(200))
            }
            15 -> {
                val state = p1 as CommunsAnnonce
                state.copy(contactTel = text.take(80))
            }
            16 -> {
                val state = p1 as LibelleState
                state.copy(description = text.take(4_000))
            }
            17 -> {
                val state = p1 as LibelleState
                state.copy(nom = text.take(200))
            }
            18 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                semantics.contentDescription = text
                // Semantics kinds change the receiver in place, so the returned Unit carries
                // nothing.
                Unit
            }
            19 -> {
                (p1 as SemanticsPropertyReceiver).testTag = "manage_screen_chevron_icon_$text"
                Unit
            }
            20 -> {
                (p1 as SemanticsPropertyReceiver).apply {
                    if (text != null) {
                        contentDescription = text
                    }
                }
                Unit
            }
            21 -> {
                (p1 as SemanticsPropertyReceiver).contentDescription =
                    "Code : ${text.toList().joinToString(" ")}"
                Unit
            }
            else -> {
                // Used for every kind not matched above: the node gets the text as its label and
                // is marked as an image.
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = text
                receiver.role = Role.Image
                Unit
            }
        }
}
