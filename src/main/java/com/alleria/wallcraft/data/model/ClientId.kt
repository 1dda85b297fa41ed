/*
 * Holds four string identifiers, parsed by field name, including client_id.
 */
package com.alleria.wallcraft.data.model

data class ClientId(
    val native: String,
    val fullscreen: String,
    val reward: String,
    val client_id: String
)
