/*
 * Empty final class that has no members or behaviour at all.
 */
package com.brivaro.app.data.carte;

public final class CartePlaceholder {
}
