/*
 * Provides small composables for the services help pages. Each one forwards to a shared help
 * component (AideSectionBlock, AideNotice, AideOpeningItem, AideLink), so the pages share one
 * look. The section constants at the end all hold AideSection.SANS_TEXTE.
 */
package aide.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/** The services help pages' pieces (AideSecuriteLambdas 15 and up). */
object Comp {
    @Composable
    fun Section(section: AideSection) = AideSectionBlock(section)

    @Composable
    fun Warning(text: String) = AideNotice(AppColors.current().warning, "", text)

    /**
     * The colour comes from kind.colour().
     */
    @Composable
    fun TipCard(kind: TipKind, title: String, message: String) = AideNotice(kind.colour(), title, message)

    /** A step of a guide, with its icon. */
    @Composable
    fun StepCard(title: String, icon: ImageVector) = AideOpeningItem(title, null, icon, null)

    @Composable
    fun RelatedArticles(articles: List<RelatedArticle>) = Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Links are drawn in list order. An empty list draws an empty column.
        for (article in articles) AideLink(article.label, article.screen)
    }

    @Composable
    fun LabeledText(label: String, text: String) = Column {
        Text(label, fontWeight = FontWeight.SemiBold, color = AppColors.current().texte)
        AideComponents.Paragraph(text)
    }

    // The services pages' sections whose text stands in no file.
    val SERVICE_AIDE_SERVICES = AideSection.SANS_TEXTE
    /**
     * These eight constants hold the same value, so comparing them cannot tell the sections apart.
     */
    val SERVICE_AIDE_EXTRA = AideSection.SANS_TEXTE
    val SERVICE_AIDE_EMERGENCY = AideSection.SANS_TEXTE
    val SERVICE_AIDE_DELIVERY = AideSection.SANS_TEXTE
    val SERVICE_AIDE_MISSIONS = AideSection.SANS_TEXTE
    val SERVICE_AIDE_B = AideSection.SANS_TEXTE
    val SERVICE_AIDE_C = AideSection.SANS_TEXTE
    val SERVICE_AIDE_D = AideSection.SANS_TEXTE
}
