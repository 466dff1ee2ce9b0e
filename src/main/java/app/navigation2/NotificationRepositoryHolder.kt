package app.navigation2

import cafe.adriel.voyager.core.screen.Screen
import com.brivaro.app.domain.liens.LienInterne

/** Turns an internal link into the screen to push, or null when it has none. */
interface NotificationRepositoryHolder {
    fun resolve(lien: LienInterne): Screen?
}
