/*
 * Carries a version code, a force flag and a link, all immutable.
 */
package com.alleria.wallcraft.data.model

data class Update(val version_code: Int,val is_force:Boolean,val link:String)
