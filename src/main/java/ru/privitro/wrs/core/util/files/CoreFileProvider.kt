/*
 * Empty FileProvider subclass that inherits all behaviour and adds none.
 */
package ru.privitro.wrs.core.util.files

import androidx.core.content.FileProvider

class CoreFileProvider : FileProvider()
