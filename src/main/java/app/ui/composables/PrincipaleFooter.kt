package app.ui.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.Color
import app.ui.components.BadgeStatus
import app.ui.components.BrivaroBadgeLabel
import com.brivaro.id.ActivitePrincipale
import com.brivaro.id.R

/** Pieces of the main screen's footer. */
object PrincipaleFooter {
    /** [text] in the ARGB colour [colour], on a tint of it. */
    @Composable
    @JvmStatic
    fun ColoredLabel(text: String, colour: Long) =
        BrivaroBadgeLabel(text, status = BadgeStatus.CUSTOM, customColor = Color(colour))

    /** The identity app's main activity's foot: « Fermer », which closes it. */
    @Composable
    @JvmStatic
    fun Footer() {
        val activite = LocalContext.current as ActivitePrincipale
        OutlinedButton(onClick = { activite.fermer() }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.principale_fermer)) }
    }

    /** The foot, as the compiled lambda `LambdaSingletons.principaleLambda3` calls it. */
    @Composable @JvmStatic
    fun show() = Footer()
}
