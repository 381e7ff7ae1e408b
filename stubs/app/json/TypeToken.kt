// Stand-in name (R8-merged) for Gson's TypeToken.
package app.json

typealias TypeToken<T> = com.google.gson.reflect.TypeToken<T>
