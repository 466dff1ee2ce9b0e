/*
 * Part of the Java-callable bridge (see ComposableLambdas.kt): the merged-lambda classes hand
 * LazyListScope.item a compiled-form content, a ComposableLambda the Java holders made or a class
 * written as Function3<LazyItemScope, Composer, Int, …>, which Kotlin can't pass where a
 * @Composable LazyItemScope.() -> Unit is asked. Importing app.ui.compat.item serves those calls
 * as written: the content runs in the item's composer; app.ui.compat.items does the same for a row
 * class written as Function4<LazyItemScope, Int, Composer, Int, …> (the row at an index), and
 * for a lazy grid's cell written as Function4<LazyGridItemScope, Int, Composer, Int, …>.
 */
package app.ui.compat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

fun LazyListScope.item(key: Any? = null, contentType: Any? = null, content: Function3<LazyItemScope, Composer, Int, Any?>) =
    item(key, contentType) { content(this, currentComposer, 0) }

fun LazyListScope.items(count: Int, key: ((Int) -> Any)? = null, contentType: (Int) -> Any? = { null }, itemContent: Function4<LazyItemScope, Int, Composer, Int, Any?>) =
    items(count, key, contentType) { index -> itemContent(this, index, currentComposer, 0) }

fun LazyGridScope.items(count: Int, key: ((Int) -> Any)? = null, contentType: (Int) -> Any? = { null }, itemContent: Function4<LazyGridItemScope, Int, Composer, Int, Any?>) =
    items(count, key, null, contentType) { index -> itemContent(this, index, currentComposer, 0) }
