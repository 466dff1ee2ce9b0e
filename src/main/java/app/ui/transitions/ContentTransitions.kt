package app.ui.transitions

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

/** The app's plain AnimatedContent transition: the new content fades in as the old fades out. */
object ContentTransitions {
    val contentTransform: ContentTransform get() = fadeIn() togetherWith fadeOut()
}
