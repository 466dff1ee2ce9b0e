package app.atis.api

import io.ktor.client.HttpClient

/** Holds the Ktor [HttpClient] used for the Atis requests. */
class AtisClient(val httpClient: HttpClient)
