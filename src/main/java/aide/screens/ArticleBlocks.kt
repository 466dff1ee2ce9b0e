package aide.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/*
 * The blocks of a help article (the glue `agriculture.screens.ScreenContentLambda2`: the
 * troubleshooting articles and « Paiement échoué »): its sections, callouts and related links
 * (`ActionButtonKt.LinkButton`).
 */

/** A help article's blocks, in the order the article calls them. */
object ArticleBlocks {
    /** A titled list of the article (its causes, its steps). */
    @JvmStatic @Composable
    fun Section(title: String, lines: List<String>) = Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        AideButton.Title(null, title)
        AideComponents.BulletList(lines)
    }

    /** A callout of [level]'s colour: its title, then its message. */
    @JvmStatic @Composable
    fun Callout(level: MessageLevel, title: String, message: String) =
        AideNotice(AideNoticeKind.valueOf(level.name.uppercase()).colour(), title, message)

    /** The title over the article's related links. */
    @JvmStatic @Composable
    fun RelatedHeader() = AideSectionComponents.LinkSectionTitle("Articles liés")

    /** A related article: [label], which runs [onClick]. */
    @JvmStatic @Composable
    fun RelatedLink(label: String, onClick: () -> Any?) = ActionButtonKt.LinkButton(label, onClick)
}

/** The alerts of the help lists: a notice of [AlertKind2]'s colour with a link under it. */
object AlertCards {
    @JvmStatic @Composable
    fun AlertCard(kind: AlertKind2, title: String, message: String, linkLabel: String, onLink: () -> Any?) =
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            AideNotice(AideNoticeKind.valueOf(kind.name).colour(), title, message)
            ActionButtonKt.LinkButton(linkLabel, onLink)
        }
}
