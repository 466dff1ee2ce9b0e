/*
 * Fills a LazyListScope with one item per list entry and hands each item's drawing to
 * SuperCarteCompositionTheme.MontrerItem, along with the columns string and the content lambda.
 * The two public constructors take the same arguments in a different order and store a style of 0
 * or 1.
 */
package app.cart

import androidx.compose.foundation.lazy.LazyListScope

/**
 * Contenu d'une LazyRow : un élément par entrée de la liste.
 */
class LazyRowContent private constructor(
    private val style: Int,
    private val items: List<Any?>,
    private val columns: String,
    private val content: (Any?) -> Any?
) : Function1<LazyListScope, Unit> {

    /**
     * Stores style 0, with columns given before content.
     */
    constructor(items: List<Any?>, columns: String, content: (Any?) -> Any?) :
        this(0, items, columns, content)

    /**
     * Stores style 1, with content given before columns.
     */
    constructor(items: List<Any?>, content: (Any?) -> Any?, columns: String) :
        this(1, items, columns, content)

    /**
     * Because the class implements Function1<LazyListScope, Unit>, an instance can be passed where
     * a LazyRow content lambda is expected.
     */
    override fun invoke(scope: LazyListScope) {
        // A Commerce is keyed by its id and anything else by its index as a string, so a Commerce
        // with id "c1" at index 3 gets the key "c1", while any other item at index 3 gets "3".
        // Keys must be unique across the list. The content type is "commerce" for a Commerce, the
        // simple class name for other items, and null for null items.
        scope.items(
            count = items.size,
            key = { index ->
                items[index].let { item: Any? ->
                    (item as? app.cart.model.Commerce)?.id ?: index.toString()
                }
            },
            contentType = { index ->
                items[index].let { item: Any? ->
                    when (item) {
                        is app.cart.model.Commerce -> "commerce"
                        else -> item?.let { it::class.java.simpleName }
                    }
                }
            },
            itemContent = { index ->
                val item = items[index]
                SuperCarteCompositionTheme.MontrerItem(item, columns, content)
            }
        )
    }


}
