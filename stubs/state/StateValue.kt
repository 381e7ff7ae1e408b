// Stand-in name (R8-merged) for WorkManager's Operation.State.
package state

typealias StateValue = androidx.work.Operation.State
