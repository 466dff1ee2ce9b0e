package app.reader

/** What the reader reports to the handler it was given (a page turned, the reading progress…). */
interface ReaderAction
