/*
 * Serves two roles chosen by kind. Kind 0 is a focus listener that records which page field holds
 * focus in a shared MutableIntState. Kind 1 is a reducer that turns an ApiResult2 for one feed
 * page into the next FeedListState, either replacing the list or appending to it. append and
 * pageNumber are fixed at construction and shared by both roles.
 */
package app.ui.form

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusState
import app.network.ApiResult2
import app.network.SuccessResult
import app.feature.fil.FeedListState
import app.math.ContentPaddingHelper
import com.brivaro.app.domain.fil.PageDuFil

class FocusOrPublicationLambda : Function1<Any?, Any?> {

    val kind: Int
    val append: Boolean
    val pageNumber: Int
    val state: Any?

    private constructor(
        kind: Int,
        append: Boolean,
        pageNumber: Int,
        state: Any?,
    ) {
        this.kind = kind
        this.append = append
        this.pageNumber = pageNumber
        this.state = state
    }

    constructor(pageNumber: Int, append: Boolean, state: MutableIntState) : this(0, append, pageNumber, state)

    constructor(result: ApiResult2, append: Boolean, pageNumber: Int) : this(1, append, pageNumber, result)

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                // Gaining focus stores pageNumber. Losing focus resets the state to -1 only when
                // append is true; otherwise the last value stays.
                if ((o as FocusState).isFocused) {
                    (state as MutableIntState).intValue = pageNumber
                } else if (!o.isFocused && append) {
                    (state as MutableIntState).intValue = -1
                }
                return Unit
            }

            else -> {
                val state = o as FeedListState
                val result = this.state as ApiResult2

                if ((result) is SuccessResult) {
                    // With append false, the page's entries replace the list. Otherwise they are
                    // merged after the current entries.
                    val list = if (!append) {
                        (result.data as PageDuFil).publications
                    } else {
                        // Adds only page entries whose id is not yet listed, once each.
                        val knownIds = HashSet<Any?>()
                        for (publication in state.publications) {
                            knownIds.add(publication.id)
                        }
                        state.publications.plus(
                            (result.data as PageDuFil).publications.filter { pub ->
                                knownIds.add(pub.id)
                            }
                        )
                    }

                    val total = (result.data as PageDuFil).totalPages
                    // With a known total, page 2 of 3 has more pages and page 3 does not. Without
                    // a total, a page with 20 or more entries is taken to mean more may follow.
                    val hasMore = if (total != null) {
                        pageNumber < total
                    } else {
                        (result.data as PageDuFil).publications.size >= 20
                    }

                    // A success clears the loading flag and the error and sets chargementInitial
                    // to true.
                    return FeedListState(
                        publications = list,
                        pageCourante = pageNumber,
                        aPlusDePages = hasMore,
                        chargement = false,
                        erreur = null,
                        chargementInitial = true
                    )
                }
                // A failure keeps the current entries and page, stops loading and stores the error
                // that ContentPaddingHelper derives from the result.
                return state.copy(
                    chargement = false,
                    erreur = ContentPaddingHelper.errorOf(result)
                )
            }
        }
    }
}
