package com.brivaro.app.data.repositories

import io.ktor.client.HttpClient

/** The client the savings goal movements ([depositSavingsGoal]) are sent through. */
class SavingsRepository(val client: HttpClient)
