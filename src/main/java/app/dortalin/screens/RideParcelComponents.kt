package app.dortalin.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.appColors
import app.ui.components.SectionTitle
import com.brivaro.app.data.dortalin.FicheProjetDortalin
import com.brivaro.app.data.dortalin.ProjetDortalin
import com.brivaro.app.data.dortalin.ProprietesParcelle
import com.brivaro.app.data.dortalin.ParcelleFonciere
import com.brivaro.app.data.dortalin.BatimentProgramme
import androidx.compose.material3.TextButton

/** Pieces of the parcel sheets that the merged lambdas call. */
object RideParcelComponents {
    @Composable
    fun section(text: String) = SectionTitle(text)

    @JvmStatic @Composable
    fun ParcelTitle(text: String) = Text(text, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)

    @JvmStatic @Composable
    fun ParcelLabel(text: String) = Text(text, style = MaterialTheme.typography.bodySmall, color = appColors().texteSecondaire)

    /** A section: [icon] and [title] on one line, then its [content]. */
    @Composable
    @JvmStatic
    fun iconSection(title: String, icon: ImageVector, content: @Composable () -> Any? = {}) =
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(icon, contentDescription = null, tint = AppColors.current().primary)
                Text(title, style = MaterialTheme.typography.titleSmall, color = AppColors.current().textPrimary)
            }
            content()
        }

    /** The parcel's header on its sheet ([InscriptionComponents.ProjetHeader]). */
    @JvmStatic @Composable
    fun parcelDetails(projet: ProjetDortalin, parcelle: ProprietesParcelle) = InscriptionComponents.ProjetHeader(projet, parcelle)

    /** The project sheet's way back to the plan ([InscriptionComponents.FicheActions]). */
    @JvmStatic @Composable
    fun projectSheet(fiche: FicheProjetDortalin, retour: () -> Unit) = InscriptionComponents.FicheActions(fiche, retour)

    /** A titled section whose « Voir tout » runs [onVoirTout], then its [entete], [corps] and [pied] (the glue `ComposableContentRenderer` 10). */
    @JvmStatic @Composable
    fun parcelSection(titre: String, onVoirTout: () -> Unit, entete: @Composable () -> Any?, corps: @Composable () -> Any?, pied: @Composable () -> Any?) =
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(titre, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
                TextButton(onClick = onVoirTout) { Text("Voir tout") }
            }
            entete()
            corps()
            pied()
        }

    /**
     * A parcel's project sheet (the glue `ComposableContentRenderer` 11): [titre], the project's header and
     * the parcel's features (its building among [batiments]), then the way back to the plan ([retour]).
     */
    @JvmStatic @Composable
    fun ficheProjet(fiche: FicheProjetDortalin, parcelle: ParcelleFonciere, batiments: List<*>, titre: String, retour: () -> Unit) =
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            ParcelTitle(titre)
            InscriptionComponents.ProjetHeader(fiche.projet, parcelle.properties)
            val batiment = batiments.filterIsInstance<BatimentProgramme>().firstOrNull { it.id == parcelle.properties.batimentId }
            InscriptionComponents.ParcelleCaracteristiques(parcelle.properties, null, batiment?.nom)
            InscriptionComponents.FicheActions(fiche, retour)
        }

    /** [icon], then [title] over [detail] (the glue `app.agence.screens.ComposeActionDispatcher` 20 restarts it). */
    @JvmStatic @Composable
    fun parcel(icon: ImageVector, title: String, detail: String, modifier: Modifier) =
        Row(modifier, horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(icon, contentDescription = null)
            Column {
                ParcelTitle(title)
                ParcelLabel(detail)
            }
        }
}
