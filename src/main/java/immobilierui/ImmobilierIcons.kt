/*
 * Holds the icon content of the property screens' top-bar buttons. Each lambda is created once in
 * its object and reused. Every refresh icon is identical and labelled "Actualiser".
 */
package immobilierui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** The icons of the stays' and the leases' top-bar buttons: back, and refresh. */
object MesSejoursIcons {
    /**
     * The second argument is the content description that screen readers announce.
     */
    val navigationIcon: @Composable () -> Unit = { Icon(Icons.Filled.ArrowBack, "Retour") }
    val actionIcon: @Composable () -> Unit = { Icon(Icons.Filled.Refresh, "Actualiser") }
}

object SejourReservationIcons {
    val actionIcon: @Composable () -> Unit = { Icon(Icons.Filled.Refresh, "Actualiser") }
}

object CandidaturesIcons {
    val actionIcon: @Composable () -> Unit = { Icon(Icons.Filled.Refresh, "Actualiser") }
}

object EtatsDesLieuxIcons {
    val actionIcon: @Composable () -> Unit = { Icon(Icons.Filled.Refresh, "Actualiser") }
}

object DossierBienIcons {
    val actionIcon: @Composable () -> Unit = { Icon(Icons.Filled.Refresh, "Actualiser") }
}
