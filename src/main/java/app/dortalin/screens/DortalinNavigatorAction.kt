package app.dortalin.screens

/** The land pages' navigator action under the name the glue `ScreenContentLambda2` imports it by (kind 4: my parcel reservations). */
typealias DortalinNavigatorAction = NavigatorAction
