/*
 * Maps an integer action code to one of three view model calls on the offer whose id is held by a
 * MissionsOffreDetailScreen.
 */
package feature.missions.screens

import app.presentation.MissionsViewModel

class OffreActionCallback(
    private val viewModel: MissionsViewModel,
    private val params: MissionsOffreDetailScreen,
    private val action: Int,
) : () -> Unit {
    override fun invoke() {
        // 0 calls selectionnerOffre, 1 calls retirerOffre, and any other value, including
        // negatives, calls reactiverOffre.
        when (action) {
            0 -> viewModel.selectionnerOffre(params.offreId)
            1 -> viewModel.retirerOffre(params.offreId)
            else -> viewModel.reactiverOffre(params.offreId)
        }
    }
}
