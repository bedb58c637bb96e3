/*
 * Declares how the transaction screens' view models are created. The list view model gets the
 * shared input view model and the transactions use case from remoteModule.
 */
package ru.privitro.wrs.transaction.di

import org.koin.dsl.module
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase
import ru.privitro.wrs.transaction.domain.usecases.GetTransactionsUseCase
import ru.privitro.wrs.transaction.ui.inputTransaction.InputTransactionViewModel
import ru.privitro.wrs.transaction.ui.transactionList.TransactionListViewModel
import ru.privitro.wrs.transaction.ui.viewmodel.TransactionActivityViewModel

val viewModelModule = module {
    // As a single, the same InputTransactionViewModel is shared by every TransactionListViewModel
    // that the factory below creates, while the factories build new instances on each request.
    single { InputTransactionViewModel() }
    // GetAppLanguageUseCase comes from a module outside transactionModules.
    factory { TransactionActivityViewModel(get<GetAppLanguageUseCase>()) }
    factory { TransactionListViewModel(get<InputTransactionViewModel>(), get<GetTransactionsUseCase>()) }
}
