/*
 * One failed input field in an ApiError, with its reason.
 */
package com.alleria.wallcraft.data.remote.util

data class ApiValidation(
    val message: String,
    val field: String
)
