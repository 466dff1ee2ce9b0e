package loyer

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.feature.immobilier.BailDetailUiState
import app.immobilier.screens.DirectDebitCardContent
import app.immobilier.screens.PaiementMoisCardContent
import com.brivaro.app.data.immobilier.BailDetail
import com.brivaro.app.data.immobilier.EtatMandatPrelevement
import com.brivaro.app.data.immobilier.InfosPaiementLoyer

/** A lease's rent cards in their compiled form (the glue `app.airtime.ComposableContentRenderer` 15, 16 restarts them). */
object LoyerComponents {
    /** This month's rent ([PaiementMoisCardContent]): « Payer » runs [onPayer], « Relancer le locataire » [onRelance]. */
    @Composable @JvmStatic
    fun paiementLoyer(bail: BailDetail, paiement: InfosPaiementLoyer, state: BailDetailUiState, onPayer: () -> Unit, onRelance: () -> Unit) =
        Box { PaiementMoisCardContent(paiement, bail, state, onPayer, onRelance) }

    /** The direct debit's card ([DirectDebitCardContent]): activate with a day ([onActiver]), revoke, accept. */
    @Composable @JvmStatic
    fun mandatPrelevement(mandat: EtatMandatPrelevement, state: BailDetailUiState, onActiver: (Int?) -> Unit, onRevoquer: () -> Unit, onAccepter: () -> Unit) =
        Box { DirectDebitCardContent(mandat, onRevoquer, state, onAccepter, onActiver).invoke(this, currentComposer, 0) }
}
