package com.brivaro.app.core.di

import app.assistant.FlowStep
import app.assistant.Outcome
import app.assistant.ParameterKind

/** Ce qui exécute sur le terminal une étape « moteur » d'un parcours de l'assistant. */
fun interface ActionHandler {
    suspend operator fun invoke(flow: FlowStep, params: Map<ParameterKind, String>): Outcome
}
