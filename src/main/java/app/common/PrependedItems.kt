package app.common

/** The items a list shows before its own ones: [item] when there is one, else none. */
fun <T> prependedItems(item: T?): List<T> = listOfNotNull(item)
