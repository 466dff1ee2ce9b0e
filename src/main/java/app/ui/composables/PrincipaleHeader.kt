package app.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.brivaro.id.ActivitePrincipale

/** The head of the identity app's main activity: the device's state and its attachment. */
object PrincipaleHeader {
    @Composable @JvmStatic
    fun Header() = (LocalContext.current as ActivitePrincipale).composant()

    /** The same, as the compiled lambda `LambdaSingletons.principaleLambda2` calls it. */
    @Composable @JvmStatic
    fun show() = Header()
}
