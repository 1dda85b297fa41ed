/*
 * Package record with id and name, and with price and gems kept as strings.
 */
package com.alleria.wallcraft.data.model

data class Packages(
  val id: Int,
  val name: String,
  val price: String,
  val gems: String
)
