package activation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.components.EmptyState
import app.ui.components.SectionTitle
import com.brivaro.app.data.finance.Activation

/** An activation's header: its type and status. */
fun ActivationHeader(activation: Activation): @Composable LazyItemScope.() -> Unit = {
    SectionTitle("${activation.type} — ${activation.statut}")
}

/** An activation's amounts: paid and left of the total. */
fun ActivationSummary(activation: Activation): @Composable LazyItemScope.() -> Unit = {
    Text("Payé ${activation.montantPaye} / ${activation.montantTotal} GNF — reste ${activation.montantRestant} GNF")
}

/** The activation list's fixed rows. */
object ActivationSingletons {
    val emptyContributions: @Composable LazyItemScope.() -> Unit = { EmptyState(texte = "Aucune échéance") }
    val footer: @Composable LazyItemScope.() -> Unit = {}
}

/** The actions an instalment's row offers. */
class ContributionActions

/** A lazy list's content type at an index: none given, so every row shares one type. */
class CategoryTypes(private val items: List<*>, val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
