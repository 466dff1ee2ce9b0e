/*
 * Renders the loyalty header, the exchange progress and several kinds of list rows as function
 * objects that lazy-list slots call with a Composer. Each invoke hands its body to composeIn,
 * which runs the composable content within that composer. The loyalty head and the progress
 * section read one FideliteProgramme. ListItemContent chooses its layout from a kind fixed at
 * construction and casts the element at the requested index to the type that kind expects. A list
 * whose elements do not match its kind fails at composition.
 */
package app.airtime

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors
import app.ui.compat.composeIn
import app.ui.components.AppCard
import agriculture.screens.formatPrice
import com.brivaro.app.data.repositories.AgentDiaspora
import com.brivaro.app.domain.agriculture.IntrantAgricole
import com.brivaro.app.domain.agriculture.PrixMarcheAgricole
import com.brivaro.app.data.repositories.DefiFidelite
import com.brivaro.app.data.repositories.FideliteProgramme
import com.brivaro.app.data.repositories.HistoriquePointsFidelite

/** The loyalty page's head (compiled form, glue `IndexedItem` 0): my points. */
class FideliteHeaderContent(private val programme: FideliteProgramme) : Function3<LazyItemScope, Composer, Int, Unit> {
    /**
     * The caller's changed flags are forwarded here, while ListItemContent always passes 0.
     */
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeIn(composer, changed) {
        Text("${programme.points} points", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold, color = AppColors.current().textPrimary)
    }
}

/** How far my points are from the next exchange (500 points, as the exchange button asks). */
class FidelitePointsContent(private val programme: FideliteProgramme) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeIn(composer, changed) {
        // Points left before the next multiple of 500, e.g. 730 points gives 730 % 500 = 230 and
        // reste 270; at 0 or 500 it gives 500.
        val reste = 500 - programme.points % 500
        Column(Modifier.fillMaxWidth()) {
            // The bar shows the remainder over 500, e.g. 730 gives 230 / 500 = 0.46, so it starts
            // again from empty at every multiple of 500.
            LinearProgressIndicator(progress = { (programme.points % 500) / 500f }, modifier = Modifier.fillMaxWidth())
            // The message tests the whole total, not the remainder: at 730 it offers the exchange;
            // at 120 it says 380 points are left.
            Text(
                if (programme.points >= 500) "Vous pouvez échanger vos points" else "Encore $reste points avant votre premier échange",
                style = MaterialTheme.typography.bodySmall,
                color = AppColors.current().textSecondary,
            )
        }
    }
}

/** A row of the glue's lazy lists at an index of [items]: 0 a loyalty challenge, 1 a points movement, 6 an agricultural input, 7 a market price, 16 a cash-out agent. */
class ListItemContent(private val items: List<*>, private val kind: Int) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * The changed flags are always 0 here, whatever the caller passed.
     */
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = composeIn(composer, 0) {
        // An unknown kind throws IllegalArgumentException when the first row is composed; a
        // matching kind with elements of another type throws ClassCastException.
        when (kind) {
            0 -> DefiFideliteScreens.DefiFideliteCard(items[index] as DefiFidelite)
            // A points movement, drawn as the history rows of the loyalty screen are.
            1 -> (items[index] as HistoriquePointsFidelite).let { ligne ->
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    // The description when there is one, else the movement's source.
                    Text(ligne.description ?: ligne.source, color = AppColors.current().textPrimary)
                    // Positive amounts get a "+" and the success colour, e.g. 50 shows "+50". Zero
                    // and negative amounts, e.g. -200, keep their own sign and the secondary
                    // colour.
                    Text((if (ligne.points > 0) "+" else "") + "${ligne.points}", fontWeight = FontWeight.SemiBold, color = if (ligne.points > 0) AppColors.current().success else AppColors.current().textSecondary)
                }
            }
            // Agricultural inputs show only their name.
            6 -> Text((items[index] as IntrantAgricole).nom, color = AppColors.current().textPrimary)
            7 -> (items[index] as PrixMarcheAgricole).let { prix ->
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(prix.variete, color = AppColors.current().textPrimary)
                    // The market price goes through formatPrice, right-aligned against the
                    // variety.
                    Text(formatPrice(prix.prix), fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
                }
            }
            // Cash-out agents appear as a card with name and phone number.
            16 -> (items[index] as AgentDiaspora).let { agent ->
                AppCard {
                    Text(agent.nom, style = MaterialTheme.typography.titleSmall)
                    Text(agent.telephone, color = AppColors.current().textSecondary)
                }
            }
            else -> throw IllegalArgumentException("ListItemContent kind $kind")
        }
    }
}
