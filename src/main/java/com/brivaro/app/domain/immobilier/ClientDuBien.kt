package com.brivaro.app.domain.immobilier

/** The client a property is listed for, as typed. */
data class ClientDuBien(val prenom: String = "", val nom: String = "", val telephone: String = "") {
    /** Every field the publication asks of the client is there ([erreursClient]). */
    val complet get() = erreursClient(this).isEmpty()
}

/** The client in words: first name and name, or « Client » when neither was typed. */
fun clientEnMots(client: ClientDuBien): String = "${client.prenom} ${client.nom}".trim().ifEmpty { "Client" }
