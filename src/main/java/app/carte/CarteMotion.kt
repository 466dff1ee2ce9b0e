package app.carte

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween

/** Mouvement des cartes et des boutons : bref et doux, ou immédiat quand les animations sont réduites. */
object CarteMotion {
    fun easing(): Easing = FastOutSlowInEasing

    fun spec(reduceMotion: Boolean, easing: Easing): AnimationSpec<Float> =
        if (reduceMotion) snap() else tween(durationMillis = 120, easing = easing)
}
