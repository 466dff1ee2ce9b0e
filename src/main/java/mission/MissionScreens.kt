package mission

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable

/** Pieces of the missions' screens. */
object MissionScreens {
    /** The missions' ids, as agriculture's compiled `StateSetter` reads them (it reads and keeps none). */
    @JvmField val missionIds: Set<String> = emptySet()

    /** An on/off switch: [actif] shown, each toggle handed to [onChange]. */
    @Composable @JvmStatic
    fun MissionSwitch(actif: Boolean, onChange: (Boolean) -> Unit) = Switch(actif, onChange)
}
