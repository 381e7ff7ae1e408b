// Stand-in names (R8-merged) for WorkManager's Operation and its states.
package work

typealias OperationHandle = androidx.work.Operation
typealias SuccessState = androidx.work.Operation.State.SUCCESS
typealias FailureState = androidx.work.Operation.State.FAILURE
