// Stand-in names (R8-merged) for Play services Tasks types used by Crashlytics' report sending.
package app.async

typealias ResultTask = com.google.android.gms.tasks.Task<Any?>
typealias ResultTaskImpl = com.google.android.gms.tasks.Task<Any?>
typealias ResultTaskSource = com.google.android.gms.tasks.TaskCompletionSource<Any?>
