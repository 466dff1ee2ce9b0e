package app.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.ui.graphics.ImageBitmap
import app.ui.screens.DonneesPuce
import app.ui.screens.RideImageState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.ui.compat.composeIn
import app.theme.AppColors
import app.ui.components.InfoRow
import app.ui.components.SectionTitle
import app.ui.components.TextButton

/** Pieces of the ride status sheet. */
object RideStatusContent {
    /** [label] on the left, [detail] on the right in the ARGB colour [colour]. */
    @Composable
    fun RideStatusRow(label: String, detail: String, colour: Long) = InfoRow(label, detail, valueColor = Color(colour))

    /** The compiled form its restart lambda calls, with the composer between the colour and the texts. */
    @JvmStatic
    fun RideStatusRow(changed: Int, colour: Long, composer: Composer, label: String, detail: String) =
        composeIn(composer, changed) { RideStatusRow(label, detail, colour) }

    /** The ride's status as a line of text. */
    @JvmStatic @Composable
    fun StatusText(text: String) = Text(text, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.SemiBold)

    @Composable
    @JvmStatic
    fun update(onClick: () -> Unit) = TextButton(text = "Actualiser", onClick = onClick)

    /** [label] and [value] on one line, with [detail], if any, below. */
    @Composable
    @JvmStatic
    fun infoRow(label: String, value: String, detail: String? = null) = Column {
        InfoRow(label, value)
        if (detail != null) Text(detail, style = MaterialTheme.typography.bodySmall, color = AppColors.current().textSecondary)
    }

    /** [title], then each of [items] under the name [lookup] gives it (the item itself when it has none). */
    @Composable
    @JvmStatic
    fun renderForwarded(items: List<Any?>, lookup: Map<Any?, Any?>, title: String) = Column {
        SectionTitle(title)
        items.forEach { Text((lookup[it] ?: it).toString(), color = AppColors.current().textPrimary) }
    }

    /** A panel in the ARGB [containerColor]: the drawable [icon] and the string [labelRes] in [labelTextColor], then [items]; dimmed unless [enabled]. */
    @Composable
    @JvmStatic
    fun renderParameterized(icon: Int, labelRes: Int, labelTextColor: Int, enabled: Boolean, containerColor: Int, items: List<Any?>) = Column(
        Modifier.alpha(if (enabled) 1f else 0.5f).background(Color(containerColor)).padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(painterResource(icon), contentDescription = null, tint = Color(labelTextColor))
            Text(stringResource(labelRes), color = Color(labelTextColor))
        }
        items.forEach { Text(it.toString(), color = Color(labelTextColor)) }
    }

    /** While the ride waits for its driver ([enAttente]) or once found: cancel, and call the driver while [appelPossible]. */
    @Composable @JvmStatic
    fun RideWaitingContent(enAttente: Boolean, onAnnuler: () -> Unit, onAppeler: () -> Unit, appelPossible: Boolean) = Column {
        StatusText(if (enAttente) "Recherche d'un chauffeur…" else "Chauffeur trouvé")
        TextButton(text = "Annuler la course", onClick = onAnnuler)
        if (appelPossible) TextButton(text = "Appeler le chauffeur", onClick = onAppeler)
    }

    /**
     * What a document's chip gave ([puce], the control page's `montrerCeQueLaPuceADonne`): the holder
     * and the document read from its MRZ, then the [portrait] decoded from it when there is one;
     * framed in the primary colour when [selected].
     */
    @Composable @JvmStatic
    fun show(puce: DonneesPuce, portrait: ImageBitmap?, selected: Boolean) = Column(
        Modifier.border(if (selected) 2.dp else 0.dp, MaterialTheme.colorScheme.primary).padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        puce.champs?.let { c ->
            InfoRow("Titulaire", c.prenoms + " " + c.nom, emphasis = true)
            InfoRow("Pièce n°", c.numeroDocument)
            InfoRow("Nationalité", c.nationalite)
            InfoRow("Né(e) le", c.naissance)
            InfoRow("Valable jusqu’au", c.expiration)
        } ?: puce.lignes.forEach { Text(it) }
        portrait?.let { Image(it, contentDescription = null, modifier = Modifier.size(120.dp)) }
    }

    /** The ride's [image], described by [state], faded unless [enabled] (the ride under way). */
    @Composable @JvmStatic
    fun rideImage(state: RideImageState, image: ImageBitmap, enabled: Boolean) =
        Image(image, contentDescription = state.description, modifier = Modifier.size(120.dp).alpha(if (enabled) 1f else 0.5f))
}
