package com.brivaro.app.core.di

import kotlinx.serialization.json.JsonBuilder

/**
 * The dependency wiring's one-argument lambdas, chosen by [kind]. Kind 25 configures the JSON
 * format of the offline money files (`ArgentDependencies.dependency`): the settings with which
 * the app's `JsonCodec` reads them back.
 */
class DiLambda(private val kind: Int) : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        when (kind) {
            25 -> {
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                builder.coerceInputValues = true
                builder.encodeDefaults = true
            }
            else -> throw IllegalArgumentException("DiLambda kind $kind")
        }
    }
}
