/*
 * Shows one place's sheet. Koin supplies the repository, and a LaunchedEffect loads the place
 * whenever the id changes. The result sits in remembered state, and the `when` picks what to draw
 * from it: a loader while it is null, an error message on failure, or the place's fields on
 * success. On either error the button calls onBack instead of loading again. On success each
 * optional field is drawn only when it is present, so a sparse place gives a short sheet.
 */
package app.maps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.network.ApiResult
import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import app.theme.AppColors
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator
import com.brivaro.app.data.carte.CarteRepository
import com.brivaro.app.data.carte.LieuDetail
import org.koin.compose.koinInject

/** La fiche d'un lieu : chargée par son id, avec son adresse, ses horaires, sa note et ses repères. */
object MapLayout {
    @Composable
    fun Show(lieuId: String, onBack: () -> Unit, onClose: () -> Unit, onPopupGoModule: () -> Unit) {
        val repository = koinInject<CarteRepository>()
        // Keyed on lieuId, so a new id resets the state to null and shows the loader instead of
        // the previous place's sheet.
        var result by remember(lieuId) { mutableStateOf<ApiResult<LieuDetail>?>(null) }
        // Restarts when lieuId changes and cancels a load still running for the old id; writing
        // the state triggers recomposition.
        LaunchedEffect(lieuId) { result = repository.lieu(lieuId) }
        // Null is the only loading signal, so the load writes nothing until the repository call
        // returns.
        when (val r = result) {
            null -> LoadingIndicator(Modifier.fillMaxWidth().padding(24.dp))
            is ErrorResult -> ErrorMessage(r.message, onRetry = onBack, retryLabel = "Retour")
            is NetworkError -> ErrorMessage("Erreur réseau.", onRetry = onBack, retryLabel = "Retour")
            is SuccessResult -> Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                val lieu = r.data
                val colors = AppColors.colors()
                Text(lieu.name, color = colors.primaryText, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                (lieu.typeLibelle ?: lieu.type)?.let { Text(it, color = colors.texteSecondaire) }
                (lieu.address ?: listOfNotNull(lieu.city, lieu.region).joinToString(", ").ifEmpty { null })?.let { Text(it, color = colors.primaryText) }
                // The phone, hours, rating and code rows are each skipped when their value is
                // null.
                lieu.phone?.let { Text("Tél. $it", color = colors.primaryText) }
                lieu.horaires?.let { Text("Horaires : $it", color = colors.primaryText) }
                // The rating is printed as it comes, and the review count follows it even when
                // that count is zero.
                lieu.rating?.let { Text("Note $it / 5 (${lieu.nombreAvis} avis)", color = colors.primaryText) }
                lieu.codeLieu?.let { Text("Code lieu : $it", color = colors.texteSecondaire) }
                // The "Repères" heading appears only when there is at least one landmark to list
                // under it.
                if (lieu.reperes.isNotEmpty()) {
                    Text("Repères", color = colors.primaryText, fontWeight = FontWeight.SemiBold)
                    // toInt() truncates the distance, so 149.9 metres shows as "149 m".
                    lieu.reperes.forEach { Text("${it.nom} — ${it.distanceMetres.toInt()} m", color = colors.texteSecondaire) }
                }
            }
        }
    }
}
