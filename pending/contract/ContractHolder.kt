package contract

import activityresult.ResultContract

/**
 * Keeps a result contract together with the listener that receives its outcome.
 */
class ContractHolder(
    val contract: ResultContract,
    val callback: PermissionResultListener
)
