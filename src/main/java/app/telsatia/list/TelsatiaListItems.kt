package app.telsatia.list

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.AppTopBar
import app.ui.components.ClickableCard
import app.ui.components.formatMontant
import cafe.adriel.voyager.navigator.LocalNavigator
import com.brivaro.app.domain.telsatia.Telsatia

/** The tontines list's bar: its title, and the way back when the list was opened over another screen. */
val ScreenTitle: @Composable () -> Unit = {
    val navigator = LocalNavigator.current
    AppTopBar(title = "Tontines", onBack = navigator?.takeIf { it.canPop }?.let { { it.pop() } })
}

/** The tontines list's section title above the running telsatias. */
val ListHeaderItem: @Composable LazyItemScope.() -> Unit = { SectionTitle("En cours") }

/** Space closing the running telsatias' block. */
val GridFooterItem: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(8.dp)) }

/** The section title above all the user's telsatias. */
val ListTitleItem: @Composable LazyItemScope.() -> Unit = { SectionTitle("Mes telsatias") }

/** Space under the last telsatia, clear of the add button. */
val ListFooterItem: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(72.dp)) }

@Composable
private fun SectionTitle(text: String) =
    Text(text, style = MaterialTheme.typography.titleMedium, color = AppColors.current().textPrimary)

/** The add button's icon. */
val TagLambda: @Composable () -> Unit = { Icon(Icons.Filled.Add, contentDescription = null) }

/**
 * The tontines list's one-line lambdas: 3 describes the add button (a semantics block), 4 keys a
 * telsatia by its id (a list key); typed by where each is passed.
 */
@Suppress("UNCHECKED_CAST")
class ItemKeyLambda<in T, out R>(private val kind: Int) : (T) -> R {
    override fun invoke(p1: T): R = when (kind) {
        3 -> { (p1 as SemanticsPropertyReceiver).contentDescription = "Créer une telsatia"; Unit }
        else -> (p1 as Telsatia).id
    } as R
}

/** A telsatia's row: its name, then the contribution, its rhythm and the members. */
@Composable
fun TelsatiaListItem(telsatia: Telsatia) {
    ClickableCard(Modifier.fillMaxWidth()) {
        Text(telsatia.nom, fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
        Text(
            "${formatMontant(telsatia.montantCotisation)} · ${telsatia.frequence.name.lowercase()} · ${telsatia.membres.size}/${telsatia.nombreMembresMax} membres",
            style = MaterialTheme.typography.bodySmall,
            color = AppColors.current().textSecondary,
        )
    }
}
