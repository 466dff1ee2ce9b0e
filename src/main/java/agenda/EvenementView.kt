package agenda

/** An event's page under the name the glue gives it. */
typealias EvenementView = app.navigation.screens.EvenementDetailScreen
