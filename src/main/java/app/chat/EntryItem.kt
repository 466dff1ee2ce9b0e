package app.chat

/** A suggestion of a Connect conversation; [empty] is its key in the suggestions list. */
data class EntryItem(val empty: String)
