/*
 * Empty final class with no fields, methods or behaviour.
 */
package com.brivaro.app.data.repositories;

public final class RepositoryPlaceholder1 {
}
