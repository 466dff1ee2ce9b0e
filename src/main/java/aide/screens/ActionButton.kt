package aide.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.appColors
import app.ui.compat.composeIn
import app.ui.components.SecondaryButton

/** The help pages' buttons (Java reads them as `ActionButtonKt`'s statics). */
object ActionButtonKt {
    /** The button « [label] » that runs [onClick]. */
    @JvmStatic
    fun ActionButton(changed: Int, onClick: () -> Unit, composer: Composer, label: String) =
        composeIn(composer, changed) { SecondaryButton(label, onClick) }

    /** A button's label. */
    @JvmStatic @Composable
    fun ActionLabel(text: String) = Text(text, style = MaterialTheme.typography.labelLarge)

    /** The small text under an action. */
    @JvmStatic @Composable
    fun ActionCaption(text: String) = Text(text, style = MaterialTheme.typography.bodySmall, color = appColors().texteSecondaire)

    /** A row « [label] › » that runs [onClick] (a link to another page). */
    @JvmStatic @Composable
    fun LinkButton(label: String, onClick: () -> Any?) = Row(
        Modifier.fillMaxWidth().background(AppColors.current().surface, RoundedCornerShape(12.dp))
            .clickable { onClick() }.padding(14.dp),
    ) {
        Text(label, Modifier.weight(1f), color = AppColors.current().accentColor, fontWeight = FontWeight.Medium)
        Icon(Icons.Filled.ChevronRight, null, tint = AppColors.current().chevronColor)
    }

    /** The icon [icon] with its label [label] beside it, in the accent colour. */
    @JvmStatic @Composable
    fun iconButton(icon: androidx.compose.ui.graphics.vector.ImageVector, label: String) = Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
        Icon(icon, null, tint = AppColors.current().accentColor)
        Text(label, Modifier.padding(start = 8.dp), color = AppColors.current().accentColor, fontWeight = FontWeight.Medium)
    }

    /** A notice of the security pages, coloured by its [tone] (`app.feature.ads.DispatchComposable` 9). */
    @JvmStatic @Composable
    fun ActionButton(tone: AlertTone, title: String, message: String) = AideNotice(tone.colour(), title, message)

    /** A receipt's rows, label and value (the glue `app.feature.ads.ScreenRouteLambda` 8). */
    @JvmStatic @Composable
    fun ReceiptDetailsCard(receipt: ReceiptDetails) = app.ui.components.ClickableCard(Modifier.fillMaxWidth()) {
        Text(receipt.titre, fontWeight = FontWeight.SemiBold)
        receipt.lignes.forEach { (label, value) -> app.ui.components.InfoRow(label, value) }
    }

    /** A balance: its label and its amount (`ScreenRouteLambda` 9). */
    @JvmStatic @Composable
    fun BalanceSummaryCard(balance: BalanceSummary) = app.ui.components.ClickableCard(Modifier.fillMaxWidth()) {
        Text(balance.libelle, style = MaterialTheme.typography.bodySmall, color = appColors().texteSecondaire)
        Text(app.ui.components.formatMontant(balance.montant), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
    }
}

/** A receipt shown by the help pages: its title and its rows (label, value). */
class ReceiptDetails(val titre: String, val lignes: List<Pair<String, String>>)

/** A balance shown by the help pages: its label and its amount in GNF. */
class BalanceSummary(val libelle: String, val montant: Long)
