package app.dortalin.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.AppButtons
import app.ui.components.InfoRow
import com.brivaro.app.data.dortalin.DocumentDortalin
import com.brivaro.app.data.dortalin.FicheProjetDortalin
import com.brivaro.app.data.dortalin.ProjetDortalin
import com.brivaro.app.data.dortalin.ProprietesParcelle
import com.brivaro.app.data.dortalin.ReservationParcelle
import com.brivaro.app.domain.dortalin.EtapeAchat
import com.brivaro.app.domain.dortalin.LIBELLE_NATURE
import com.brivaro.app.domain.dortalin.LIBELLE_STATUT_PUBLIC
import com.brivaro.app.domain.dortalin.LIBELLE_USAGE
import com.brivaro.app.domain.dortalin.PlanCote
import com.brivaro.app.domain.dortalin.jourCourt
import com.brivaro.app.domain.dortalin.libelle
import com.brivaro.app.domain.dortalin.libelleNiveau
import com.brivaro.app.domain.dortalin.montantDortalin
import com.brivaro.app.domain.dortalin.surfaceDuLot
import com.brivaro.app.domain.dortalin.texteSurfaceDuLot
import dortalin.PlanCoteComponents

/** The sections of a parcel's page (`ParcelleDetailsColumn`), top to bottom. */
object InscriptionComponents {
    /**
     * A row of the page, in the compiled form its restart (`DortalinComposableCall` 0) calls: [label] and
     * [value] (bold when [emphasis]), [detail] under them; a tap runs [onClick]. [defaults] is Compose's
     * mask of defaulted arguments; every argument here is given.
     */
    @JvmStatic
    fun infoRow(changed: Int, defaults: Int, onClick: () -> Unit, composer: androidx.compose.runtime.Composer, label: String, value: String, detail: String, emphasis: Boolean) =
        app.ui.compat.composeIn(composer, changed) {
            Column(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
                InfoRow(label, value, emphasis)
                if (detail.isNotEmpty()) Text(detail, style = MaterialTheme.typography.bodySmall, color = AppColors.current().textSecondary)
            }
        }

    /** My hold on the parcel, until the developer decides. */
    @Composable
    fun BlocageBanner(reservation: ReservationParcelle) = Text(
        "Réservée pour vous jusqu'au ${jourCourt(reservation.expireLe)} : en attente de la décision du porteur.",
        modifier = Modifier.fillMaxWidth().background(AppColors.current().warningContainer, RoundedCornerShape(8.dp)).padding(12.dp),
        color = AppColors.current().onWarningContainer, style = MaterialTheme.typography.bodySmall,
    )

    @Composable
    fun ProjetHeader(projet: ProjetDortalin, parcelle: ProprietesParcelle) = Column {
        Text(parcelle.libelle ?: "${if (parcelle.batimentId != null) "Lot" else "Parcelle"} ${parcelle.numero}",
            style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
        Text("${projet.nom} · ${libelle(LIBELLE_STATUT_PUBLIC, parcelle.statutPublic)}", color = AppColors.current().muted)
    }

    @Composable
    fun ParcelleCaracteristiques(parcelle: ProprietesParcelle, planCote: PlanCote?, batiment: String?) = Section("Caractéristiques", null) {
        InfoRow("Usage", libelle(LIBELLE_USAGE, parcelle.usage))
        InfoRow("Surface", parcelle.surfaceDuLot().texteSurfaceDuLot())
        batiment?.let { InfoRow("Bâtiment", it) }
        parcelle.niveau?.let { InfoRow("Niveau", it.libelleNiveau()) }
        parcelle.pieces?.let { InfoRow("Pièces", it.toString()) }
        if (planCote != null) InfoRow("Côtés", planCote.cotes.size.toString())
        InfoRow("Prix", montantDortalin(parcelle.prix), emphasis = true)
    }

    @Composable
    fun PlanCoteSection(plan: PlanCote, isLot: Boolean) =
        Section(if (isLot) "Plan coté du lot" else "Plan coté de la parcelle", null) { PlanCoteComponents.PlanCoteCard(plan, false) }

    @Composable
    fun Section(title: String, icon: ImageVector?, content: @Composable () -> Unit) =
        if (icon != null) RideParcelComponents.iconSection(title, icon, content)
        else Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(title, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold)
            content()
        }

    @Composable
    fun ProjetDetails(projet: ProjetDortalin) = Section("Le projet", null) {
        InfoRow("Nature", libelle(LIBELLE_NATURE, projet.nature))
        InfoRow("Référence", projet.reference)
    }

    @Composable
    fun EtapesAchatSection(etapes: List<EtapeAchat>) = Section("Les étapes de l'achat", null) {
        etapes.forEachIndexed { i, etape -> Text("${i + 1}. ${LIBELLES_ETAPE.getValue(etape)}") }
    }

    /** Back to the subdivision's plan ([retour]). */
    @Composable
    fun FicheActions(fiche: FicheProjetDortalin, retour: () -> Unit) =
        AppButtons.SecondaryButton("Voir le plan de ${fiche.projet.nom}", retour)

    @Composable
    fun DocumentsSection(documents: List<DocumentDortalin>) = Section("Documents du projet", null) {
        Text(if (documents.isEmpty()) "Aucun document publié." else "${documents.size} document(s) publié(s).", color = AppColors.current().muted)
    }

    @Composable
    fun FooterSection() = mentionLimites(Modifier.padding(vertical = 8.dp))

    private val LIBELLES_ETAPE = mapOf(
        EtapeAchat.RESERVER to "Réserver (gratuit, sans paiement)",
        EtapeAchat.DECISION to "Décision du porteur",
        EtapeAchat.CONTRAT to "Contrat et échéancier",
        EtapeAchat.PAIEMENTS to "Paiements",
        EtapeAchat.VENTE_CONCLUE to "Vente conclue",
    )
}
