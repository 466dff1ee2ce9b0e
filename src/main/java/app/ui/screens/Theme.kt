package app.ui.screens

/** The identity app's appearance choice. */
enum class Theme { CLAIR, SOMBRE, SYSTEME }
