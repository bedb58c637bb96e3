/*
 * Resolves ExecutorTaskViewModel through Koin when invoked, keeping it in the ViewModelStore of
 * the owner obtained at call time, so later calls against the same store get the existing instance
 * back. The fragment's Koin scope supplies its dependencies along with the optional qualifier and
 * parameters.
 */
package ru.privitro.wrs.manualTasks.tasks

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ExecutorTaskViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ExecutorTaskViewModel {
    override fun invoke(): ExecutorTaskViewModel {
        val owner = ownerProducer()
        val viewModelStore = owner.viewModelStore
        // Uses extrasProducer when given and non-null, otherwise falls back to the fragment's
        // default creation extras.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras

        return resolveViewModel(
            vmClass = ExecutorTaskViewModel::class,
            viewModelStore = viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters,
        )
    }
}
