/*
 * Gives each key a live flow. The flow emits the current value on collection and again whenever
 * that key is written. It works through a change listener registered per collector and removed
 * when collection stops. Writers commit with apply, so the disk write happens in the background,
 * and they return Unit. Missing keys read as defaults: an empty string, false or zero for the
 * flows, and null for getStringOnce.
 */
package com.brivaro.app.core.storage

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * [PreferencesManager] over the app's shared preferences "preferences": each key under its name.
 * The Once getters and the writers answer at once (SharedPreferences keeps its values in memory).
 */
class SharedPreferencesManager(context: Context) : PreferencesManager {
    private val prefs: SharedPreferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE)

    /**
     * Each collector registers its own listener. awaitClose unregisters it when the collector
     * stops, so listeners do not pile up on the shared preferences.
     */
    private fun <T> flow(key: PreferenceKey, read: () -> T): Flow<T> = callbackFlow {
        trySend(read())
        // The listener hears changes to every key in the file, so it filters on this key's name.
        // trySend drops a value rather than suspending when the buffer is full.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed -> if (changed == key.name) trySend(read()) }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    /**
     * Runs the block on one editor and commits it with apply. The Unit returned fills the
     * interface's Any result.
     */
    private fun edit(block: SharedPreferences.Editor.() -> Unit): Any { prefs.edit().apply(block).apply(); return Unit }

    /**
     * A missing string comes out as an empty string here, whereas getStringOnce returns null.
     */
    override fun getString(key: PreferenceKey): Flow<String> = flow(key) { prefs.getString(key.name, null) ?: "" }
    override fun getBoolean(key: PreferenceKey): Flow<Boolean> = flow(key) { prefs.getBoolean(key.name, false) }
    override fun getInt(key: PreferenceKey): Flow<Int> = flow(key) { prefs.getInt(key.name, 0) }
    override fun getLong(key: PreferenceKey): Flow<Long> = flow(key) { prefs.getLong(key.name, 0L) }
    override suspend fun getStringOnce(preferenceKey: PreferenceKey): String? = prefs.getString(preferenceKey.name, null)
    override suspend fun getBooleanOnce(preferenceKey: PreferenceKey): Boolean = prefs.getBoolean(preferenceKey.name, false)
    override suspend fun getIntOnce(preferenceKey: PreferenceKey): Int = prefs.getInt(preferenceKey.name, 0)
    override suspend fun getLongOnce(preferenceKey: PreferenceKey): Long = prefs.getLong(preferenceKey.name, 0L)
    override suspend fun putString(key: PreferenceKey, value: String): Any = edit { putString(key.name, value) }
    override suspend fun putBoolean(key: PreferenceKey, value: Boolean): Any = edit { putBoolean(key.name, value) }
    override suspend fun putInt(key: PreferenceKey, value: Int): Any = edit { putInt(key.name, value) }
    override suspend fun putLong(key: PreferenceKey, value: Long): Any = edit { putLong(key.name, value) }
    override suspend fun remove(preferenceKey: PreferenceKey): Any = edit { remove(preferenceKey.name) }
    override suspend fun clear(): Any = edit { clear() }
}
