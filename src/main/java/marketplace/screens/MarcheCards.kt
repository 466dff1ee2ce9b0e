package marketplace.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors
import app.ui.components.ClickableCard
import app.ui.components.formatMontant
import com.brivaro.app.data.achatgroupe.CampagneAchatGroupe
import com.brivaro.app.domain.marketplace.ArticleGarantie
import com.brivaro.app.domain.marketplace.ArticlePanier
import com.brivaro.app.domain.marketplace.Commande
import com.brivaro.app.domain.marketplace.OffreEnchereInversee
import com.brivaro.app.domain.marketplace.Produit
import com.brivaro.app.domain.marketplace.RetourCommande

/** A card of the Marché's lists: a [titre], its [lignes] below; a tap runs [onClick]. */
@Composable
private fun MarcheCard(titre: String, lignes: List<String>, onClick: () -> Unit) {
    ClickableCard(Modifier.fillMaxWidth(), onClick = onClick) {
        Text(titre, fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
        lignes.forEach { Text(it, color = AppColors.current().textSecondary, style = MaterialTheme.typography.bodySmall) }
    }
}

/** A group-buying campaign at its target price. */
object CampagneCard {
    @Composable @JvmStatic
    fun render(campagne: CampagneAchatGroupe, onClick: () -> Unit) =
        MarcheCard(campagne.titre, listOf("Prix cible : ${formatMontant(campagne.prixCible)}"), onClick)
}

/** An article under warranty, until its end date. */
object GarantieCard {
    @Composable @JvmStatic
    fun render(article: ArticleGarantie, onClick: () -> Unit) =
        MarcheCard(article.nom, listOfNotNull(article.finGarantie?.let { "Garanti jusqu'au ${it.take(10)}" }), onClick)
}

/** An order: its shop, status and total. */
object CommandeCard {
    @Composable @JvmStatic
    fun render(commande: Commande, onClick: () -> Unit) =
        MarcheCard(commande.boutique ?: "Commande", listOf("Statut : ${commande.statut}", "${commande.montantTotal} ${commande.devise}"), onClick)
}

/** A seller's offer on a reverse auction; an accepted one says so. */
object EnchereCard {
    @Composable @JvmStatic
    fun render(offre: OffreEnchereInversee, onClick: () -> Unit) =
        MarcheCard(offre.vendeur, listOfNotNull(formatMontant(offre.prix), "Offre acceptée".takeIf { offre.acceptee }), onClick)
}

/** A return request: its reason and status, and the amount refunded once there is one. */
object RetourCard {
    @Composable @JvmStatic
    fun render(retour: RetourCommande, onClick: () -> Unit) =
        MarcheCard(retour.raison, listOfNotNull("Statut : ${retour.statut}", retour.montantRembourse?.let { "Remboursé : ${it.toLong()} ${retour.devise}" }), onClick)
}

/** A cart article and how many: « −1 » ([onLess]), « +1 » ([onMore]), « Retirer » ([onRemove]). */
object CartItemRow {
    @Composable @JvmStatic
    fun cartItemRow(article: ArticlePanier, onLess: () -> Unit, onMore: () -> Unit, onRemove: () -> Unit) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Produit ${article.produitId} × ${article.quantite}", Modifier.weight(1f), color = AppColors.current().textPrimary)
            TextButton(onClick = onLess) { Text("−1") }
            TextButton(onClick = onMore) { Text("+1") }
            TextButton(onClick = onRemove) { Text("Retirer") }
        }
    }
}

/** A product of the catalogue in a list mixed with ads, at its price (compiled form; [modifier] may be null). */
object OrganicProductCard {
    @JvmStatic
    fun show(produit: Produit, onClick: () -> Unit, modifier: Modifier?, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.ui.compat.composeIn(composer, changed) { MarcheCard(produit.nom, listOf(formatMontant(produit.prix)), onClick) }
}
