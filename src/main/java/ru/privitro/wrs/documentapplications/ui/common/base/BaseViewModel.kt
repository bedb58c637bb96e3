/*
 * Base for screen view models, which expose their screen state as LiveData and can resolve
 * dependencies through Koin.
 */
package ru.privitro.wrs.documentapplications.ui.common.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import org.koin.core.component.KoinComponent

abstract class BaseViewModel<S> : ViewModel(), KoinComponent {

    abstract val viewState: LiveData<S>

}
