package com.brivaro.app.ui.theme

/** The app's current palette ([app.theme.AppColors]) under the name some screens import. */
fun palette(): app.theme.ThemePalette = app.theme.palette()
