package app.mapping

import androidx.compose.runtime.Composable
import app.immobilier.screens.VisiteRecueCard
import com.brivaro.app.data.immobilier.VisiteRecue

/** A visit request's card; while a decision is being sent ([enCours]) accept and refuse do nothing. */
object VisiteRecueContent {
    @Composable @JvmStatic
    fun Content(
        visite: VisiteRecue, enCours: Boolean, onVerifierPaiement: (VisiteRecue) -> Unit,
        onView: () -> Unit, onAccepter: () -> Unit, onRefuser: () -> Unit,
    ) = VisiteRecueCard(visite, onView, { if (!enCours) onAccepter() }, { if (!enCours) onRefuser() }, onVerifierPaiement)
}
