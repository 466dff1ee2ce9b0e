/*
 * Maps an integer action code to one operation on the property-file view model, so it can be
 * passed wherever a no-argument callback is expected. Each call reads the property id from params
 * and the view model's current etat. It then deletes the draft, saves an edit, or starts a load in
 * the view model's screen-model scope. Saves and loads are skipped while the matching in-progress
 * flag is set.
 */
package app.immobilier.screens

import app.feature.immobilier.DossierBienViewModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.domain.immobilier.SaisieRefusee
import com.brivaro.app.domain.immobilier.corpsModificationBien
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * kind picks the branch in invoke; values outside 0 to 3 fall through to the description-proposal
 * load.
 */
class BienActionCallback(
    private val viewModel: DossierBienViewModel,
    private val params: BienParams,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.supprimerBrouillon(params.bienId, retour = false)
            1 -> {
                val bienId = params.bienId
                val etat = viewModel.etat.value
                // Nothing happens while another operation is in progress, so a repeated tap does
                // not start a second save.
                if (!etat.enCours) {
                    val modele = etat.modele
                    val ficheJson = etat.ficheJson
                    val saisie = etat.saisie
                    // If the model, the JSON sheet or the input is still null, the call does
                    // nothing.
                    if (modele != null && ficheJson != null && saisie != null) {
                        // corpsModificationBien returns a Result: success holds the request body,
                        // failure holds the reason the input was refused.
                        val resultat = corpsModificationBien(modele, ficheJson, saisie)
                        val erreur = resultat.exceptionOrNull()
                        if (erreur == null) {
                            val corps = resultat.getOrThrow()
                            // The save runs asynchronously, so invoke returns before it completes.
                            viewModel.screenModelScope.launch { viewModel.enregistrerModification(bienId, corps) }
                        } else {
                            // Saisie refusée : on expose les erreurs par champ et le message
                            viewModel.etat.update {
                                // Only a SaisieRefusee carries per-field errors; any other failure
                                // sets them to an empty map while still exposing its message.
                                it.copy(
                                    erreursSaisie = (erreur as? SaisieRefusee)?.erreurs ?: emptyMap(),
                                    erreur = erreur.message,
                                )
                            }
                        }
                    }
                }
            }
            2 -> viewModel.supprimerBrouillon(params.bienId, retour = false)
            3 -> {
                val bienId = params.bienId
                // Guarded by its own flag, so it can run while enCours is true.
                if (!viewModel.etat.value.chargementDisponibilites) {
                    viewModel.screenModelScope.launch { viewModel.chargerDisponibilites(bienId) }
                }
            }
            else -> {
                // Any other kind, for example 4 or -1, lands here.
                val bienId = params.bienId
                if (!viewModel.etat.value.enCours) {
                    viewModel.screenModelScope.launch { viewModel.chargerDescriptionProposee(bienId) }
                }
            }
        }
    }
}
