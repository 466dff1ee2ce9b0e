package app.navigation

/** The screen a content composable gets its screen models from. */
typealias AppScreen = cafe.adriel.voyager.core.screen.Screen
