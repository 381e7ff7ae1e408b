// Stand-in names (R8-merged) for SupportSQLiteOpenHelper and its factory.
package sqlite

typealias OpenHelper = androidx.sqlite.db.SupportSQLiteOpenHelper
typealias OpenHelperFactory = androidx.sqlite.db.SupportSQLiteOpenHelper.Factory
