// Stand-in names (R8-merged) for the billing flow params and the SQLite open helper callback.
package core

typealias FlowParams = com.android.billingclient.api.BillingFlowParams
typealias SchemaCallback = androidx.sqlite.db.SupportSQLiteOpenHelper.Callback
