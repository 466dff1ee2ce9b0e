package app.ui.screens

import android.app.Activity
import com.brivaro.id.R

/** Gives an identity-app activity its AppCompat theme, before its content is set. */
object ThemeSetup {
    @JvmStatic
    fun appliquer(activity: Activity) {
        activity.setTheme(R.style.Theme_BrivaroId)
    }
}
