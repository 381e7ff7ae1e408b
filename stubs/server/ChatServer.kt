// Local replacement for the AI chat server (not reachable from runs or tests): a small HTTP server
// on 127.0.0.1 whose answer to POST .../chat/completions repeats the user's question back. It is
// no model. The app reaches it through the ai_chat_url string.
package server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

class ChatServer(port: Int = 8765) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    init {
        server.createContext("/") { exchange ->
            val request = Gson().fromJson(exchange.requestBody.reader().readText(), JsonObject::class.java)
            val question = request?.getAsJsonArray("messages")
                ?.map { it.asJsonObject }
                ?.lastOrNull { it.get("role")?.asString == "user" }
                ?.get("content")?.asString
            val (status, body) = if (exchange.requestMethod != "POST" || !exchange.requestURI.path.endsWith("/chat/completions")) {
                404 to """{"message":"not found"}"""
            } else if (question == null) {
                400 to """{"message":"no question"}"""
            } else {
                val answer = JsonObject().apply {
                    addProperty("role", "assistant")
                    addProperty("content", "You asked: $question")
                }
                200 to """{"choices":[$answer]}"""
            }
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)
}
