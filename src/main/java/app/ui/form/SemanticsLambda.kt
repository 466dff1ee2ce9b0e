/*
 * Semantics block whose content depends on kind. Kind 0 sets the test tag and the state
 * description, kind 1 marks the node as having an error, and any other kind joins tag and
 * description into one content description.
 */
package app.ui.form

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.testTag

class SemanticsLambda : Function1<SemanticsPropertyReceiver, Unit?> {

    val tag: String?
    val description: String?

    val kind: Int

    constructor(tag: String?, description: String?, kind: Int) {
        this.tag = tag
        this.description = description
        this.kind = kind
    }

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (kind) {
            0 -> {
                // Kind 0 needs both tag and description to be non-null; a null one makes !! throw
                // NullPointerException.
                receiver.testTag = tag!!
                receiver.stateDescription = description!!
            }

            // The error message is the tag, or the description when the tag is null; if both are
            // null, !! throws.
            1 -> receiver.error(tag ?: description!!)
            else -> {
                receiver.contentDescription =
                    "$tag. $description"
            }
        }
    }
}
