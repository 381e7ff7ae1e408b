// Stand-in for an R8-merged holder of a Gson type token (the JSON list type Room converters read).
package app.data.converter

import com.google.gson.reflect.TypeToken

class TypeTokenHolder : TypeToken<List<String>>()
