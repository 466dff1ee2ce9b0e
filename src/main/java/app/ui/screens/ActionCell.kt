package app.ui.screens

/** A cell that opens [route] when tapped (carte `ActionInvoker` 25 hands its route on). */
class ActionCell(val route: String)
