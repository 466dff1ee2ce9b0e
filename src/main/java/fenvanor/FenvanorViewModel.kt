package fenvanor

/** The FENVANOR screen's model, under the name `FenvanorScreen` gives it. */
typealias FenvanorViewModel = app.fenvanor.ErrorReporter
