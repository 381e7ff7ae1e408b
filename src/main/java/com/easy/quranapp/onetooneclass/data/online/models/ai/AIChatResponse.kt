/*
 * Holds the choices list, each choice an AIMessage with role and content.
 */
package com.easy.quranapp.onetooneclass.data.online.models.ai

import java.io.Serializable

data class AIChatResponse(
    val choices: List<AIMessage>
):Serializable
