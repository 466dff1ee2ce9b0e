package app.ui.screens

/** The face's measure in the last frame: head yaw, height share of the frame, centre (fractions). */
data class Simulateur(val yaw: Float, val ratio: Float, val cx: Float, val cy: Float)
