package app.agriculture.api

import io.ktor.client.HttpClient

/**
 * Client de l'API Agriculture, s'appuyant sur le [HttpClient] Ktor fourni.
 */
class AgricultureClient(val httpClient: HttpClient)
