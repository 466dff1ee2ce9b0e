package app.ui.carte

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring

/** The card's press animation, cut short when animations are reduced ([app.theme.LocalFlag]). */
object Effect {
    fun defaultSpec(): AnimationSpec<Float> = spring()

    fun <T> resolveSpec(reduire: Boolean, spec: AnimationSpec<T>): AnimationSpec<T> = if (reduire) snap() else spec
}
