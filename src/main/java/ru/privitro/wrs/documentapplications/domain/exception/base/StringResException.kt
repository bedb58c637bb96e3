/*
 * A base exception that carries an Android string resource id instead of message text; each
 * subclass fixes the id.
 */
package ru.privitro.wrs.documentapplications.domain.exception.base

import androidx.annotation.StringRes

abstract class StringResException(@param:StringRes val stringRes: Int) : Exception()
