package app.navigation.screens

import cafe.adriel.voyager.core.screen.Screen
import evenements.navigation.RideTrackingScreen

/** The screens the « Aujourd'hui » dashboard and the client tabs open, under the names they give them. */
val CommandesScreen: Screen get() = MarcheCommandesScreen.instance

val EpargneScreen: Screen get() = SavingsCategory

/** « Explorer »: every service of the app, as the home's tiles list them. */
val ExplorerScreen: Screen get() = AccueilScreen.INSTANCE

typealias SuiviCourseScreen = RideTrackingScreen
