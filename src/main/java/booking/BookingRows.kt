package booking

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.evenements.creer.BookingViewModel
import app.presentation.EvenementViewModel
import com.brivaro.app.domain.evenement.CategorieEvenement

/** The events list's head row (glue `DispatchCallback` 9): every category; a tap loads all events. */
@Composable
fun ListItem(model: EvenementViewModel, expanded: State<Int?>) {
    Text(
        "Toutes les catégories",
        Modifier.fillMaxWidth().clickable { model.loadEvenements() }.padding(16.dp),
        fontWeight = if (expanded.value == null) FontWeight.Bold else null,
    )
}

/** A category's row (glue `DispatchCallback` 9), bold while it is the one open; a tap loads its events. */
@Composable
fun BookingEntry(entry: CategorieEvenement, model: EvenementViewModel, expanded: State<Int?>) {
    Text(
        BookingViewModel.categoryLabel(entry.name),
        Modifier.fillMaxWidth().clickable { model.loadEvenements(entry.name.lowercase()) }.padding(16.dp),
        fontWeight = if (expanded.value == entry.ordinal) FontWeight.Bold else null,
    )
}
