package suivi

/** An Express delivery's page under the name the glue gives it. */
typealias LivraisonView = app.navigation.screens.ExpressLivraisonScreen
