package com.brivaro.app.data.achatgroupe

import io.ktor.client.HttpClient

/** Client HTTP du contexte Achat groupé : route ses appels vers `/api/v1/group-buying/…`. */
class GroupBuyingClient(val httpClient: HttpClient)
