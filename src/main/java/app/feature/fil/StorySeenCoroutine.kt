/*
 * Marks an unseen story as seen unless forceView is set. For non-video stories it then waits five
 * seconds and advances.
 */
package app.feature.fil

import com.brivaro.app.domain.fil.StoryDuFil
import kotlinx.coroutines.delay

suspend fun storySeen(
    story: StoryDuFil,
    forceView: Boolean,
    onStorySeen: (String) -> Unit,
    onAdvance: () -> Unit,
) {
  if (!story.vue && !forceView) onStorySeen(story.id)
  if (story.type != "video") {
    delay(timeMillis = 5000L)
    onAdvance()
  }
}
