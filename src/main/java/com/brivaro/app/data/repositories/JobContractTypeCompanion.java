/*
 * Empty class; JobContractType exposes one shared instance of it as Companion.
 */
package com.brivaro.app.data.repositories;

public final class JobContractTypeCompanion {
}
