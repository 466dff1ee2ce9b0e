/*
 * Composable pieces for the security and currency help pages, each a thin wrapper that passes its
 * arguments to a shared help component: section titles, step lists, notices and paragraphs. Items
 * and bullet lines both go through InfoRowOrText, which draws an icon row when an icon is given
 * and a plain paragraph when it is null. None of these pieces hold state.
 */
package aide.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/** The security and currency help pages' pieces (AideSecuriteLambdas 0–14). */
object AideGuideSections {
    /**
     * An item whose icon is null renders as a plain paragraph rather than an icon row.
     */
    @Composable
    fun GuideItem(item: aide.screens.GuideItem) = InfoRowOrText(item.icon, item.text)

    /** A section: its title, then its [content]. */
    @Composable
    fun SectionAideSecurite(title: String, content: @Composable () -> Unit) = Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        AideButton.Title(null, title)
        content()
    }

    @Composable
    fun GuideSteps(steps: List<String>) = AideComponents.StepList(steps)

    /**
     * Draws a bullet in the accent colour, then an 8 dp gap, then the line. The line itself
     * follows the same icon-or-paragraph choice as GuideItem.
     */
    @Composable
    fun BulletLine(line: BulletText) = Row {
        Text("•", color = AppColors.current().accentColor)
        Spacer(Modifier.width(8.dp))
        InfoRowOrText(line.icon, line.text)
    }

    /**
     * The notice's colour comes from the level's colour() mapping, so every level shares one
     * layout.
     */
    @Composable
    fun NoticeCard(level: NoticeLevel, title: String, message: String) = AideNotice(level.colour(), title, message)

    @Composable
    fun RelatedArticles(title: String) = AideButton.Title(null, title)

    @Composable
    fun ReportHint(text: String) = AideNotice(AppColors.current().info, "", text)

    /**
     * This is the single place where an icon row or a plain paragraph is chosen, so both callers
     * above change together if it changes.
     */
    @Composable
    private fun InfoRowOrText(icon: androidx.compose.ui.graphics.vector.ImageVector?, text: String) =
        if (icon != null) InfoRow(icon, text) else AideComponents.Paragraph(text)

    // The lists of these pages whose text stands in no file.
    val SECURITY_ITEMS = emptyList<aide.screens.GuideItem>()
    /**
     * These lists are empty, so anything built by iterating them draws no rows.
     */
    val DEVISES_ROWS = emptyList<String>()
    val CONVERT_STEPS = emptyList<String>()
    val CONVERT_BULLETS = emptyList<String>()
    val SECURITY_BUTTONS = emptyList<String>()
}
