package com.brivaro.app.core.storage

/** The keys of the values that [PreferencesManager] keeps on the device. */
enum class PreferenceKey {
    /** The reader's settings (`ReglagesLecture`), as JSON. */
    LISEUSE_REGLAGES,
}
