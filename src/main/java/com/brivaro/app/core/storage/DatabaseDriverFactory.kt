package com.brivaro.app.core.storage

/** Registered by androidTokenManagerModule; nothing reads from it yet. */
class DatabaseDriverFactory
