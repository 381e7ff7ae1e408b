/*
 * JsonKey is Gson's SerializedName, which sets a field's JSON key for serialization.
 */
package json

typealias JsonKey = com.google.gson.annotations.SerializedName
