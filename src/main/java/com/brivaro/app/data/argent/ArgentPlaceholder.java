/*
 * Empty final class with no fields, methods or behaviour.
 */
package com.brivaro.app.data.argent;

public final class ArgentPlaceholder {
}
