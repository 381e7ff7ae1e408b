/*
 * Pairs a model name with an ordered list of chat messages.
 */
package com.easy.quranapp.onetooneclass.data.online.models.ai

import java.io.Serializable

data class AIChatRequest(

    val model: String,

    val messages: List<AIMessage>
) :Serializable
