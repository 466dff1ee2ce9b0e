package search

/** The search screen model under the name the glue `address.input.LambdaAdapter` 6 gives it: the global search. */
typealias SearchScreenModel = app.presentation.GlobalSearchViewModel

/** The global search under the name the glue `app.ui.actions.MultiLambda` 25 gives it. */
typealias SearchModel = app.presentation.GlobalSearchViewModel
