package com.brivaro.app.domain.express

/** A place of Guinea picked in the Express form's list: its name and the hint that finds it there. */
data class LieuGuinee(val nom: String, val indice: String? = null)
