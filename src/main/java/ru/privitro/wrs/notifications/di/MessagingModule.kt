/*
 * Koin definitions for notification messaging: a Retrofit FirebaseApi client feeds a repository
 * that also uses the notifications DAO, the save and send use cases sit on that repository, and a
 * MessageGateway combines the two save use cases. Every binding is a lazily created singleton.
 * AppSettings, GetAppLanguageUseCase, the trust manager and the socket factory must be resolvable
 * from the Koin graph when first requested, or get throws.
 */
package ru.privitro.wrs.notifications.di

import com.google.gson.GsonBuilder
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.data.dao.NotificationsReceivedDao
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase
import ru.privitro.wrs.core.net.HeaderInterceptor
import ru.privitro.wrs.core.net.LanguageInterceptor
import ru.privitro.wrs.core.net.RetrofitCreator
import ru.privitro.wrs.core.net.ServerURLInterceptor
import ru.privitro.wrs.notifications.adapters.MessageGateway
import ru.privitro.wrs.notifications.adapters.MessageGatewayImpl
import ru.privitro.wrs.notifications.data.api.FirebaseApi
import ru.privitro.wrs.notifications.data.repository.NotificationsRepositoryImpl
import ru.privitro.wrs.notifications.domain.repository.NotificationsRepository
import ru.privitro.wrs.notifications.domain.usecases.SaveErrorUseCase
import ru.privitro.wrs.notifications.domain.usecases.SaveErrorUseCaseImpl
import ru.privitro.wrs.notifications.domain.usecases.SaveMessageUseCase
import ru.privitro.wrs.notifications.domain.usecases.SaveMessageUseCaseImpl
import ru.privitro.wrs.notifications.domain.usecases.SendNotificationsReceivedUseCase
import ru.privitro.wrs.notifications.domain.usecases.SendNotificationsReceivedUseCaseImpl
import ru.privitro.wrs.notifications.domain.usecases.ValidateMessageUseCase
import ru.privitro.wrs.notifications.domain.usecases.ValidateMessageUseCaseImpl

val messagingModule = module {
    single {
        // Lenient Gson tolerates loosely formed JSON responses instead of failing on them.
        val gson = GsonBuilder().setLenient().create()
        // The interceptor lambdas call get<AppSettings>() on each use, so a later change to
        // fullyServer or token reaches requests without rebuilding this client. The bare get()
        // takes its type from the builder's parameter.
        val client = RetrofitCreator.getBaseOkHttpClientBuilder(
            ServerURLInterceptor { get<AppSettings>().fullyServer },
            HeaderInterceptor { get<AppSettings>().token },
            LanguageInterceptor(get<GetAppLanguageUseCase>()),
            get<X509TrustManager>(),
            get<SSLSocketFactory>(),
            get(),
            30L,
            30L,
            30L
        ).build()
        // Retrofit.Builder requires a base URL, and the fixed value here goes together with
        // ServerURLInterceptor, which is given the configured server address.
        Retrofit.Builder()
            .baseUrl("https://localhost/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(FirebaseApi::class.java)
    }
    // Being a single, one repository instance is shared by the save, error and send use cases.
    single<NotificationsRepository> {
        NotificationsRepositoryImpl(
            notificationsReceivedDao = get<NotificationsReceivedDao>(),
            firebaseApi = get<FirebaseApi>()
        )
    }
    single<SaveMessageUseCase> {
        SaveMessageUseCaseImpl(notificationsRepository = get<NotificationsRepository>())
    }
    single<SaveErrorUseCase> { SaveErrorUseCaseImpl(notificationsRepository = get<NotificationsRepository>()) }
    single<ValidateMessageUseCase> { ValidateMessageUseCaseImpl(appSettings = get<AppSettings>()) }
    single<SendNotificationsReceivedUseCase> { SendNotificationsReceivedUseCaseImpl(get<NotificationsRepository>()) }
    // The gateway takes only the save use cases; validation and receipt sending are bound
    // separately.
    single<MessageGateway> {
        MessageGatewayImpl(
            get<SaveMessageUseCase>(),
            get<SaveErrorUseCase>()
        )
    }
}
