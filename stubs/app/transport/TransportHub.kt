// Stand-in names (R8-merged) for the transport runtime and its uploader's forced upload.
package app.transport

import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader

typealias TransportHub = com.google.android.datatransport.runtime.TransportRuntime

fun Uploader.upload(context: TransportContext, attempt: Int) {
    logAndUpdateState(context, attempt)
}
