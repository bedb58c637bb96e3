/*
 * Registers the auth feature's dependencies with Koin. One logging, URL-intercepting OkHttp client
 * feeds a Retrofit AuthApi, which AuthRepositoryImpl wraps. The use cases take that repository,
 * the interactor composes the use cases with settings and the URL provider, and two view models
 * take the interactor. The URL provider, interceptor, client and API are singletons; everything
 * else is rebuilt on each request. Several dependencies, such as appSettings, the DAOs and
 * checkNetworkAvailableUseCase, must come from other loaded modules, or resolution fails when
 * first requested.
 */
package ru.privitro.wrs.auth.di

import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.privitro.wrs.auth.data.api.AuthApi
import ru.privitro.wrs.auth.data.repository.AuthRepositoryImpl
import ru.privitro.wrs.auth.domain.interactors.KeycloakAuthInteractor
import ru.privitro.wrs.auth.domain.interactors.KeycloakAuthInteractorImpl
import ru.privitro.wrs.auth.domain.repository.AuthRepository
import ru.privitro.wrs.auth.domain.usecase.GetAccountUseCase
import ru.privitro.wrs.auth.domain.usecase.GetAccountUseCaseImpl
import ru.privitro.wrs.auth.domain.usecase.GetBusinessDirectionUseCase
import ru.privitro.wrs.auth.domain.usecase.GetBusinessDirectionUseCaseImpl
import ru.privitro.wrs.auth.domain.usecase.GetKeycloakConfigurationUseCase
import ru.privitro.wrs.auth.domain.usecase.GetKeycloakConfigurationUseCaseImpl
import ru.privitro.wrs.auth.domain.usecase.GetUserInfoUseCase
import ru.privitro.wrs.auth.domain.usecase.GetUserInfoUseCaseImpl
import ru.privitro.wrs.auth.domain.usecase.GetUserWithLevelUseCase
import ru.privitro.wrs.auth.domain.usecase.GetUserWithLevelUseCaseImpl
import ru.privitro.wrs.auth.domain.usecase.KeycloakAuthenticateUseCase
import ru.privitro.wrs.auth.domain.usecase.KeycloakAuthenticateUseCaseImpl
import ru.privitro.wrs.auth.domain.usecase.ResetAppDataUseCase
import ru.privitro.wrs.auth.domain.usecase.ResetAppDataUseCaseImpl
import ru.privitro.wrs.auth.domain.usecase.SaveKeycloakEndSessionInfoUseCase
import ru.privitro.wrs.auth.domain.usecase.SaveKeycloakEndSessionInfoUseCaseImpl
import ru.privitro.wrs.auth.domain.usecase.UpdateAccountSettingsUseCase
import ru.privitro.wrs.auth.domain.usecase.UpdateAccountSettingsUseCaseImpl
import ru.privitro.wrs.auth.domain.usecase.UpdateSystemPropertiesAuthUseCase
import ru.privitro.wrs.auth.domain.usecase.UpdateSystemPropertiesAuthUseCaseImpl
import ru.privitro.wrs.auth.domain.usecase.ValidateUrlsUseCase
import ru.privitro.wrs.auth.domain.usecase.ValidateUrlsUseCaseImpl
import ru.privitro.wrs.auth.frameworks.AuthUrlInterceptor
import ru.privitro.wrs.auth.frameworks.AuthUrlProvider
import ru.privitro.wrs.auth.frameworks.AuthUrlProviderImpl
import ru.privitro.wrs.auth.presentation.viewmodel.KeycloakAuthViewModel
import ru.privitro.wrs.auth.presentation.viewmodel.fallback.KeycloakFallbackViewModel
import ru.privitro.wrs.core.util.LoggingManager

/**
 * Applied separately to connect, read and write, so each phase gets its own 30 seconds and a whole
 * call can run longer than 30 seconds in total.
 */
private val NETWORK_TIMEOUT = 30L

/**
 * Named qualifier so this client does not clash with other OkHttpClient definitions; an
 * unqualified get<OkHttpClient>() will not resolve it, so callers must pass AUTH_OKHTTP as AuthApi
 * does.
 */
val AUTH_OKHTTP: StringQualifier = named(name = "AUTH_OKHTTP")

val authModule: Module =
    module {

        // -------------------------------------------------------------------------
        // Core infrastructure
        // -------------------------------------------------------------------------

        single<AuthUrlProvider> { AuthUrlProviderImpl(appSettings = get()) }

        // Single, so the auth client and any other consumer share one interceptor instance; its
        // constructor argument is resolved by type.
        single<AuthUrlInterceptor> { AuthUrlInterceptor(get()) }

        // Dedicated OkHttp client для auth-модуля с timeout и interceptor
        single<OkHttpClient>(AUTH_OKHTTP) {
            // Koin creates singles lazily by default, so this logs once, when the client is first
            // requested.
            LoggingManager.log("creating okHttp")

            // The custom logger lambda sends each output line to LoggingManager instead of
            // OkHttp's default platform logger.
            val loggingInterceptor = HttpLoggingInterceptor { message ->
                LoggingManager.log(message)
            }
            // BASIC writes only the request and response lines, with method, URL, status and
            // timing; headers and bodies are never logged.
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC

            // Application interceptors run in the order they are added, so the logging interceptor
            // sees the request before AuthUrlInterceptor handles it, and the logged URL is the one
            // it received.
            OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .addInterceptor(get<AuthUrlInterceptor>())
                .connectTimeout(NETWORK_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(NETWORK_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(NETWORK_TIMEOUT, TimeUnit.SECONDS)
                .build()
        }

        // Placeholder base URL; the auth OkHttp client supplies the real one
        single<AuthApi> {
            // Runs once, on the first AuthApi request, which also triggers creation of the
            // qualified client if it does not exist yet.
            LoggingManager.log("creating AuthApi")

            // Lenient Gson accepts non-strict JSON, such as unquoted names or single-quoted
            // strings, instead of throwing on them.
            val gson = GsonBuilder()
                .setLenient()
                .create()

            // Retrofit requires the base URL to end with "/" and throws otherwise; endpoint paths
            // in AuthApi resolve relative to it.
            Retrofit.Builder()
                .baseUrl("https://localhost/")
                .client(get<OkHttpClient>(AUTH_OKHTTP))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(AuthApi::class.java)
        }

        // -------------------------------------------------------------------------
        // UseCase layer
        // -------------------------------------------------------------------------

        factory<GetKeycloakConfigurationUseCase> {
            // Factory, so every get() builds a new use case and, through it, a new repository.
            GetKeycloakConfigurationUseCaseImpl(
                authRepository = get(),
            )
        }

        // Same construction as above: each instance gets its own repository from the factory
        // below.
        factory<KeycloakAuthenticateUseCase> {
            KeycloakAuthenticateUseCaseImpl(
                authRepository = get(),
            )
        }

        // Also repository-backed, and used inside GetUserInfoUseCase below.
        factory<UpdateSystemPropertiesAuthUseCase> {
            UpdateSystemPropertiesAuthUseCaseImpl(
                authRepository = get(),
            )
        }

        // =========================================================================
        // Domain Layer - Use Cases
        // =========================================================================

        factory<GetAccountUseCase> {
            // One of the three getters that GetUserInfoUseCase combines.
            GetAccountUseCaseImpl(
                authRepository = get(),
            )
        }

        factory<GetBusinessDirectionUseCase> {
            GetBusinessDirectionUseCaseImpl(
                authRepository = get(),
            )
        }

        factory<GetUserWithLevelUseCase> {
            GetUserWithLevelUseCaseImpl(
                authRepository = get(),
            )
        }

        // =========================================================================
        // Data Layer - Repository
        // =========================================================================

        factory<AuthRepository> {
            // Factory scope means repositories are not shared between use cases, but all of them
            // reuse the single AuthApi and its one OkHttp client.
            AuthRepositoryImpl(
                authApi = get(),
                systemPropertyRepository = get(),
            )
        }

        factory<UpdateAccountSettingsUseCase> {
            // Depends on settings and a language use case from other modules rather than on
            // AuthRepository.
            UpdateAccountSettingsUseCaseImpl (
                appSettings = get(),
                getAppLanguageUseCase = get(),
            )
        }

        factory<GetUserInfoUseCase> {
            // Aggregates the three account getters and the system-properties updater, each
            // resolved as a fresh factory instance.
            GetUserInfoUseCaseImpl(
                getAccountUseCase = get(),
                getBusinessDirectionUseCase = get(),
                getUserWithLevelUseCase = get(),
                updateSystemPropertiesAuthUseCase = get(),
            )
        }



        // =========================================================================
        // Session end and app data reset
        // =========================================================================

        factory<ResetAppDataUseCase> {
            // Spans orders, supplies, unsold goods, settings and two photo DAOs, all from other
            // modules; if any is missing, Koin throws when this factory is resolved.
            ResetAppDataUseCaseImpl(
                ordersRepository = get(),
                suppliesRepository = get(),
                unsoldGoodsRepository = get(),
                appSettings = get(),
                weeklyPhotoDao = get(),
                mrmPhotoDao = get()
            )
        }

        factory<SaveKeycloakEndSessionInfoUseCase> {
            // Needs only appSettings.
            SaveKeycloakEndSessionInfoUseCaseImpl(
                appSettings = get()
            )
        }

        factory<ValidateUrlsUseCase> {
            // Has no dependencies, so it resolves with nothing else loaded.
            ValidateUrlsUseCaseImpl()
        }

        // -------------------------------------------------------------------------
        // Interactor
        // -------------------------------------------------------------------------

        factory<KeycloakAuthInteractor> {
            // Factory, so each view model gets its own interactor, and no interactor state is
            // shared between the two screens; every use case here is a fresh instance too.
            KeycloakAuthInteractorImpl(
                appSettings = get(),
                authUrlProvider = get(),
                checkNetworkAvailableUseCase = get(),
                getKeycloakConfigurationUseCase = get(),
                keycloakAuthenticateUseCase = get(),
                getUserInfoUseCase = get(),
                resetAppDataUseCase = get(),
                updateAccountSettingsUseCase = get(),
                saveKeycloakEndSessionInfoUseCase = get(),
                validateUrlsUseCase = get(),
            )
        }

        // -------------------------------------------------------------------------
        // ViewModels
        // -------------------------------------------------------------------------

        viewModel {
            // The viewModel DSL ties the instance to its owner's ViewModelStore, so it and its
            // interactor survive configuration changes until the owner is cleared.
            KeycloakAuthViewModel(
                keycloakAuthInteractor = get(),
                appSettings = get(),
            )
        }

        viewModel {
            // Gets its own interactor instance, separate from the one held by
            // KeycloakAuthViewModel.
            KeycloakFallbackViewModel(
                keycloakAuthInteractor = get(),
            )
        }
    }
