package model

/** The colour modes that `app.ui.compose.ColorModeSwitchMap` maps. */
enum class ColorMode { DEFAULT, WHITE }
