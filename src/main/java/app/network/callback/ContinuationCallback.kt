/*
 * Turns callback-style async results into resumptions of a suspended coroutine. One instance wraps
 * a CancellableContinuation and can be registered either as a Retrofit Callback or as a Play
 * services Task completion listener. Each callback path resumes the continuation with a value or
 * an error, or cancels it.
 */
package app.network.callback

import java.lang.reflect.Method
import kotlin.KotlinNullPointerException
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class ContinuationCallback<T>(continuation: CancellableContinuation<T>) : OnCompleteListener<T>, Callback<T> {
    val continuation: CancellableContinuation<T>

    init {
        this.continuation = continuation
    }

    /**
     * A 2xx response with a body resumes with that body. A 2xx with a null body fails with a
     * KotlinNullPointerException naming the interface method. Any other status fails with
     * HttpException.
     */
    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                continuation.resumeWith(Result.success(body))
            } else {
                // The !! expects the Invocation tag that Retrofit attaches to its requests;
                // without it this throws before the continuation is resumed.
                val invocation = call.request().tag(Invocation::class.java)!!
                val method: Method = invocation.method()
                val declaringClass: Class<*> = method.declaringClass
                val e = KotlinNullPointerException(
                    "Response from " + declaringClass
                        .name + '.'
                        .toString() + method
                        .name + " was null but response body type was declared as non-null"
                )
                continuation.resumeWith(Result.failure(e))
            }
        } else continuation.resumeWith(Result.failure(HttpException(response)))
    }

    /**
     * Transport or conversion errors reported by Retrofit are passed on unchanged.
     */
    override fun onFailure(call: Call<T>, t: Throwable) {
        continuation.resumeWith(Result.failure(t))
    }

    /**
     * An exception takes priority. A cancelled task without one cancels the continuation with no
     * cause; otherwise task.result is delivered.
     */
    override fun onComplete(task: Task<T>) {
        val error: Exception? = task.exception
        if (error == null) {
            if (task.isCanceled) {
                continuation.cancel(null)
            } else {
                continuation.resumeWith(Result.success(task.result))
            }
        } else {
            continuation.resumeWith(
                Result.failure(
                    error
                )
            )
        }
    }
}
