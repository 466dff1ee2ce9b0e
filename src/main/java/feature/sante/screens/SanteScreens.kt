/*
 * Compose building blocks for the health screens: lookup tables that turn stored codes into French
 * labels, a filter chip, a status badge, and cards for doctors, reviews, consultations, record
 * entries, pharmacy offers and offer searches. The cards wrap ClickableCard and stack or row Text
 * lines, skipping lines whose nullable field is null. Prices go through formatGnf, and colours are
 * read from AppColors.current() at each use, so there is no state of their own. The functions at
 * the end take an explicit Composer and a changed flag and run the composables through
 * app.ui.compat.composeIn.
 */
@file:JvmName("SanteScreens")

package feature.sante.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppShapes
import app.ui.components.ClickableCard
import com.brivaro.app.data.repositories.AvisMedecin
import com.brivaro.app.data.repositories.ConsultationSante
import com.brivaro.app.data.repositories.EntreeCarnet
import com.brivaro.app.data.repositories.MedecinSante
import com.brivaro.app.data.repositories.OffrePharmacie
import com.brivaro.app.data.repositories.RechercheOffres

/**
 * Each pair maps a stored code (first) to its display label (second). Being a list, it keeps the
 * declared order when iterated, which a map lookup would not promise.
 */
val doctorSpecialties = listOf(
    "generaliste"   to "Généraliste",
    "cardiologue"   to "Cardiologue",
    "dermatologue"  to "Dermatologue",
    "gynecologue"   to "Gynécologue",
    "pediatre"      to "Pédiatre",
    "ophtalmologue" to "Ophtalmologue",
    "dentiste"      to "Dentiste",
    "psychiatre"    to "Psychiatre",
    "nutritionniste" to "Nutritionniste",
    "sage_femme"    to "Sage-femme",
    "autre"         to "Autre",
)

val consultationTypes = listOf(
    "consultation" to "Consultation",
    "vaccination" to "Vaccination",
    "analyse" to "Analyse",
    "allergie" to "Allergie",
    "antecedent" to "Antécédent",
    "chirurgie" to "Chirurgie",
    "hospitalisation" to "Hospitalisation",
)

/**
 * Holds only status codes with no labels, so it suits membership tests on a status string.
 */
val deliveryStatuses = setOf("signee", "delivree_partiellement")

/**
 * ConsultationLigne looks up typeConsultation here. A code missing from this map is shown raw
 * instead of failing.
 */
val channelLabels = mapOf(
    "chat" to "Messagerie",
    "vocal" to "Audio",
    "video" to "Vidéo",
    "presentiel" to "Au cabinet",
)

/**
 * Plain names with no code/label split, so the stored value and the shown text are the same
 * string.
 */
val cities = listOf("Conakry", "Kindia", "Boké", "Mamou", "Labé", "Faranah", "Kankan", "N'Zérékoré")

/**
 * Selection swaps both the background (primary vs surfaceVariant) and the text colour (onPrimary
 * vs textSecondary), keeping the two in matching contrast.
 */
@Composable
fun FiltreChip(label: String, selected: Boolean, onClick: () -> Unit) {
    // clip comes before background so the fill takes the rounded shape. clickable comes before
    // padding so the padded area also reacts to taps.
    Box(
        modifier = Modifier
            .clip(AppShapes.small)
            .background(if (selected) AppColors.current().primary else AppColors.current().surfaceVariant)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 8.dp),
    ) {
        Text(
            label,
            style = MaterialTheme.typography.labelMedium,
            color = if (selected) AppColors.current().onPrimary else AppColors.current().textSecondary,
        )
    }
}

@Composable
fun StatutConsultationBadge(statut: String) {
    // Unknown codes fall through to the raw string, so "refusee" would be shown as "refusee"
    // rather than dropped.
    val label = when (statut) {
        "demandee" -> "Demandée"
        "acceptee" -> "Acceptée"
        "en_cours" -> "En cours"
        "terminee" -> "Terminée"
        "annulee" -> "Annulée"
        else -> statut
    }
    Box(
        modifier = Modifier
            .clip(AppShapes.small)
            .background(AppColors.current().surfaceVariant)
            .padding(horizontal = 8.dp, vertical = 4.dp),
    ) {
        Text(
            label,
            style = MaterialTheme.typography.labelSmall,
            color = AppColors.current().textSecondary,
        )
    }
}

@Composable
fun MedecinCard(medecin: MedecinSante, onClick: () -> Unit) {
    // Only prixMessagerie is shown as the price, whatever other channels the doctor offers.
    ClickableCard(Modifier.fillMaxWidth(), onClick = onClick) {
        Column(Modifier.padding(12.dp)) {
            Text(
                "${medecin.prenom} ${medecin.nom}",
                style = MaterialTheme.typography.titleSmall,
                maxLines = 1, overflow = TextOverflow.Ellipsis,
            )
            Text(medecin.specialiteLabel, style = MaterialTheme.typography.labelSmall, color = AppColors.current().textSecondary)
            Text(formatGnf(medecin.prixMessagerie), style = MaterialTheme.typography.labelMedium, color = AppColors.current().primary)
        }
    }
}

@Composable
fun AvisLigne(avis: AvisMedecin) {
    ClickableCard(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The note is printed as-is after a star. A null auteurLabel or commentaire leaves
                // out its Text entirely, so the card shrinks instead of showing blanks.
                Text("★ ${avis.note}", style = MaterialTheme.typography.labelMedium, color = AppColors.current().primary)
                avis.auteurLabel?.let {
                    Text(it, style = MaterialTheme.typography.labelMedium, color = AppColors.current().textSecondary, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
            }
            avis.commentaire?.let {
                Text(it, style = MaterialTheme.typography.bodySmall, color = AppColors.current().textSecondary, maxLines = 2, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}

@Composable
fun ConsultationLigne(c: ConsultationSante) {
    ClickableCard(Modifier.fillMaxWidth()) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                // Falls back to the raw typeConsultation code when channelLabels has no entry for
                // it.
                Text(
                    channelLabels[c.typeConsultation] ?: c.typeConsultation,
                    style = MaterialTheme.typography.titleSmall,
                    maxLines = 1, overflow = TextOverflow.Ellipsis,
                )
                // take(10) keeps at most the first ten characters. A shorter string is shown
                // whole, and nothing here checks its format.
                val date = c.dateConsultation.take(10)
                Text(date, style = MaterialTheme.typography.labelSmall, color = AppColors.current().textSecondary)
                c.diagnostic?.let {
                    Text(it, style = MaterialTheme.typography.bodySmall, color = AppColors.current().textSecondary, maxLines = 2, overflow = TextOverflow.Ellipsis)
                }
            }
            // The Column's weight(1f) takes all the leftover width, which pins the badge to the
            // row's end.
            StatutConsultationBadge(c.statut)
        }
    }
}

@Composable
fun EntreeCarnetCard(entree: EntreeCarnet, onClick: () -> Unit) {
    ClickableCard(Modifier.fillMaxWidth()) {
        // No onClick is passed to the card, so the tap target is this Row. clickable sits before
        // padding, so the 12dp margin is tappable too.
        Row(Modifier.clickable(onClick = onClick).padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(
                    "${entree.typeLabel} — Dose ${entree.doseNumero}",
                    style = MaterialTheme.typography.titleSmall,
                    maxLines = 1, overflow = TextOverflow.Ellipsis,
                )
                entree.titre?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = AppColors.current().textPrimary) }
                Text(entree.dateAdministration.take(10), style = MaterialTheme.typography.labelSmall, color = AppColors.current().textSecondary)
                entree.nomCentre?.let { Text(it, style = MaterialTheme.typography.labelSmall, color = AppColors.current().textSecondary, maxLines = 1, overflow = TextOverflow.Ellipsis) }
            }
            // Shown at the right in primary colour, and only when prochaineDose is non-null.
            entree.prochaineDose?.let {
                Text(it, style = MaterialTheme.typography.labelSmall, color = AppColors.current().primary)
            }
        }
    }
}

@Composable
fun OffrePharmacieCard(offre: OffrePharmacie, selected: Boolean, onClick: () -> Unit) {
    ClickableCard(Modifier.fillMaxWidth(), containerColor = AppColors.current().surface) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // onClick is wired only to the RadioButton; the card itself gets no onClick here.
            RadioButton(selected = selected, onClick = onClick)
            Column(Modifier.weight(1f).padding(start = 10.dp)) {
                Text(offre.pharmacieNom, style = MaterialTheme.typography.titleSmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
                // A null totalGnf is rendered as "0 GNF", so a missing total looks the same as a
                // zero total.
                Text(formatGnf(offre.totalGnf ?: 0), style = MaterialTheme.typography.labelMedium, color = AppColors.current().textSecondary)
            }
        }
    }
}

@Composable
fun OffreChoisieCard(offre: OffrePharmacie, detail: String) {
    ClickableCard(Modifier.fillMaxWidth(), containerColor = AppColors.current().surface) {
        Column(Modifier.padding(12.dp)) {
            Text(offre.pharmacieNom, style = MaterialTheme.typography.titleSmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(detail, style = MaterialTheme.typography.labelSmall, color = AppColors.current().textSecondary)
        }
    }
}

@Composable
fun RechercheOffresCard(recherche: RechercheOffres, onClick: () -> Unit) {
    ClickableCard(Modifier.fillMaxWidth(), onClick = onClick, containerColor = AppColors.current().surface) {
        Column(Modifier.padding(12.dp)) {
            // Shows the raw statut code; unlike consultations, no label mapping is applied.
            Text(recherche.statut, style = MaterialTheme.typography.titleSmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}

/**
 * No thousands grouping is added, so 150000 becomes "150000 GNF" and a negative amount keeps its
 * minus sign.
 */
fun formatGnf(montant: Long): String = "$montant GNF"

/** The pieces under the name the Kotlin glue calls them by, in compiled form: SanteScreens.FiltreChip(…). */
typealias SanteScreens = SanteScreensForms

object SanteScreensForms {
    @JvmStatic
    fun FiltreChip(changed: Int, onClick: () -> Unit, composer: androidx.compose.runtime.Composer, label: String, selected: Boolean) =
        app.ui.compat.composeIn(composer, 0) { feature.sante.screens.FiltreChip(label, selected, onClick) }
}

/** The prescription search's card in the compiled form the list's item renderer calls. */
fun rechercheOffresCard(recherche: RechercheOffres, onClick: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) =
    app.ui.compat.composeIn(composer, changed) { RechercheOffresCard(recherche, onClick) }

/** A pharmacy's quote in the comparison (compiled form): lines available of all; « Choisir cette offre » runs [onChoisir] while [actif]. */
fun offrePharmacieCard(offre: OffrePharmacie, actif: Boolean, onChoisir: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) =
    app.ui.compat.composeIn(composer, changed) {
        // Stacks the offer summary above its action button.
        Column {
            // With lignesDisponibles 3 and lignesTotales 5, the detail reads "3/5 lignes
            // disponibles".
            OffreChoisieCard(offre, "${offre.lignesDisponibles}/${offre.lignesTotales} lignes disponibles")
            // When actif is false, the button is drawn disabled and onChoisir cannot be triggered.
            androidx.compose.material3.TextButton(onClick = onChoisir, enabled = actif) { Text("Choisir cette offre") }
        }
    }
