package app.assistant

import kotlinx.coroutines.flow.update

/** Vérifie la saisie soumise pour lever une garde de confirmation. */
class CodeSubmitCoroutine(
    private val viewModel: CoreService,
    private val step: ConfirmationKind,
    private val code: String,
) {
    suspend fun submitCode() {
    val executor = viewModel.actions as JourneyExecutor
        val gesture = if (step == ConfirmationKind.CONSENTEMENT) true
        else {
            val valid = code.length >= 4
            if (valid) executor.pendingBody = code
            valid
        }
        if (gesture) {
            viewModel.state.update {
                it.copy(gardeEnAttente = null, gardeLevee = true, tentativesRestantes = 3, erreur = null)
            }
            viewModel.complete()
        } else {
            // Échelle stricte : une fois les tentatives épuisées, le parcours
            // est annulé et l'état repart de zéro (historique et contacts gardés).
            val remaining = viewModel.state.value.tentativesRestantes - 1
            viewModel.state.update {
                if (remaining <= 0) FuturisteState(
                    historique = it.historique,
                    contacts = it.contacts,
                    erreur = "Trop de tentatives. Reprenez depuis le debut.",
                )
                else it.copy(
                    tentativesRestantes = remaining,
                    erreur = "Code incorrect — $remaining tentative(s) restante(s).",
                    erreurEstUnRefus = true,
                )
            }
        }
    }
}
