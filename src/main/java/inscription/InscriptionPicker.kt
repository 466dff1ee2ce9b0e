package inscription

import com.brivaro.app.domain.auth.ReglesInscription
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * The sign-up wizard as its back arrow, its division search and its account-mode switch read it
 * (`app.actions.DeferredAction` 24–26): the step, the rules, a call running, the texts shown, the
 * search typed and whether an account (rather than a person) is being signed up.
 */
data class DivisionPickerState(
    val etape: InscriptionStep = InscriptionStep.NUMERO,
    val regles: ReglesInscription? = null,
    val enCours: Boolean = false,
    val message: String = "",
    val detail: String = "",
    val erreur: String? = null,
    val search: String = "",
    val modeCompte: Boolean = false,
)

/** The sign-up wizard's state holder that the glue steps back, searches and switches. */
class InscriptionPicker {
    val state = MutableStateFlow(DivisionPickerState())

    fun toggleModeCompte(modeCompte: Boolean) = state.update { it.copy(modeCompte = modeCompte) }
}
