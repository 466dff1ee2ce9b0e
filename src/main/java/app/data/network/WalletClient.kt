package app.data.network

import io.ktor.client.HttpClient

/** Holds the HttpClient of the wallet calls (part P03 writes its calls). */
class WalletClient(val httpClient: HttpClient)
