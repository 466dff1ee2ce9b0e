/*
 * Acts as a plain () -> Unit callback for one transfer. Invoking it launches a call in the view
 * model's screenModelScope with the transfer's id. Kind 0 launches chargerSuiviTransfert, and any
 * other kind launches reessayerTransfert.
 */
package app.diaspora.ui

import app.presentation.DiasporaViewModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.repositories.TransfertDiaspora
import kotlinx.coroutines.launch

class TransferActionCallback(
    private val viewModel: DiasporaViewModel,
    private val tr: TransfertDiaspora,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val id = tr.id
                viewModel.screenModelScope.launch {
                    viewModel.chargerSuiviTransfert(id)
                }
            }
            else -> {
                val id = tr.id
                viewModel.screenModelScope.launch {
                    viewModel.reessayerTransfert(id)
                }
            }
        }
    }
}
