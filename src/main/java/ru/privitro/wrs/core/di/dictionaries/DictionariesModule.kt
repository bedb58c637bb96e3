/*
 * Registers the Koin singletons for checklist dictionaries: a Retrofit DictionaryApi over the
 * container's shared OkHttpClient, two DAOs taken from WrsDB, and the repository and update use
 * case built on them. Each single is created on first resolution and then reused, so WrsDB and
 * OkHttpClient must already be registered in a loaded module.
 */
package ru.privitro.wrs.core.di.dictionaries

import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import ru.privitro.wrs.core.data.WrsDB
import ru.privitro.wrs.core.data.api.DictionaryApi
import ru.privitro.wrs.core.data.dao.CategoryDictionaryDao
import ru.privitro.wrs.core.data.dao.QuestionDictionaryDao
import ru.privitro.wrs.core.data.repository.dictionaries.DictionaryRepositoryImpl
import ru.privitro.wrs.core.domain.dictionaries.UpdateChecklistDictionariesUseCase
import ru.privitro.wrs.core.domain.dictionaries.UpdateChecklistDictionariesUseCaseImpl
import ru.privitro.wrs.core.domain.repository.DictionaryRepository
import ru.privitro.wrs.core.net.RetrofitCreator

val dictionaryModule = module {

    single<DictionaryApi> {
        val client: OkHttpClient = get()
        // ignoreUnknownKeys lets responses carry fields the models lack without failing decoding.
        val json = Json { ignoreUnknownKeys = true }
        Retrofit.Builder()
            .baseUrl("https://localhost/")
            .client(client)
            .addConverterFactory(json.asConverterFactory(RetrofitCreator.standardMediaType))
            .build()
            .create(DictionaryApi::class.java)
    }

    single<CategoryDictionaryDao> { get<WrsDB>().categoryDictionaryDao }
    single<QuestionDictionaryDao> { get<WrsDB>().questionDictionaryDao }

    single<DictionaryRepository> {
        // Each get() is resolved by the type of the matching constructor parameter.
        DictionaryRepositoryImpl(get(), get(), get())
    }

    single<UpdateChecklistDictionariesUseCase> {
        UpdateChecklistDictionariesUseCaseImpl(get())
    }
}
