/*
 * Loads a point of interest by id through the Koin-injected CarteRepository and renders it as one
 * column. The column shows a spinner until the call returns, an error message whose only action
 * closes the sheet, or the place's details with two buttons. The untyped overload adapts the map
 * glue's call shape to the composable one. It casts the callbacks, falls back to a plain Modifier
 * and runs the composable inside composeIn. The distance line appears only when the user's
 * position is given.
 */
package carteui

import android.location.Location
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cart.LieuScreen
import app.network.ApiResult
import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import app.theme.AppColors
import app.ui.compat.composeIn
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator
import app.ui.components.PrimaryButton
import cafe.adriel.voyager.core.screen.Screen
import com.brivaro.app.data.carte.CarteRepository
import com.brivaro.app.data.carte.LieuDetail
import com.brivaro.app.domain.common.PointGeographique
import org.koin.compose.koinInject

/** The sheet of a point of interest tapped on the city map (`CarteScreen`). */
object PointInteretSheets {
    /**
     * The form the map's glue calls (`ComposeScreenContent` kind 5): [position] is the user's fresh
     * position or null, [onNavigate] shows the place it is given on the map (glue `ScreenListBuilder` 14),
     * [onSelect] closes the sheet and opens the screen it is given.
     */
    @Suppress("UNCHECKED_CAST")
    fun PointInteretSheet(
        id: String,
        onDismiss: () -> Unit,
        onNavigate: Function1<*, *>,
        modifier: Modifier?,
        position: PointGeographique?,
        onSelect: Function1<*, *>,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = composeIn(composer, changed) {
        // These casts are not checked at runtime. A callback built for another argument type fails
        // only when its button is tapped.
        PointInteretSheet(id, onDismiss, position, onSelect as (Screen) -> Unit, modifier ?: Modifier, onNavigate as (LieuDetail) -> Unit)
    }

    /** The place loaded by [id]: its name, kind, address and rating, how far it is, its page and its pin on the map. */
    @Composable
    fun PointInteretSheet(
        id: String,
        onDismiss: () -> Unit,
        position: PointGeographique?,
        onSelect: (Screen) -> Unit,
        modifier: Modifier = Modifier,
        onNavigate: (LieuDetail) -> Unit = {},
    ) {
        val repository = koinInject<CarteRepository>()
        // Keyed on id, so showing the sheet for another place resets the state to null, which
        // means loading again. The previous place's details never stay on screen.
        var result by remember(id) { mutableStateOf<ApiResult<LieuDetail>?>(null) }
        // Restarted for each new id. The effect is cancelled if the sheet leaves composition
        // before the call returns.
        LaunchedEffect(id) { result = repository.lieu(id) }
        val colors = AppColors.colors()
        Column(modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Copying the delegated state into r lets the smart casts below apply.
            when (val r = result) {
                // Null means the call has not returned yet.
                null -> LoadingIndicator(Modifier.fillMaxWidth())
                is ErrorResult -> ErrorMessage(r.message, onRetry = onDismiss, retryLabel = "Fermer")
                is NetworkError -> ErrorMessage("Erreur réseau.", onRetry = onDismiss, retryLabel = "Fermer")
                is SuccessResult -> {
                    val lieu = r.data
                    Text(lieu.name, color = colors.primaryText, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                    (lieu.typeLibelle ?: lieu.type)?.let { Text(it, color = colors.texteSecondaire) }
                    lieu.address?.let { Text(it, color = colors.primaryText) }
                    // Without the user's position, no distance line is shown.
                    position?.let {
                        val metres = FloatArray(1)
                        // distanceBetween writes the distance in metres into the first slot of the
                        // array.
                        Location.distanceBetween(it.latitude, it.longitude, lieu.lat, lieu.lon, metres)
                        // Below 1000 m the distance shows as whole metres, truncated, so 742.9
                        // gives "742 m". Otherwise it shows kilometres with one decimal, so 1530
                        // gives "1.5 km". format uses the default locale, so the decimal separator
                        // may be a comma.
                        val distance = if (metres[0] < 1000f) "${metres[0].toInt()} m" else "%.1f km".format(metres[0] / 1000f)
                        Text("À $distance de vous", color = colors.texteSecondaire)
                    }
                    // Skipped when the place has no rating. The review count is shown as it comes.
                    lieu.rating?.let { Text("Note $it / 5 (${lieu.nombreAvis} avis)", color = colors.primaryText) }
                    // Builds the full place screen from the sheet's id rather than the loaded
                    // place's, and hands it to onSelect.
                    PrimaryButton("Voir la fiche", onClick = { onSelect(LieuScreen(id)) }, fullWidth = true)
                    // Passes the whole loaded place to onNavigate, whose default does nothing.
                    PrimaryButton("Voir sur la carte", onClick = { onNavigate(lieu) }, fullWidth = true)
                }
            }
        }
    }
}
