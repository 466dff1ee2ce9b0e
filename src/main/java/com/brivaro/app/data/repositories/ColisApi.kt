package com.brivaro.app.data.repositories

import io.ktor.client.HttpClient

/** Holds the app's HTTP client for a parcel's tracking call ([fetchColisTracking]). */
class ColisApi(val client: HttpClient)
