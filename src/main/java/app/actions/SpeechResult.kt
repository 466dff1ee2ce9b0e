package app.actions

/** What one dictation session sends: [Partial] text while listening, then [Complete] or [Failure2]. */
sealed class SpeechResult
