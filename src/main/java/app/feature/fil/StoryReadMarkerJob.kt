/*
 * Asks the repository to mark one story as read. Only on a SuccessResult does it set lu on every
 * story with that id across all story groups in the feed state; any other result leaves the state
 * unchanged.
 */
package app.feature.fil

import app.network.SuccessResult
import kotlinx.coroutines.flow.update

/** Marque une story précise comme lue puis reflète cet état dans le fil. */
class StoryReadMarkerJob(
    private val viewModel: FeedViewModel,
    private val storyId: String,
) {
    suspend operator fun invoke() {
        val result = viewModel.repository.markStoryRead(storyId)
        if (result is SuccessResult<*>) {
            viewModel.state.update { state ->
                state.copy(
                    stories = state.stories.map { stories ->
                        stories.copy(
                            stories = stories.stories.map { story ->
                                if (story.id == storyId) story.copy(lu = true) else story
                            },
                        )
                    },
                )
            }
        }
    }
}
