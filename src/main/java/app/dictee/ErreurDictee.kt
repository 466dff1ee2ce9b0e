package app.dictee

/** Why a dictation failed, under the name the futuristic screen uses. */
typealias ErreurDictee = app.actions.SpeechError
