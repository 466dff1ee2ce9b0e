package com.brivaro.app.domain.express

/** An Express shipment through a relay point, drafted from [depart] to [arrivee]; it waits for the sender's PIN to be submitted. */
data class EnvoiRelaisCree(val depart: String, val arrivee: String)
