package feature.wallet.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.graphics.Color
import app.theme.AppColors
import com.brivaro.app.domain.wallet.OperateurRecharge

/** A list's search field: [query] under its [placeholder], the number of matches once known, and a clear button. */
object SearchField {
    @Composable @JvmStatic
    fun Content(query: String, onQueryChange: (String) -> Unit, enabled: Boolean, placeholder: String, matches: Long?, onClear: () -> Unit) =
        Column {
            app.ui.components.SearchField(query, onQueryChange, placeholder = placeholder, enabled = enabled)
            if (matches != null) {
                Text("$matches résultat(s)", style = MaterialTheme.typography.labelSmall, color = AppColors.current().textSecondary)
            }
            if (query.isNotEmpty()) TextButton(onClick = onClear, enabled = enabled) { Text("Effacer") }
        }

    /** A top-up operator to choose: its name; a tap hands it to [onSelect]. */
    @Composable @JvmStatic
    fun operatorItem(operateur: OperateurRecharge, onSelect: (OperateurRecharge) -> Unit) =
        TextButton(onClick = { onSelect(operateur) }) { Text(operateur.libelle, color = AppColors.current().textPrimary) }

    /** A one-line search field on [query], its loupe and frame in [couleur]; each change goes to [onQueryChange] (compiled form: `ParcelleComposable` 1). */
    @Composable @JvmStatic @JvmName("display")
    fun display(query: String, couleur: Color, onQueryChange: (String) -> Unit) =
        OutlinedTextField(
            query, onQueryChange, Modifier.fillMaxWidth(), singleLine = true,
            leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null, tint = couleur) },
            colors = OutlinedTextFieldDefaults.colors(focusedBorderColor = couleur, cursorColor = couleur),
        )
}
