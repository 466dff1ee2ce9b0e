package assistant

/** The conversation with Noone under the name its top bar and mode list give it (glue `app.agence.screens.ScreenLambda`, `app.actions.ComposeLambda` 7). */
typealias AssistantScreenModel = assistant.screens.ConversationViewModel

/** The conversation's state, as the top bar reads it. */
typealias AssistantUiState = assistant.screens.ConversationState
