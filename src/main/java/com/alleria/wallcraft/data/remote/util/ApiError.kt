/*
 * Server error message plus field failures, parsed from JSON key invalid_params.
 */
package com.alleria.wallcraft.data.remote.util

import com.google.gson.annotations.SerializedName

data class ApiError(
    val message : String,
    @SerializedName("invalid_params")
    val params : List<ApiValidation>
)
