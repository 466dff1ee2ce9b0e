package com.brivaro.app.domain.fenveria

/** A community category: its key and its French label. */
data class CategorieCommunaute(val cle: String, val libelle: String)
