package swap

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.actions2.SwapListTileRow
import com.brivaro.app.domain.swap.Swap

/** A swap's card (the glue `app.agence.screens.ComposeActionDispatcher` 1 restarts it). */
object SwapActions {
    /** The swap's amount and status, then [libelle] and each of [lignes] under it; a tap runs [onClick]. */
    @Composable @JvmStatic
    fun swapCard(swap: Swap, lignes: List<*>, libelle: String, onClick: () -> Unit) = Column {
        SwapListTileRow(swap, onClick)
        if (libelle.isNotEmpty()) Text(libelle, style = MaterialTheme.typography.bodySmall)
        lignes.forEach { Text(it.toString(), style = MaterialTheme.typography.bodySmall) }
    }
}
