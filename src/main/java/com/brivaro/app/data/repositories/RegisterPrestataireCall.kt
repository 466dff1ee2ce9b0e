/*
 * Registers a provider profile by building a flat string map from the arguments and posting it.
 * The response is checked, then the normalized JSON is decoded into a ProfilPrestataireEnveloppe
 * and only its profil is returned; parse and decode failures are wrapped in ApiException.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

suspend fun RegisterPrestataireCall(repository: HttpClientWrapper, nomProfessionnel: String, bio: String?, telephone: String?, region: String?, tarifHoraire: Long?, tarifJournalier: Long?, experienceAnnees: Int?) : ProfilPrestataire {
    val client = repository.httpClient
    val response = client.post("/api/v1/missions/prestataire/inscription") { 
        // Every value is sent as a string and null becomes "", so tarifHoraire 5000 goes out as
        // "5000" and a null experienceAnnees as "". Absent optional values therefore still appear
        // as keys holding empty text.
        setBody(mapOf("nom_professionnel" to nomProfessionnel, "bio" to (bio ?: ""), "telephone" to (telephone ?: ""), "region" to (region ?: ""), "tarif_horaire" to (tarifHoraire?.toString() ?: ""), "tarif_journalier" to (tarifJournalier?.toString() ?: ""), "experience_annees" to (experienceAnnees?.toString() ?: ""))) 
    }
    val text = response.bodyAsText()
    response.ensureSuccess(text)
    val json = JsonCodec.json
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    val enveloppe = try {
        json.decodeFromJsonElement(ProfilPrestataireEnveloppe.serializer(), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
    // Callers receive the inner profile, not the envelope around it.
    return enveloppe.profil
}
