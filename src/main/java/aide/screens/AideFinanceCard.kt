package aide.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compat.composeIn
import cafe.adriel.voyager.core.screen.Screen
import androidx.compose.ui.text.font.FontWeight
import app.theme.appColors

/** The help centre's finance card: its title. */
object AideFinanceCard {
    @JvmStatic @Composable
    fun FinanceCardTitle(text: String) = Text(text, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold, color = appColors().primaire)

    /** A question of a finance page: its [title], then its answer ([content]), in compiled form. */
    @JvmStatic
    fun questionCard(title: String, content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int) =
        composeIn(composer, changed) { questionItem(title, content) }

    /** A question of a finance page with its [answer]. */
    @Composable
    fun questionItem(question: String, answer: Function2<Composer, Int, Any?>) {
        Column(
            Modifier.fillMaxWidth().background(appColors().surface, RoundedCornerShape(12.dp)).padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            FinanceCardTitle(question)
            answer(currentComposer, 0)
        }
    }

    /** A finance page's title and introduction. */
    @Composable
    fun infoItem(title: String, text: String) = Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        FinanceCardTitle(title)
        AideComponents.Paragraph(text)
    }

    /** A callout of a finance page, coloured by its [status]. */
    @Composable
    fun levelItem(status: NoticeKind, title: String, text: String) = AideNotice(AideNoticeKind.valueOf(status.name).colour(), title, text)

    /** The finance pages' two tabs: each label opens its page. */
    @Composable
    fun tabs(leftTab: Pair<String, Screen>, rightTab: Pair<String, Screen>) = Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        AideLink(leftTab.first, leftTab.second)
        AideLink(rightTab.first, rightTab.second)
    }

    /** A callout of a finance page. */
    @JvmStatic
    fun noticeCard(kind: NoticeKind, title: String, message: String, composer: Composer, changed: Int) =
        composeIn(composer, changed) { AideNotice(AideNoticeKind.valueOf(kind.name).colour(), title, message) }

    /** The finance pages' two tabs: each label opens its page. */
    @JvmStatic @JvmName("tabsIn")
    fun tabs(first: Pair<String, Screen>, second: Pair<String, Screen>, composer: Composer, changed: Int) =
        composeIn(composer, changed) { tabs(first, second) }

    /** A finance topic of the help centre: its icon, title and description; a tap runs [onClick]. */
    @Composable
    operator fun invoke(etat: AideFinanceState, onClick: () -> Unit) =
        app.ui.components.ClickableCard(Modifier.fillMaxWidth(), onClick = onClick) {
            androidx.compose.foundation.layout.Row(Modifier.padding(14.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                androidx.compose.material3.Icon(etat.icone, null, tint = appColors().primaire)
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    FinanceCardTitle(etat.titre)
                    Text(etat.description, style = MaterialTheme.typography.bodySmall, color = appColors().textSecondary)
                }
            }
        }
}
