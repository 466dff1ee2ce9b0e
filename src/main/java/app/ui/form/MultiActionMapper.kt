/*
 * Bundles unrelated one-argument callbacks into one function object. The value field chooses the
 * branch, while kind is passed along as data: an argument for FocusMover, a page number, an
 * argument for libelleNiveau, a call argument or a background colour. The branches move focus,
 * merge a comment page result into state, label a building plan for accessibility, forward a byte
 * array to RawWebSocketCommonKt and size a WebView.
 */
package app.ui.form

import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.feature.fil.CommentairesState
import app.math.FocusMover
import app.math.ResultErrors
import app.network.ApiResult2
import app.network.SuccessResult
import com.brivaro.app.data.dortalin.BatimentProgramme
import com.brivaro.app.domain.fil.PageCommentairesDuFil
import com.brivaro.app.domain.dortalin.libelleNiveau
import io.ktor.websocket.RawWebSocketCommonKt

class MultiActionMapper(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val value: Int
) : (Any?) -> Any? {

    /**
     * Same fields with target first; only the parameter order changes, and kind and value keep
     * their roles.
     */
    constructor(target: Any?, kind: Int, value: Int) : this(kind, target, value)

    override fun invoke(input: Any?): Any? {
        when (value) {
            0 -> {
                FocusMover.move(target as FocusManager, kind)
            }
            1 -> {
                val state = input as CommentairesState
                val result = target as ApiResult2
                // A failed result keeps the existing comments, clears loadingMore and stores the
                // error message.
                return if (result is SuccessResult) {
                    val knownIds = HashSet<Any?>()
                    for (comment in state.comments) {
                        knownIds.add(comment.id)
                    }
                    val page = kind
                    val pageData = result.data as PageCommentairesDuFil
                    // The first page replaces the list; later pages append only comments not already shown.
                    val comments = if (page == 1) {
                        pageData.commentaires
                    } else {
                        // knownIds.add returns false for ids already present, so the filter also
                        // drops duplicates within the page: with shown ids {1,2} and a page of
                        // 2,3,3, only one 3 is appended.
                        state.comments + pageData.commentaires.filter { knownIds.add(it.id) }
                    }
                    state.copy(
                        comments = comments,
                        page = page,
                        totalPages = pageData.totalPages,
                        loadingMore = false
                    )
                } else {
                    state.copy(loadingMore = false, error = ResultErrors.messageOf(result))
                }
            }
            2 -> {
                val desc = libelleNiveau(kind).lowercase()
                val props = input as SemanticsPropertyReceiver
                props.contentDescription = "Plan du $desc \u2014 ${(target as BatimentProgramme).nom}"
            }
            3 -> {
                return RawWebSocketCommonKt.a(kind, target as oc.j, input as ByteArray)
            }
            else -> {
                // The view fills its parent in both directions (-1 is MATCH_PARENT), and this
                // branch returns the view itself rather than Unit.
                val params = ViewGroup.LayoutParams(-1, -1)
                val view = target as WebView
                view.layoutParams = params
                view.setBackgroundColor(kind)
                return view
            }
        }
        return Unit
    }
}
