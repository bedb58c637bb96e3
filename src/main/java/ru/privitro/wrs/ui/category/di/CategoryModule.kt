/*
 * Wires the category screen into Koin. Twelve use cases are registered as factories under their
 * interface types, each built from one or two DAOs. The view model definition gathers all of them,
 * plus GetCheckListUseCase from the container and the two ids passed at creation, into a
 * CategoryInteractor. That interactor is handed to CategoryViewModel together with AppSettings and
 * a CoroutineContextProvider. Every get resolves lazily, so the whole chain is built only when a
 * CategoryViewModel is requested.
 */
package ru.privitro.wrs.ui.category.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.privitro.barcode.common.CoroutineContextProvider
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.data.HistoryChecklistsDao
import ru.privitro.wrs.core.data.HistoryQuestionDao
import ru.privitro.wrs.core.data.dao.CategoryDao
import ru.privitro.wrs.core.data.dao.ChecklistsDao
import ru.privitro.wrs.core.data.dao.HistoryQuestionLiteDao
import ru.privitro.wrs.core.data.dao.PhotoDao
import ru.privitro.wrs.core.data.dao.QuestionDao
import ru.privitro.wrs.core.data.dao.TemplateDao
import ru.privitro.wrs.domain.checklist.usecases.GetCheckListUseCase
import ru.privitro.wrs.domain.question.GetQuestionsUseCase
import ru.privitro.wrs.domain.question.GetQuestionsUseCaseImpl
import ru.privitro.wrs.ui.category.domain.CategoryInteractor
import ru.privitro.wrs.ui.category.domain.category.GetCategoryUseCase
import ru.privitro.wrs.ui.category.domain.category.GetCategoryUseCaseImpl
import ru.privitro.wrs.ui.category.domain.category.GetNextCategoryIdUseCase
import ru.privitro.wrs.ui.category.domain.category.GetNextCategoryIdUseCaseImpl
import ru.privitro.wrs.ui.category.domain.checklist.CheckGradeIsWeightedUseCase
import ru.privitro.wrs.ui.category.domain.checklist.CheckGradeIsWeightedUseCaseImpl
import ru.privitro.wrs.ui.category.domain.checklist.CheckSupervisorCommentNecessityUseCase
import ru.privitro.wrs.ui.category.domain.checklist.CheckSupervisorCommentNecessityUseCaseImpl
import ru.privitro.wrs.ui.category.domain.checklist.GetLastCheckListInfoUseCase
import ru.privitro.wrs.ui.category.domain.checklist.GetLastCheckListInfoUseCaseImpl
import ru.privitro.wrs.ui.category.domain.checklist.GetLastCheckListStatusUseCase
import ru.privitro.wrs.ui.category.domain.checklist.GetLastCheckListStatusUseCaseImpl
import ru.privitro.wrs.ui.category.domain.checklist.UpdateLastModifiedDateUseCase
import ru.privitro.wrs.ui.category.domain.checklist.UpdateLastModifiedDateUseCaseImpl
import ru.privitro.wrs.ui.category.domain.photo.AddPhotoUseCase
import ru.privitro.wrs.ui.category.domain.photo.AddPhotoUseCaseImpl
import ru.privitro.wrs.ui.category.domain.photo.GetPhotoCountUseCase
import ru.privitro.wrs.ui.category.domain.photo.GetPhotoCountUseCaseImpl
import ru.privitro.wrs.ui.category.domain.photo.LoadPhotoAccessUseCase
import ru.privitro.wrs.ui.category.domain.photo.LoadPhotoAccessUseCaseImpl
import ru.privitro.wrs.ui.category.domain.question.UpdateQuestionsUseCase
import ru.privitro.wrs.ui.category.domain.question.UpdateQuestionsUseCaseImpl
import ru.privitro.wrs.ui.category.viewmodel.CategoryViewModel

/**
 * Each factory here builds a new use case on every get, so no use case instance is shared between
 * two CategoryViewModels. The view model below takes two positional parameters, so the caller must
 * pass parametersOf(checkListId, categoryId) in that order, both as Long. Swapping them still
 * compiles and type-checks but loads the wrong category and checklist.
 */
val categoryModule = module {
    // The factory is registered under the interface type, so get<GetCategoryUseCase>() finds it,
    // while asking for GetCategoryUseCaseImpl by its own type would not resolve.
    factory<GetCategoryUseCase> {
        // CategoryDao has no definition in this module. Koin looks it up in the whole container
        // when this factory runs, so a missing definition fails only when a CategoryViewModel is
        // created, not when the module is loaded.
        GetCategoryUseCaseImpl(
            get<CategoryDao>()
        )
    }

    // This factory asks for the same CategoryDao type as GetCategoryUseCase. Whether both get one
    // instance depends on how CategoryDao itself is defined.
    factory<GetNextCategoryIdUseCase> {
        GetNextCategoryIdUseCaseImpl(
            get<CategoryDao>()
        )
    }

    factory<GetQuestionsUseCase> {
        // UpdateQuestionsUseCaseImpl reads QuestionDao too, so loading and updating questions go
        // through the same DAO type.
        GetQuestionsUseCaseImpl(
            get<QuestionDao>()
        )
    }

    factory<CheckSupervisorCommentNecessityUseCase> {
        // TemplateDao also backs CheckGradeIsWeightedUseCaseImpl, so supervisor-comment and
        // weighted-grade checks read the same template source.
        CheckSupervisorCommentNecessityUseCaseImpl(
            get<TemplateDao>()
        )
    }

    factory<GetLastCheckListInfoUseCase> {
        // Arguments are positional: the lite question history DAO comes first, then the checklist
        // history DAO. Their types differ, so swapping them would not compile.
        GetLastCheckListInfoUseCaseImpl(
            get<HistoryQuestionLiteDao>(),
            get<HistoryChecklistsDao>()
        )
    }

    factory<GetLastCheckListStatusUseCase> {
        // This pairs the lite question history DAO with the full HistoryQuestionDao.
        // GetLastCheckListInfoUseCaseImpl instead pairs it with HistoryChecklistsDao.
        GetLastCheckListStatusUseCaseImpl(
            get<HistoryQuestionLiteDao>(),
            get<HistoryQuestionDao>()
        )
    }

    factory<CheckGradeIsWeightedUseCase> {
        CheckGradeIsWeightedUseCaseImpl(
            get<TemplateDao>()
        )
    }

    factory<AddPhotoUseCase> {
        // Adding photos and counting them (GetPhotoCountUseCaseImpl) both resolve PhotoDao, so a
        // count reflects rows written through that DAO type.
        AddPhotoUseCaseImpl(
            get<PhotoDao>()
        )
    }

    factory<GetPhotoCountUseCase> {
        GetPhotoCountUseCaseImpl(
            get<PhotoDao>()
        )
    }

    factory<LoadPhotoAccessUseCase> {
        // ChecklistsDao serves both photo access loading and UpdateLastModifiedDateUseCaseImpl.
        LoadPhotoAccessUseCaseImpl(
            get<ChecklistsDao>()
        )
    }

    factory<UpdateQuestionsUseCase> {
        UpdateQuestionsUseCaseImpl(
            get<QuestionDao>()
        )
    }

    factory<UpdateLastModifiedDateUseCase> {
        // Each get builds a fresh instance, so every CategoryInteractor owns its own
        // UpdateLastModifiedDateUseCase.
        UpdateLastModifiedDateUseCaseImpl(
            get<ChecklistsDao>()
        )
    }

    // создаём ViewModel, как конкретную зависимость
    viewModel { (checkListId: Long, categoryId: Long) ->
        CategoryViewModel(
            get<AppSettings>(),
            CategoryInteractor(
                checkListId,
                categoryId,
                get<GetCategoryUseCase>(),
                get<GetCheckListUseCase>(),
                get<GetNextCategoryIdUseCase>(),
                get<GetQuestionsUseCase>(),
                get<CheckSupervisorCommentNecessityUseCase>(),
                get<GetLastCheckListInfoUseCase>(),
                get<GetLastCheckListStatusUseCase>(),
                get<CheckGradeIsWeightedUseCase>(),
                get<AddPhotoUseCase>(),
                get<GetPhotoCountUseCase>(),
                get<LoadPhotoAccessUseCase>(),
                get<UpdateQuestionsUseCase>(),
                get<UpdateLastModifiedDateUseCase>()
            ),
            get<CoroutineContextProvider>()
        )
    }

}
