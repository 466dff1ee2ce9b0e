package scanning

/** What a document photo shows (band, photo page, undecided), under the name the scanner's store uses. */
typealias DocumentFace = app.ui.screens.ScanKind
