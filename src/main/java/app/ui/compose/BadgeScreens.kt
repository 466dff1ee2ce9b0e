package app.ui.compose

import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** A count on a badge (the glue `app.feature.ads.ScreenRouteLambda` 17 restarts it). */
object BadgeScreens {
    /** [count], « 99+ » beyond 99; nothing at 0. */
    @Composable
    @JvmStatic
    fun CountBadge(count: Int) {
        if (count > 0) Badge { Text(if (count > 99) "99+" else count.toString()) }
    }
}
