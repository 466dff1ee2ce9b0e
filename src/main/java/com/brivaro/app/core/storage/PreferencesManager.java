/*
 * Contract for a key-based preference store that offers three ways of access for each value type.
 * Flow getters follow a key's value over time, the suspend "Once" getters read it a single time,
 * and the suspend put, remove and clear methods write. The Continuation parameter and Object
 * return are how a Kotlin suspend function looks from Java.
 */
package com.brivaro.app.core.storage;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

public interface PreferencesManager {
  Flow<String> getString(PreferenceKey key);

  Flow<Boolean> getBoolean(PreferenceKey key);

  Flow<Integer> getInt(PreferenceKey key);

  Flow<Long> getLong(PreferenceKey key);

  Object getStringOnce(PreferenceKey preferenceKey, Continuation<? super String> continuation);

  Object getBooleanOnce(PreferenceKey preferenceKey, Continuation<? super Boolean> continuation);

  Object getIntOnce(PreferenceKey preferenceKey, Continuation<? super Integer> continuation);

  Object getLongOnce(PreferenceKey preferenceKey, Continuation<? super Long> continuation);

  Object putString(PreferenceKey key, String value, Continuation continuation);

  Object putBoolean(PreferenceKey key, boolean value, Continuation continuation);

  Object putInt(PreferenceKey key, int value, Continuation continuation);

  Object putLong(PreferenceKey key, long value, Continuation continuation);

  /**
   * Deletes only the given key; clear below takes no key and wipes the whole store.
   */
  Object remove(PreferenceKey preferenceKey, Continuation continuation);

  Object clear(Continuation continuation);
}
