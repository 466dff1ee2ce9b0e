package app.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.brivaro.id.ActivitePrincipale

/** The body of the identity app's main activity: one button a section. */
object PrincipaleBody {
    @Composable @JvmStatic
    fun Body() = (LocalContext.current as ActivitePrincipale).panneau()

    /** The same, as the compiled lambda `LambdaSingletons.principaleLambda5` calls it. */
    @Composable @JvmStatic
    fun show() = Body()
}
