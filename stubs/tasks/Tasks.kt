// Stand-in names (R8-merged) for Play services Tasks types, and an R8-merged success continuation.
package tasks

typealias Task = com.google.android.gms.tasks.Task<Any?>
typealias SourceTask = com.google.android.gms.tasks.Task<Any?>
typealias TaskSource = com.google.android.gms.tasks.TaskCompletionSource<Any?>
typealias TaskContinuation = com.google.android.gms.tasks.Continuation<Any?, Any?>

interface SuccessContinuation {
    fun continueOnSuccess(p0: Any?): SourceTask
}
