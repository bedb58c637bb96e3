/*
 * Resolves PhotoViewModel from Koin each time it is invoked, so it can back a lazy view model
 * delegate. Each call takes the store from ownerProducer, the creation extras and the fragment's
 * Koin scope, and passes them with the qualifier and parameters to Koin's resolveViewModel.
 */
package ru.privitro.wrs.photo.gallery.presentation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

import ru.privitro.wrs.photo.gallery.presentation.viewmodel.PhotoViewModel

/**
 * Ленивое разрешение [PhotoViewModel] через Koin.
 */
public class PhotoViewModelResolver(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val viewModelStore = ownerProducer().viewModelStore
        // If no extras producer is given, the fragment's default creation extras are used.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            PhotoViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            scope,
            parameters
        )
    }
}
