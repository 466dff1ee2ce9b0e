package aide.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compat.composeIn
import androidx.compose.foundation.layout.ColumnScope
import app.theme.AppColors
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.ui.graphics.Color

/** L'en-tête des pages d'aide. */
object AideScaffold {
    /** The page's title over [subtitle], the title larger when [emphasis] (the form `app.airtime.ComposableWrapper` restarts). */
    @Composable @JvmStatic
    fun aideHeader(title: String, subtitle: String, emphasis: Boolean = false) = Column {
        Text(title, style = if (emphasis) MaterialTheme.typography.titleLarge else MaterialTheme.typography.titleMedium, color = AppColors.current().titleColor)
        Text(subtitle, style = MaterialTheme.typography.bodyMedium, color = AppColors.current().textSecondary)
    }

    /** Le titre de la page et, dessous, sa phrase d'introduction. */
    @Composable @JvmStatic
    fun ScaffoldTitle(title: String, subtitle: String) = Column {
        Text(title, style = MaterialTheme.typography.titleLarge, color = AppColors.current().titleColor)
        Text(subtitle, style = MaterialTheme.typography.bodyMedium, color = AppColors.current().textSecondary)
    }

    /** Le titre de la page seul. */
    @Composable @JvmStatic
    fun ScaffoldTitle(title: String) = Text(title, style = MaterialTheme.typography.titleLarge, color = AppColors.current().titleColor)

    /** A help page with its title, then [content]. */
    @Composable @JvmStatic
    fun scaffold(title: String, content: @Composable ColumnScope.() -> Any?) = AidePage(title, null, content)

    /** A help page with its title, then [content], in compiled form. */
    @JvmStatic
    fun HelpPage(title: String, content: Function3<ColumnScope, Composer, Int, Any?>, composer: Composer, changed: Int) =
        composeIn(composer, changed) { AidePage(title, null) { content(this, currentComposer, 0) } }

    /** The steps of the market and messages guides' step cards: their texts stand in no file. */
    @JvmField val stepIntro = emptyList<String>()
    @JvmField val stepLocal = emptyList<String>()
    @JvmField val stepSummary = emptyList<String>()

    /** A guide's numbered [steps]. */
    @JvmStatic
    fun stepCard(steps: List<String>, composer: Composer, changed: Int) = composeIn(composer, changed) { AideComponents.StepList(steps) }

    /** The guide's title and its introduction. */
    @JvmStatic
    fun introCard(title: String, text: String, composer: Composer, changed: Int) = composeIn(composer, changed) { ScaffoldTitle(title, text) }

    /** A section of a guide: its [title], then its body ([content]) on a card. */
    @JvmStatic
    fun sectionCard(title: String, content: Function3<Any?, Composer, Int, Any?>, composer: Composer, changed: Int) = composeIn(composer, changed) {
        Column(
            Modifier.fillMaxWidth().background(AppColors.current().surface, RoundedCornerShape(12.dp)).padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            AideButton.Title(null, title)
            content(this, currentComposer, 0)
        }
    }

    /** A hint of a guide, coloured by its [kind]. */
    @JvmStatic
    fun hintCard(kind: HintKind, title: String, message: String, composer: Composer, changed: Int) =
        composeIn(composer, changed) { AideNotice(AideNoticeKind.valueOf(kind.name).colour(), title, message) }

    /** A paragraph of a guide. */
    @JvmStatic
    fun textBlock(text: String, composer: Composer, changed: Int) = composeIn(composer, changed) { AideComponents.Paragraph(text) }
    /** A help page with its title, then its body ([content], a column's content), as its restart lambda calls it. */
    @JvmStatic
    fun scaffoldBody(title: String, content: ComposableLambda, composer: Composer, changed: Int) = HelpPage(title, content, composer, changed)

    /** A help page's entry: [icon], [title] and [subtitle] on a card; a tap runs [onClick]. */
    @JvmStatic
    fun scaffoldIcon(changed: Int, onClick: () -> Any?, composer: Composer, icon: ImageVector, title: String, subtitle: String) =
        composeIn(composer, changed) { IconCard(icon, title, subtitle, onClick) }

    @Composable
    internal fun IconCard(icon: ImageVector, title: String, subtitle: String, onClick: () -> Any?) = Row(
        Modifier.fillMaxWidth().background(AppColors.current().surface, RoundedCornerShape(12.dp)).clickable { onClick() }.padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, null, tint = AppColors.current().accent)
        Spacer(Modifier.width(12.dp))
        Column {
            Text(title, fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
            if (subtitle.isNotEmpty()) Text(subtitle, style = MaterialTheme.typography.bodySmall, color = AppColors.current().textSecondary)
        }
    }

    /** A help page's label: an information icon read as [iconDescription], then [text], in [color] (the accent when unspecified). */
    @Composable @JvmStatic @JvmName("scaffoldLabel")
    fun scaffoldLabel(text: String, iconDescription: String, color: Color = Color.Unspecified) {
        val tint = if (color == Color.Unspecified) AppColors.current().accent else color
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Outlined.Info, iconDescription, tint = tint)
            Spacer(Modifier.width(8.dp))
            Text(text, style = MaterialTheme.typography.labelLarge, color = tint)
        }
    }

    /** A guide's line: [icon], then [title] over [text] (`app.feature.ads.DispatchComposable` 5). */
    @JvmStatic @Composable
    fun Icon(icon: ImageVector, title: String, text: String) = Row(verticalAlignment = Alignment.CenterVertically) {
        androidx.compose.material3.Icon(icon, null, tint = AppColors.current().accent)
        Spacer(Modifier.width(12.dp))
        Column {
            Text(title, fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
            if (text.isNotEmpty()) Text(text, style = MaterialTheme.typography.bodySmall, color = AppColors.current().textSecondary)
        }
    }
}
