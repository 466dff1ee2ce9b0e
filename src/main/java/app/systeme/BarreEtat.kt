package app.systeme

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/** Icônes de la barre d'état claires sur un fond [sombre], foncées sinon. */
@Composable
fun BarreEtat(sombre: Boolean) {
    val vue = LocalView.current
    SideEffect {
        (vue.context as? Activity)?.window?.let { WindowCompat.getInsetsController(it, vue).isAppearanceLightStatusBars = !sombre }
    }
}
