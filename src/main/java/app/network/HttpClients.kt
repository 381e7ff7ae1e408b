/*
 * Holds one shared OkHttpClient that logs full request and response bodies and times out connects,
 * reads and writes after five seconds.
 */
package app.network

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

internal object HttpClients {
    /**
     * Reads client only on first access, after the object has initialized, even though it is
     * declared above client.
     */
    val lazyService: Lazy<OkHttpClient> = lazy { client }

    val client: OkHttpClient = OkHttpClient.Builder().apply {
        addInterceptor(
            interceptor = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            }
        )
        connectTimeout(timeout = 5, unit = TimeUnit.SECONDS)
        readTimeout(timeout = 5, unit = TimeUnit.SECONDS)
        writeTimeout(timeout = 5, unit = TimeUnit.SECONDS)
    }
        .build()
}
