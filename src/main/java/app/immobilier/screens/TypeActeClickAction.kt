/*
 * Click handler that asks RelanceViewModel to choose the file's deed, the key of one choice. It
 * builds the request from that key and passes a TypeActeCallback to confirm it on success.
 */
package app.immobilier.screens

import com.brivaro.app.domain.immobilier.ChoixImmo
import app.feature.immobilier.RelanceViewModel
import app.feature.immobilier.StringFetchJob
import app.immobilier.callbacks.TypeActeCallback

/**
 * Lance [RelanceViewModel.charger] avec la clé du bien [immo].
 */
class TypeActeClickAction(
    val viewModel: RelanceViewModel,
    val immo: ChoixImmo,
    val typeActe: Int
) : () -> Unit {
    override fun invoke() {
        // Both branches are identical, so every typeActe value sends the same request with the
        // same callback arguments.
        when (typeActe) {
            0 -> {
                val cle = immo.cle
                viewModel.charger(StringFetchJob(viewModel, cle), multiFunction = TypeActeCallback(cle, 2))
            }
            else -> {
                val cle = immo.cle
                viewModel.charger(StringFetchJob(viewModel, cle), multiFunction = TypeActeCallback(cle, 2))
            }
        }
    }
}
