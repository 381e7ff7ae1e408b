/*
 * Pairs an activity result contract with its callback in one immutable holder.
 */
package contract

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract

class ContractHolder(
    val contract: ActivityResultContract<*, *>,
    val callback: ActivityResultCallback<*>
)
