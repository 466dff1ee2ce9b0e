package com.brivaro.id

import android.content.Context
import android.view.View

/** The scanner's framing guide over the camera preview; [animationProgress] runs its animation (0 to 1). */
class VueCadrage(context: Context) : View(context) {
    var animationProgress = 0f
}

/** The scanner's face oval, for the bare-face step. */
class VueVisage(context: Context) : View(context)

/** The scanner's working indicator while a photo is read; [animationProgress] runs its animation (0 to 1). */
class VueTraitement(context: Context) : View(context) {
    var animationProgress = 0f
}
