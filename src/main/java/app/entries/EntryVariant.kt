package app.entries

/** The kind of entry that `feature.home.DispatchFunction` kind 12 picks out of a list (its one reader, a type test). */
interface EntryVariant
