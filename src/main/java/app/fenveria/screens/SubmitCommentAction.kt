package app.fenveria.screens

import kotlinx.coroutines.CoroutineScope

/** The communities' model under the name the comment form's glue (`app.form.ClickAction` 17) gives it. */
typealias CommentViewModel = CommunauteFicheViewModel

/** A comment [texte] sent on publication [publicationId]; [onSent] once it is posted. */
class SubmitCommentAction(
    private val viewModel: CommunauteFicheViewModel,
    private val publicationId: String,
    private val texte: String,
    private val onSent: () -> Unit,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.commenter(publicationId, texte, onSent)
}
