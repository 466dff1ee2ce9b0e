package app.marketplace.network

import io.ktor.client.HttpClient

/** Client du Marché : les appels de ce paquet passent par son [client] (`/api/v1/marche/…`). */
class MarketplaceApi(val client: HttpClient)
