package app.items

/** A row of a list, keyed by its [id] (the key `feature.home.DispatchFunction` kind 6 gives). */
interface ListItem {
    val id: String
}
