package chargecards

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.diaspora.ui.TransferActionCallback
import app.diaspora.ui.TransfertDiasporaItem
import app.presentation.DiasporaViewModel
import com.brivaro.app.data.repositories.TransfertDiaspora

/** A diaspora transfer's card in the list (glue `DispatchCallback` 1): its follow-up and retry act on [viewModel]. */
@Composable
fun ChargeCard(transfert: TransfertDiaspora, viewModel: DiasporaViewModel) {
    TransfertDiasporaItem(
        transfert = transfert,
        onCliClick = {},
        onRetourner = remember(viewModel, transfert) { TransferActionCallback(viewModel, transfert, 0) },
        onReessayer = remember(viewModel, transfert) { TransferActionCallback(viewModel, transfert, 1) },
    )
}
