// Stand-in name (R8-merged) for Play services' TaskCompletionSource.
package app.completion

typealias TokenHolder = com.google.android.gms.tasks.TaskCompletionSource<Any?>
