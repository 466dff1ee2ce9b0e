package marketplace.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.components.ClickableCard
import com.brivaro.app.domain.common.Currency
import app.ui.components.CurrencyFormatter
import com.brivaro.app.domain.marketplace.EnchereInversee

/** A reverse auction in a list (the glue `app.form.SwitchComposableLambda`'s last branch restarts it). */
object EnchereInverseeContent {
    /** Its title, status and offers with the lowest price asked, outlined when [choisie]; a tap runs [onClick]. */
    @Composable @JvmStatic
    fun enchere(enchere: EnchereInversee, choisie: Boolean, onClick: () -> Unit) = ClickableCard(onClick = onClick, inCard = choisie) {
        Text(enchere.titre, style = MaterialTheme.typography.titleSmall)
        Text(listOfNotNull(enchere.categorie, enchere.statut).joinToString(" · "), style = MaterialTheme.typography.bodySmall)
        val meilleure = enchere.offres.minOfOrNull { it.prix }
        Text(
            if (meilleure == null) "Aucune offre" else "${enchere.offres.size} offre(s), dès ${CurrencyFormatter.format(meilleure, Currency.GNF)}",
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
