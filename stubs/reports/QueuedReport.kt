// Stand-in for Crashlytics' report-with-session holder as the merged class reads it.
package reports

import java.io.File

class QueuedReport(@JvmField val reportId: String, @JvmField val reportFile: File)
