/*
 * Category id, title, and preview, which Gson reads from the JSON key cover.
 */
package com.alleria.wallcraft.data.model

import com.google.gson.annotations.SerializedName

data class Category(
    val id: Int,
    val title: String,
    @SerializedName("cover") val preview: String
)
