package com.brivaro.app.data.repositories

import io.ktor.client.HttpClient

/** Holds the app's HTTP client for the logistics calls (expeditions, parcels). */
class LogisticsRepository(val httpClient: HttpClient)
