package lecture

/** The reader's themes under the name the reading-settings glue uses. */
typealias ThemeLecture = app.reader.ListFooterItem
