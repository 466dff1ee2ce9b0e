/*
 * Bundles a contract that accepts any input with its callback.
 */
package activity.result

import contracts.ModuleInitializer

class ContractLauncher(
    val contract: ModuleInitializer<Any?, *>,
    val callback: Address
)
