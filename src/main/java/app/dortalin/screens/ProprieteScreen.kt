package app.dortalin.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Badge
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.InfoRow
import com.brivaro.app.data.dortalin.ProprietesParcelle
import com.brivaro.app.domain.dortalin.LIBELLE_STATUT_PUBLIC
import com.brivaro.app.domain.dortalin.libelle
import com.brivaro.app.domain.dortalin.montantDortalin
import com.brivaro.app.domain.dortalin.surfaceFonciere
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.IconButton

/** Pieces of a property's screen that the merged lambdas call. */
object ProprieteScreen {
    /** One action of the property: [icon], [label] and, when above zero, the [count] of items waiting; a tap runs [onClick]. */
    @Composable
    @JvmStatic
    fun actionItem(icon: ImageVector, label: String, onClick: () -> Unit, count: Int) = Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, contentDescription = null, tint = AppColors.current().primary)
        Text(label, Modifier.weight(1f), color = AppColors.current().textPrimary)
        if (count > 0) Badge { Text(count.toString()) }
    }

    /** The icon before a section's title. */
    @Composable
    @JvmStatic
    fun iconeTitre(icon: ImageVector) = Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = AppColors.current().primary)

    /** A table of the property's [valeurs]: each name and its value on one line. */
    @Composable
    @JvmStatic
    fun tableauValeurs(valeurs: Map<String, Any?>, modifier: Modifier) = Column(modifier) {
        valeurs.forEach { (nom, valeur) -> InfoRow(nom, valeur?.toString() ?: "—") }
    }

    /** A parcel's [proprietes] under [titre], the title in [teinte] (compiled form: its restart lambda `ParcelleComposable` 2). */
    @Composable
    @JvmStatic
    @JvmName("content")
    fun content(proprietes: ProprietesParcelle, titre: String, teinte: Color) = Column {
        Text(titre, style = MaterialTheme.typography.titleMedium, color = teinte)
        InfoRow("Parcelle", proprietes.numero)
        InfoRow("Statut", libelle(LIBELLE_STATUT_PUBLIC, proprietes.statutPublic))
        InfoRow("Surface", surfaceFonciere(proprietes.surfaceM2))
        InfoRow("Prix", montantDortalin(proprietes.prix))
    }

    /** A property page's header: back ([onBack]), [titre] over [sousTitre], then its [actions] on the right. */
    @Composable @JvmStatic
    fun proprieteHeader(titre: String, sousTitre: String, onBack: () -> Unit, modifier: Modifier, actions: @Composable RowScope.() -> Unit) =
        Row(modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Retour") }
            Column(Modifier.weight(1f)) {
                Text(titre, style = MaterialTheme.typography.titleMedium)
                Text(sousTitre, style = MaterialTheme.typography.bodySmall, color = AppColors.current().textSecondary)
            }
            actions()
        }
}
