// Stand-in name (R8-merged) for SupportSQLiteOpenHelper.Configuration.
package config

typealias HelperConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
