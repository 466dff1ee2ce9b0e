package app.reader

/** Hands the reader's actions to [listener] (the glue `UiActionRunnable` 8 delivers one). */
class ReaderDispatcher(val listener: (ReaderAction) -> Unit)
