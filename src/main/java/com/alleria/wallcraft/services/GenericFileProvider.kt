/*
 * Subclasses FileProvider without changes, giving a distinct provider class to declare in the
 * manifest.
 */
package com.alleria.wallcraft.services

import androidx.core.content.FileProvider

class GenericFileProvider : FileProvider()
