// Stand-in for Crashlytics' internal report-sending holder (R8-merged name).
package app.connection2

class CrashReportDispatcher(@JvmField val controller: Any?, @JvmField val reportsTask: Any?)
