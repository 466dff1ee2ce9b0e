/*
 * Builds the app's cards and two text rows on material3 Card and Text. The top-level card picks
 * one border by priority and one container colour by fallback, then lays the content out in a
 * padded Column; the same-named object offers a plain rounded card and a render variant that takes
 * packed colour longs and a Box. SectionTitle and InfoRow each accept two spellings of their text,
 * and the first non-null one wins.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppShapes

/**
 * Carte de l'app, cliquable quand [onClick] est donné. [inCard] la marque comme choisie (bordure de
 * la couleur primaire) ; sinon [border], ou une bordure [borderColor].
 */
@Composable
fun ClickableCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    containerColor: Color = Color.Unspecified,
    backgroundColor: Color = Color.Unspecified,
    borderColor: Color = Color.Unspecified,
    border: BorderStroke? = null,
    inCard: Boolean = false,
    contentPadding: Dp = 16.dp,
    elevation: Dp = 0.dp,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The palette is read once and reused for the border, container and content colours.
    val palette = AppColors.current()
    // Border priority: inCard wins with a 2 dp primary border, then an explicit border, then a 1
    // dp border in borderColor, else none; e.g. inCard true with a border given still shows the
    // primary border.
    val bordure = when {
        inCard -> BorderStroke(2.dp, palette.primary)
        border != null -> border
        borderColor != Color.Unspecified -> BorderStroke(1.dp, borderColor)
        else -> null
    }
    // Clipping to the card shape before clickable keeps the ripple inside the rounded corners; the
    // container colour is containerColor, else backgroundColor, else the palette surface,
    // whichever is first specified.
    Card(
        modifier = if (onClick != null) modifier.clip(AppShapes.medium).clickable(onClick = onClick) else modifier,
        shape = AppShapes.medium,
        colors = CardDefaults.cardColors(
            containerColor = containerColor.takeOrElse { backgroundColor }.takeOrElse { palette.surface },
            contentColor = palette.textPrimary,
        ),
        border = bordure,
        elevation = CardDefaults.cardElevation(elevation),
    ) {
        // contentPadding defaults to 16 dp; elevation 0 leaves the card flat.
        Column(Modifier.padding(contentPadding), content = content)
    }
}


/** La carte sous le nom [Card], avec le rayon de ses coins. */
object ClickableCard {
    /**
     * Unlike the top-level card, this one is never clickable, has no border, and uses its own
     * corner radius instead of the app's medium shape.
     */
    @Composable
    fun Card(
        modifier: Modifier = Modifier,
        containerColor: Color = Color.Unspecified,
        cornerRadius: Dp = 12.dp,
        content: @Composable ColumnScope.() -> Unit,
    ) = androidx.compose.material3.Card(
        modifier = modifier,
        shape = RoundedCornerShape(cornerRadius),
        colors = CardDefaults.cardColors(containerColor = containerColor.takeOrElse { AppColors.current().surface }),
    ) { Column(Modifier.padding(16.dp), content = content) }

    /**
     * The card around a box [content], clickable when [onClick] is given; the colours are packed
     * [Color] values, 0 leaving the card's own.
     */
    @Composable
    fun render(
        modifier: Modifier,
        onClick: (() -> Unit)?,
        elevation: Float,
        containerColor: Long,
        cornerRadius: Dp,
        border: BorderStroke?,
        contentColor: Long,
        content: @Composable BoxScope.() -> Unit,
    ) = androidx.compose.material3.Card(
        modifier = if (onClick != null) modifier.clickable(onClick = onClick) else modifier,
        shape = RoundedCornerShape(cornerRadius),
        colors = CardDefaults.cardColors(
            containerColor = if (containerColor == 0L) AppColors.current().surface else Color(containerColor.toULong()),
            contentColor = if (contentColor == 0L) AppColors.current().textPrimary else Color(contentColor.toULong()),
        ),
        elevation = CardDefaults.cardElevation(elevation.dp),
        border = border,
    ) { Box(Modifier.padding(16.dp), content = content) }
}

/** Titre de section ; certains appelants passent un [modifier] nul. */
@Composable
fun SectionTitle(text: String? = null, modifier: Modifier? = null, titre: String? = null) {
    // text is used when non-null, else titre, else an empty string; a null modifier becomes
    // Modifier before full width and 8 dp vertical padding are added.
    Text(
        text ?: titre.orEmpty(), (modifier ?: Modifier).fillMaxWidth().padding(vertical = 8.dp),
        style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary,
    )
}

/** Ligne libellé à gauche, valeur à droite ; [emphasis] (ou [fort]) met la valeur en gras. */
@Composable
fun InfoRow(
    label: String,
    value: String? = null,
    emphasis: Boolean = false,
    modifier: Modifier = Modifier,
    valueColor: Color = Color.Unspecified,
    valeur: String? = null,
    fort: Boolean = false,
) {
    // SpaceBetween pushes the label to the start and the value to the end of the full-width row.
    Row(
        modifier = modifier.fillMaxWidth().padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label always uses the secondary text colour.
        Text(label, style = MaterialTheme.typography.bodyMedium, color = AppColors.current().textSecondary)
        // value wins over valeur, with an empty string when both are null; an unspecified
        // valueColor falls back to the palette's primary text colour.
        Text(
            value ?: valeur.orEmpty(),
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = if (emphasis || fort) FontWeight.Bold else FontWeight.Normal,
            color = valueColor.takeOrElse { AppColors.current().textPrimary },
        )
    }
}

/** Carte simple de l'app, cliquable quand [onClick] est donné. */
@Composable
fun BrivaroCard(modifier: Modifier = Modifier, onClick: (() -> Unit)? = null, content: @Composable ColumnScope.() -> Unit) =
    ClickableCard(modifier = modifier, onClick = onClick, content = content)
