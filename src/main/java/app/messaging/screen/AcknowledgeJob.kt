package app.messaging.screen

// The repository result is ignored.
internal suspend fun AcknowledgeJob(model: MessagingScreenModel, id: String) {
    // Failures never reach stateFlow, and nothing is retried.
    model.repository.acknowledge(id)
}
