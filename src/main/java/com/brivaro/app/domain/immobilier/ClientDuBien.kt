package com.brivaro.app.domain.immobilier

/** The client a property is listed for, as typed. */
data class ClientDuBien(val prenom: String = "", val nom: String = "", val telephone: String = "")
