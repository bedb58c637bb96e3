/*
 * Registers the photo gallery's dependencies with Koin. The API, the repository and the use cases
 * are singletons, and the view model is built fresh on each request. Data moves from Retrofit and
 * the DAOs through the repository into the use cases, which the view model factory bundles into an
 * interactor. Koin runs each definition only when the type is first requested, so the order of
 * declarations here does not matter. Asking for a type that no loaded module declares fails at
 * that moment, not at startup.
 */
package ru.privitro.wrs.photo.gallery.di

import org.koin.core.module.Module
import org.koin.dsl.module

import retrofit2.Retrofit

import ru.privitro.wrs.photo.gallery.data.api.PhotoApi
import ru.privitro.wrs.photo.gallery.data.repository.PhotoRepository
import ru.privitro.wrs.photo.gallery.data.repository.PhotoRepositoryImpl
import ru.privitro.wrs.photo.gallery.domain.PhotosInteractor
import ru.privitro.wrs.photo.gallery.domain.usecases.photos.CheckPhotoDeleteProhibitedUseCase
import ru.privitro.wrs.photo.gallery.domain.usecases.photos.CheckPhotoDeleteProhibitedUseCaseImpl
import ru.privitro.wrs.photo.gallery.domain.usecases.photos.DeleteLocalPhotoUseCase
import ru.privitro.wrs.photo.gallery.domain.usecases.photos.DeleteLocalUseCaseImpl
import ru.privitro.wrs.photo.gallery.domain.usecases.photos.DeleteRemotePhotoUseCase
import ru.privitro.wrs.photo.gallery.domain.usecases.photos.DeleteRemotePhotoUseCaseImpl
import ru.privitro.wrs.photo.gallery.domain.usecases.photos.GetDirectorPhotosUseCase
import ru.privitro.wrs.photo.gallery.domain.usecases.photos.GetDirectorPhotosUseCaseImpl
import ru.privitro.wrs.photo.gallery.domain.usecases.photos.GetPhotoByTimeUseCase
import ru.privitro.wrs.photo.gallery.domain.usecases.photos.GetPhotoByTimeUseCaseImpl
import ru.privitro.wrs.photo.gallery.domain.usecases.photos.GetPhotosForCheckListUseCase
import ru.privitro.wrs.photo.gallery.domain.usecases.photos.GetPhotosForCheckListUseCaseImpl
import ru.privitro.wrs.photo.gallery.domain.usecases.photos.GetPhotosForQuestionUseCase
import ru.privitro.wrs.photo.gallery.domain.usecases.photos.GetPhotosForQuestionUseCaseImpl
import ru.privitro.wrs.photo.gallery.domain.usecases.photos.GetSupervisorPhotosUseCase
import ru.privitro.wrs.photo.gallery.domain.usecases.photos.GetSupervisorPhotosUseCaseImpl
import ru.privitro.wrs.photo.gallery.domain.usecases.question.GetQuestionByIdAndCheckListIdUseCase
import ru.privitro.wrs.photo.gallery.domain.usecases.question.GetQuestionByIdAndCheckListIdUseCaseImpl
import ru.privitro.wrs.photo.gallery.presentation.viewmodel.PhotoViewModel

val photoModule: Module = module {
    // Retrofit.create returns a proxy that implements the interface's annotated methods. The proxy
    // is built once and reused by every caller in this Koin context.
    single<PhotoApi> {
        val rt: Retrofit = get()
        rt.create(PhotoApi::class.java)
    }
    // Both arguments are resolved by type. A photo DAO binding must be available in the graph as
    // well as the API singleton above.
    single<PhotoRepository> { PhotoRepositoryImpl(photoDao = get(),
        photoApi = get()) }
    single<GetPhotosForCheckListUseCase> { GetPhotosForCheckListUseCaseImpl(photoRepository = get()) }
    // Unlike the other use cases, this one reads the question DAO directly instead of going
    // through the photo repository.
    single<GetQuestionByIdAndCheckListIdUseCase> { GetQuestionByIdAndCheckListIdUseCaseImpl(questionDao = get()) }
    single<GetPhotosForQuestionUseCase> { GetPhotosForQuestionUseCaseImpl(photoRepository = get()) }
    single<GetPhotoByTimeUseCase> { GetPhotoByTimeUseCaseImpl(photoRepository = get()) }
    // Callers must request the DeleteLocalPhotoUseCase interface, because the implementation's
    // class name does not match and it is bound only under that interface.
    single<DeleteLocalPhotoUseCase> { DeleteLocalUseCaseImpl(photoRepository = get()) }
    single<GetSupervisorPhotosUseCase> { GetSupervisorPhotosUseCaseImpl(photoRepository = get()) }
    single<GetDirectorPhotosUseCase> { GetDirectorPhotosUseCaseImpl(photoRepository = get()) }
    single<DeleteRemotePhotoUseCase> { DeleteRemotePhotoUseCaseImpl(photoRepository = get()) }
    // This use case takes no constructor arguments, so its single instance has no dependencies to
    // resolve.
    single<CheckPhotoDeleteProhibitedUseCase> { CheckPhotoDeleteProhibitedUseCaseImpl() }

    // Parameters are matched by position, so callers must pass checkListId and then questionId,
    // both as Long. Every request builds a new interactor and view model, so ids are never shared
    // between screens.
    factory<PhotoViewModel> { (checkListId: Long, questionId: Long) ->
        val interactor =
            PhotosInteractor(
                checkListId = checkListId,
                questionId = questionId,
                appSettings = get(),
                getCheckListUseCase = get(),
                getPhotosForCheckListUseCase = get(),
                getCheckListCategoriesUseCase = get(),
                getQuestionsUseCase = get(),
                getQuestionByIdAndCheckListIdUseCase = get(),
                getPhotosForQuestionUseCase = get(),
                getPhotoByTimeUseCase = get(),
                deleteLocalPhotoUseCase = get(),
                getSupervisorPhotosUseCase = get(),
                getDirectorPhotosUseCase = get(),
                deleteRemotePhotoUseCase = get(),
                checkPhotoDeleteProhibitedUseCase = get(),
                fileSystem = get()
            )
        // The interactor is not registered in Koin, so it is reachable only through this view
        // model instance.
        PhotoViewModel(photosInteractor = interactor)
    }
}
