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
