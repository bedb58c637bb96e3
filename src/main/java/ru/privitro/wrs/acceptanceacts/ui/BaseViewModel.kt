/*
 * ViewModel base that also implements KoinComponent, so subclasses can resolve Koin dependencies.
 */
package ru.privitro.wrs.acceptanceacts.ui

import androidx.lifecycle.ViewModel
import org.koin.core.component.KoinComponent

open class BaseViewModel : ViewModel(), KoinComponent
