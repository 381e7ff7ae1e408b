// Stand-in name (R8-merged) for Crashlytics' FileStore.
package files

typealias FileStore = com.google.firebase.crashlytics.internal.persistence.FileStore
