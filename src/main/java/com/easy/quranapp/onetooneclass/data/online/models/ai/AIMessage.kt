/*
 * One chat entry: a role string and its text content, both required.
 */
package com.easy.quranapp.onetooneclass.data.online.models.ai

import java.io.Serializable

data class AIMessage(

    val role: String,

    val content: String
) :Serializable
