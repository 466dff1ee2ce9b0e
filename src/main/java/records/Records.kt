/*
 * A record list's data and rows: RecordsScreenModel holds the list as a RecordsState flow, and
 * RecordItem draws one entry's title as a padded, full-width row.
 */
package records

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.MutableStateFlow

/** A record of the list, known by its [id]. */
data class RecordEntry(val id: String, val titre: String)

/** The records listed (glue `app.actions.ComposeLambda` 18). */
data class RecordsState(val entries: List<RecordEntry> = emptyList())

/**
 * Nothing here fills the list; whoever holds the model replaces it by assigning state.value.
 */
class RecordsScreenModel : ScreenModel {
    /**
     * Starts with no entries, so the list is empty until a new state is set.
     */
    val state = MutableStateFlow(RecordsState())
}

/** One record's row. */
@Composable
fun RecordItem(entry: RecordEntry, model: RecordsScreenModel) =
    Text(entry.titre, Modifier.fillMaxWidth().padding(16.dp, 8.dp), color = AppColors.current().textPrimary)
