package marketplace.screens

import android.content.Context
import android.location.Geocoder
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import app.composants.Carte
import app.theme.AppColors
import app.ui.components.AppTopBar
import com.brivaro.app.domain.abonnement.FrequenceAbonnement
import com.brivaro.app.domain.abonnement.LivraisonAbonnement
import location.Address
import org.koin.core.context.GlobalContext
import java.util.Locale

/* The widgets of the new-basket screen (MarcheAbonnementNouveauScreen). */

@Composable
fun CafeTopAppBar(title: String, onBack: () -> Unit) = AppTopBar(title, onBack = onBack)

/** The frequency's name, underlined when [withUnderline]. */
@Composable
fun FrequenceAbonnement.LabelMapper(withUnderline: Boolean) =
    Text(libelle, textDecoration = if (withUnderline) TextDecoration.Underline else null, color = AppColors.current().textPrimary)

/** A text field whose label is [hint], starred when [required]. */
@Composable
fun LibEditText(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    hint: String,
    leadingIcon: Painter? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    required: Boolean = false,
    isError: Boolean = false,
) = OutlinedTextField(
    value = value, onValueChange = onValueChange, modifier = modifier,
    label = { Text(if (required) "$hint *" else hint) },
    leadingIcon = leadingIcon?.let { { Image(it, contentDescription = null) } },
    keyboardOptions = keyboardOptions, isError = isError, singleLine = true,
)

/** A drawable of the app's resources named [name]. */
class DrawableResourceImg(private val name: String) {
    @Composable
    fun toComposePainter(): Painter {
        val context = LocalContext.current
        return painterResource(context.resources.getIdentifier(name, "drawable", context.packageName))
    }
}

@Composable
fun LibSwitch(title: String, subtitle: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier) =
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.bodyMedium, color = AppColors.current().textPrimary)
            Text(subtitle, style = MaterialTheme.typography.bodySmall, color = AppColors.current().onSurfaceVariant)
        }
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }

@Composable
fun GenericSectionTitle(text: String, withUnderline: Boolean) =
    Text(text, fontWeight = FontWeight.SemiBold, textDecoration = if (withUnderline) TextDecoration.Underline else null, color = AppColors.current().textPrimary)

/** A card under the title [titleKey] (none when blank). */
@Composable
fun GenericSectionCard(titleKey: String, withUnderline: Boolean, content: @Composable () -> Unit) = Carte {
    if (titleKey.isNotBlank()) GenericSectionTitle(titleKey, withUnderline)
    content()
}

@Composable
fun SdDividerThickness() = HorizontalDivider()

/** The town of a position, from the device's geocoder; null when it knows none. */
val Address.ville: String?
    get() = runCatching {
        @Suppress("DEPRECATION")
        Geocoder(GlobalContext.get().get<Context>(), Locale.FRANCE).getFromLocation(latitude, longitude, 1)?.firstOrNull()?.locality
    }.getOrNull()

/** A basket's delivery point built from a position, or why it can't be. */
sealed class ResultLocations {
    data class Success(val data: LivraisonAbonnement) : ResultLocations()
    data class Error(val exception: Throwable) : ResultLocations()
}

object LocationHelper {
    /** The delivery point at [adresse]; a position outside the Earth's coordinates is refused. */
    fun buildLivraison(adresse: Address): ResultLocations =
        if (adresse.latitude in -90.0..90.0 && adresse.longitude in -180.0..180.0) ResultLocations.Success(LivraisonAbonnement(adresse.latitude, adresse.longitude))
        else ResultLocations.Error(IllegalArgumentException("Position invalide : ${adresse.latitude}, ${adresse.longitude}"))
}

/** The texts the screens show by name. */
object MokoRes {
    object String {
        const val app_action_echouee = "L'action a échoué. Réessayez."
    }
}

/** Reports [exception] in the log and tells the user with a toast. */
class LogUtilsHolder(private val exception: Throwable) {
    fun showToast(message: String) {
        Log.w("Brivaro", message, exception)
        Toast.makeText(GlobalContext.get().get<Context>(), message, Toast.LENGTH_SHORT).show()
    }
}
