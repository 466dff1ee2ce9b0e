/*
 * Lays out the accommodation summary for a property: title, location and description, followed by
 * optional rows for guests, beds, bedrooms, surface, host and amenities. Capacity, beds and
 * amenities are supplied by the caller, and everything else is read from BienDetail. Each optional
 * row is left out when its value is absent.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.brivaro.app.data.immobilier.BienDetail

/**
 * Affiche le logement, avec capacité / lits quand ils sont disponibles,
 * puis chambres, surface, hôte et équipements.
 */
@Composable
private fun BoxScope.logementCard(
    bien: BienDetail,
    capacite: Int?,
    nombreLits: Int?,
    equipements: List<String>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(
            bien.titre.ifBlank { "Logement" },
            color = AppColors.palette().text,
            fontWeight = FontWeight.Bold,
        )

        // Null parts are removed before joining. For example, a null quartier with a city and
        // region gives "City, Region", and an all-null list joins to an empty string, so no
        // address line appears.
        listOf(bien.quartier, bien.ville, bien.region)
            .filterNotNull()
            .joinToString(", ")
            .takeIf { it.isNotBlank() }
            ?.let { adresse ->
                Text(
                    adresse,
                    style = MaterialTheme.typography.bodySmall,
                    color = AppColors.palette().textSecondary,
                )
            }

        bien.description?.takeIf { it.isNotBlank() }?.let {
            Text(
                it,
                style = MaterialTheme.typography.bodyMedium,
                color = AppColors.palette().text,
            )
        }

        capacite?.let {
            InfoRow("Capacit\u00e9", "$it voyageur(s)")
        }

        nombreLits?.let { InfoRow("Lits", it.toString()) }

        // Zero bedrooms is treated like a missing value, unlike capacity and beds, which show any
        // non-null number, including 0.
        bien.nombreChambres?.takeIf { it > 0 }?.let {
            InfoRow("Chambres", it.toString())
        }

        // The surface is compared as a Double and then truncated with toLong, so 45.7 is displayed
        // as "45 m²".
        bien.surfaceM2?.takeIf { it.toDouble() > 0 }?.let {
            InfoRow("Surface", "${it.toLong()} m\u00b2")
        }

        bien.proprietaireNom?.let { InfoRow("H\u00f4te", it) }

        // The amenities heading and text appear only for a non-empty list, with the items joined
        // by a middle-dot separator.
        if (equipements.isNotEmpty()) {
            SectionTitle("\u00c9quipements", Modifier.padding(top = 6.dp))
            BodyText(
                equipements.joinToString(" \u00b7 ", transform = { it }),
            )
        }
    }
}
