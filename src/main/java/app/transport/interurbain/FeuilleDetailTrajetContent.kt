/*
 * Renders the detail sheet of an intercity trip as one scrolling column: driver identity, the
 * departure, stops and arrival lines, an optional summary, vehicle, seats, onboard preferences,
 * description, price, then one closing action. The class is itself a three-argument function over
 * ColumnScope, Composer and Int, so a caller can pass it where content is expected. invoke hands
 * the composer to composeIn, which runs Content. The constructor values are its only state.
 * onReserver is reached only through the reserve button, which shows only when the trip is not the
 * viewer's own, its statut is "ouvert" and at least one place remains.
 */
package app.transport.interurbain

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.compat.composeIn
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.BrivaroButtons
import com.brivaro.app.domain.transport.TrajetInterurbain
import feature.wallet.screens.ErrorBanner
import kotlinx.datetime.LocalDate

/** Contenu de la feuille détail d'un trajet : infos et CTA contextuel. */
class FeuilleDetailTrajetContent(
    @JvmField val trajet: TrajetInterurbain,
    @JvmField val date: LocalDate,
    @JvmField val estPropre: Boolean,
    @JvmField val onReserver: () -> Unit,
) : Function3<ColumnScope, Composer, Int, Unit> {
    /** In the compiled form the sheet (or the Java page) calls it in. */
    override fun invoke(p1: ColumnScope, composer: Composer, changed: Int) = composeIn(composer, 0) { Content(p1) }

    @Composable
    private fun Content(p1: ColumnScope) {
        // verticalScroll comes before padding, so the 20 dp padding is inside the scrolled content
        // and scrolls with it; spacedBy puts 10 dp between every child below.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text(
                text = trajet.chauffeur.nomAffiche,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold,
                color = AppColors.palette().texte,
            )
            if (trajet.chauffeur.kycVerified) {
                badgeVerifie()
            }
            // A blank membreDepuis drops the whole line, so "Membre depuis " never shows with
            // nothing after it.
            if (trajet.chauffeur.membreDepuis.isNotBlank()) {
                Text(
                    text = "Membre depuis ${trajet.chauffeur.membreDepuis}",
                    style = MaterialTheme.typography.bodySmall,
                    color = AppColors.palette().texteSecondaire,
                )
            }
            HorizontalDivider()
            // The date comes from AgricultureApiClient.formatDate, given both the trip's
            // dateDepart and the sheet's date. The place is appended as ", lieu" only when not
            // blank. For example, 08:30, Lyon and "Gare" give "<date> à 08:30 — Lyon, Gare", and a
            // blank place gives "<date> à 08:30 — Lyon".
            ligneDetail(
                libelle = "Départ",
                valeur = "${AgricultureApiClient.formatDate(
                    trajet.dateDepart,
                    date,
                )} à ${trajet.heureDepart} — ${trajet.departVille}${
                    trajet.departLieu.takeIf {
                        it.isNotBlank()
                    }?.let { ", $it" } ?: ""
                }",
            )
            // With no stops the row is omitted. Each stop reads "ville (lieu)", and a null or
            // blank lieu leaves only the city, so stops Lyon/"Perrache" and Dijon/null give "Lyon
            // (Perrache), Dijon". MappingLambda kind 0 uses the same format.
            if (trajet.arrets.isNotEmpty()) {
                ligneDetail(
                    libelle = "Arrêts",
                    valeur = trajet.arrets.joinToString(separator = ", ") { a ->
                        a.ville + (
                            (a.lieu?.takeIf { it.isNotBlank() }
                                ?.let { " (" + it + ')' })
                                ?: ""
                            )
                    },
                )
            }
            // The "vers HH — " prefix appears only when heureArriveeEstimee is not blank; the
            // arrival place follows the same ", lieu" rule as the departure.
            ligneDetail(
                libelle = "Arrivée",
                valeur = "${if (trajet.heureArriveeEstimee.isBlank()) {
                    ""
                } else {
                    "vers ${trajet.heureArriveeEstimee} — "
                }}${trajet.arriveeVille}${trajet.arriveeLieu.takeIf {
                    it.isNotBlank()
                }?.let { ", $it" } ?: ""}",
            )
            // resume may return null, and then no "Trajet" row is drawn.
            val resume = resume(trajet)
            if (resume != null) {
                ligneDetail(
                    "Trajet",
                    resume,
                )
            }
            // A null colour becomes empty, and blank parts are dropped before joining. So "Clio",
            // null and "AB-123" give "Clio · AB-123", and three blanks give "Non précisé".
            ligneDetail(
                libelle = "Véhicule",
                valeur = listOf(
                    trajet.vehicule.libelle,
                    trajet.vehicule.couleur.orEmpty(),
                    trajet.vehicule.plaque,
                )
                    .filterNot { it.isBlank() }
                    .joinToString(" · ")
                    .takeIf {
                        it.isNotBlank()
                    } ?: "Non précisé",
            )
            ligneDetail(
                libelle = "Places",
                valeur = "${pluraliser(
                    trajet.placesDisponibles,
                    "place disponible",
                    "places disponibles",
                )} sur ${trajet.placesTotales}",
            )
            // listOfNotNull keeps only the enabled preferences, always in this fixed order. For
            // example, musique and animaux alone give "Musique · Animaux acceptés".
            val prefs = listOfNotNull(
                if (trajet.preferences.climatisation) "Climatisation" else null,
                if (trajet.preferences.musique) "Musique" else null,
                if (trajet.preferences.fumeur) "Fumeur autorisé" else null,
                if (trajet.preferences.animaux) "Animaux acceptés" else null,
                if (trajet.preferences.bagagesVolumineux) "Bagages volumineux acceptés" else null,
            )
            // The "À bord" row is omitted when no preference is enabled.
            if (prefs.isNotEmpty()) {
                ligneDetail(
                    "À bord",
                    prefs.joinToString(" · "),
                )
            }
            if (trajet.description.isNotBlank()) {
                Text(
                    text = "« ${trajet.description} »",
                    style = MaterialTheme.typography.bodyMedium,
                    color = AppColors.palette().texteSecondaire,
                )
            }
            HorizontalDivider()
            // weight(1f) lets the label take all spare width, which pushes the price text to the
            // row's end.
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "Prix par place",
                    modifier = Modifier.weight(1.0f),
                    style = MaterialTheme.typography.bodyMedium,
                    color = AppColors.palette().texteSecondaire,
                )
                Text(
                    text = formatPrix(trajet.prixParPlace),
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.Bold,
                    color = AppColors.palette().texte,
                )
            }
            // An own trip always shows this banner, whatever its status or seat count.
            if (estPropre) {
                ErrorBanner(
                    message = "C'est votre trajet : vous ne pouvez pas y réserver de place.",
                )
            } else {
                // Both checks must pass. A trip that is "ouvert" but has 0 places, or has places
                // under any other statut, gets the closed banner instead of the button.
                if (trajet.statut == "ouvert" && trajet.placesDisponibles >= 1) {
                    BrivaroButtons.Primary(
                        "Réserver",
                        onReserver,
                        fillWidth = true,
                    )
                } else {
                    ErrorBanner(
                        message = "Ce trajet n'accepte plus de réservation.",
                    )
                }
            }
            // Leaves 12 dp of blank space below the last element at the end of the scroll.
            Spacer(Modifier.height(12.dp))
        }
    }
}
