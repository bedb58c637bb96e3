/*
 * Koin dependency wiring for the support feature: it registers the router, settings, use cases,
 * view models, repository and interactors, and supportModules gathers them with the network module
 * and the portal and request-category modules. Settings and the repository are registered under
 * named qualifiers and read back through the Scope helpers below. Several factories take values
 * supplied by the caller at injection time, matched by position.
 */
package ru.privitro.wrs.support.di

import androidx.fragment.app.FragmentManager
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase
import ru.privitro.wrs.support.category.di.selectRequestCategoryModule
import ru.privitro.wrs.support.domain.common.IssueType
import ru.privitro.wrs.support.domain.interactor.CreateRequestInteractor
import ru.privitro.wrs.support.domain.interactor.RequestInteractor
import ru.privitro.wrs.support.domain.usecases.GetCommentsUseCase
import ru.privitro.wrs.support.domain.usecases.GetCommentsUseCaseImpl
import ru.privitro.wrs.support.domain.usecases.GetIssuesUseCase
import ru.privitro.wrs.support.domain.usecases.GetIssuesUseCaseImpl
import ru.privitro.wrs.support.domain.usecases.GetSapTransactionsUseCase
import ru.privitro.wrs.support.domain.usecases.GetSapTransactionsUseCaseImpl
import ru.privitro.wrs.support.portal.di.selectPortalModule
import ru.privitro.wrs.support.repository.SupportRepository
import ru.privitro.wrs.support.router.IRouter
import ru.privitro.wrs.support.router.Router
import ru.privitro.wrs.support.ui.createRequest.CreateRequestViewModel
import ru.privitro.wrs.support.ui.createRequest.selectSapTransaction.SelectSapTransactionViewModel
import ru.privitro.wrs.support.ui.createRequest.selectUser.SelectUserViewModel
import ru.privitro.wrs.support.ui.issues.IssueListViewModel
import ru.privitro.wrs.support.ui.request.RequestViewModel
import ru.privitro.wrs.support.viewmodel.SupportActivityViewModel

/**
 * Qualifier names shared by the registrations and the lookup helpers; changing one side alone
 * breaks resolution.
 */
private const val SUPPORT_REPOSITORY = "SupportRepository"
private const val SUPPORT_SETTINGS = "SupportSettings"

private val appModule = module {
    // The caller must pass a FragmentManager, so each injection builds a new Router for that
    // manager.
    factory<IRouter> { (manager: FragmentManager) -> Router(manager) }
}

private val settingsModule = module {
    // Registered only under the qualifier, so an unqualified get<SupportSettings>() will not find
    // this instance.
    single(named(SUPPORT_SETTINGS)) { SupportSettings(get<AppSettings>()) }
}

private val viewModelModule = module {
    // Unlike the two singles below, each injection gets a new GetIssuesUseCase.
    factory<GetIssuesUseCase> { GetIssuesUseCaseImpl(getRetrofit()) }
    single<GetCommentsUseCase> { GetCommentsUseCaseImpl(getRetrofit()) }
    single<GetSapTransactionsUseCase> { GetSapTransactionsUseCaseImpl(getRetrofit()) }
    factory { SupportActivityViewModel(get<GetAppLanguageUseCase>()) }
    // The IssueType comes from the caller's parameters; the remaining dependencies are resolved
    // from the container.
    factory<IssueListViewModel> { (type: IssueType) -> IssueListViewModel(type, get(), getSupportSettings()) }
    // Parameters arrive as (Long, Int) but the constructor takes the Int first
    factory<CreateRequestViewModel> { (longValue: Long, intValue: Int) -> CreateRequestViewModel(get(), intValue, longValue, get()) }
    factory<SelectUserViewModel> { (s: String) -> SelectUserViewModel(s, getSupportRepository()) }
    factory<RequestViewModel> { (s: String) -> RequestViewModel(get(), s, get()) }
    factory<SelectSapTransactionViewModel> { SelectSapTransactionViewModel(get()) }
}

private val repositoryModule = module {
    single(named(SUPPORT_REPOSITORY)) { SupportRepository(getRetrofit()) }
}

private val interactorModule = module {
    factory { CreateRequestInteractor(getSupportRepository(), getSupportSettings()) }
    factory { RequestInteractor(getSupportRepository(), get(), getSupportSettings(), getJiraMediaResolver()) }
}

/**
 * Public so other modules can reach the qualified settings; the repository helper stays private.
 */
fun Scope.getSupportSettings() = get<SupportSettings>(named(SUPPORT_SETTINGS))
private fun Scope.getSupportRepository() = get<SupportRepository>(named(SUPPORT_REPOSITORY))

/**
 * A getter, so each read builds a new list and calls getNetworkModule() again.
 */
val supportModules get() = listOf(
    settingsModule,
    appModule,
    getNetworkModule(),
    repositoryModule,
    interactorModule,
    viewModelModule,
    selectPortalModule,
    selectRequestCategoryModule,
)
