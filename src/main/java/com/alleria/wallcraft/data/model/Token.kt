/*
 * Wraps a single token string in its own immutable data class.
 */
package com.alleria.wallcraft.data.model

data class Token(
    val token: String
)
