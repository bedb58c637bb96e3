/*
 * Shows the earlier checks of one question for a shop and template as a swipe-to-refresh list,
 * using a presenter–view contract. onCreate builds the presenter, its interactor, the repositories
 * and the schedulers from the ids in the arguments. onViewCreated sets up the menu, the adapter
 * and the refresh gesture, then attaches the fragment to the presenter. The presenter then calls
 * back into the view methods to fill the list, toggle the spinner, report errors and open photos.
 */
package ru.privitro.wrs.ui.category.questionPrevCheck

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase
import ru.privitro.wrs.core.model.PhotoHint
import ru.privitro.wrs.core.net.model.QuestionPrevCheckResponse
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.data.HistoryCategoryRepo
import ru.privitro.wrs.data.HistoryChecklistRepo
import ru.privitro.wrs.data.HistoryPhotoRepo
import ru.privitro.wrs.data.HistoryQuestionRepo
import ru.privitro.wrs.lib.databinding.FragmentQuestionPrevCheckBinding
import ru.privitro.wrs.net.wrs.net.RestApiClient
import ru.privitro.wrs.repository.QuestionPrevCheck.QuestionPrevCheckRepository
import ru.privitro.wrs.ui.category.question.photoHints.PhotoPagerActivity
import ru.privitro.wrs.ui.main.ChecklistsListActivity

class QuestionPrevCheckFragment :
    Fragment(R.layout.fragment_question_prev_check), QuestionPrevCheckContract.View {

    companion object {
        private const val ARG_SHOP_ID = "ARG_SHOP_ID"
        private const val ARG_TEMPLATE_ID = "ARG_TEMPLATE_ID"
        private const val ARG_QUESTION_ID = "ARG_QUESTION_ID"

        /**
         * Creates the fragment with the three ids stored in its arguments bundle, so they are
         * restored when the system recreates the fragment.
         */
        @JvmStatic
        fun newInstance(shopId: Long, templateId: Long, questionId: Long): QuestionPrevCheckFragment {
            return QuestionPrevCheckFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_SHOP_ID, shopId)
                    putLong(ARG_TEMPLATE_ID, templateId)
                    putLong(ARG_QUESTION_ID, questionId)
                }
            }
        }
    }

    private val binding: FragmentQuestionPrevCheckBinding by viewBinding(FragmentQuestionPrevCheckBinding::bind)

    private lateinit var presenter: QuestionPrevCheckContract.Presenter
    private lateinit var adapter: QuestionPrevCheckAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When arguments is null, every id falls back to -1. A bundle that exists but lacks a key
        // yields 0 from getLong instead.
        val shopId = arguments?.getLong(ARG_SHOP_ID) ?: -1L
        val templateId = arguments?.getLong(ARG_TEMPLATE_ID) ?: -1L
        val questionId = arguments?.getLong(ARG_QUESTION_ID) ?: -1L

        // The presenter is only assigned inside this callback, so onViewCreated and onDestroyView
        // depend on it having run first. The single client passed in is shared by the question
        // repository and the photo repository.
        RestApiClient.checkApi(appLanguageUseCase, appSettings) {
            presenter = QuestionPrevCheckPresenter(
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                QuestionPrevCheckInteractor(
                    QuestionPrevCheckRepository(
                        it, HistoryChecklistRepo, HistoryCategoryRepo, HistoryQuestionRepo
                    ),
                    HistoryPhotoRepo(
                        it,
                        backgroundScheduler = Schedulers.io(),
                        mainScheduler = AndroidSchedulers.mainThread()
                    )
                ),
                shopId,
                templateId,
                questionId
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().apply {
            // The provider is bound to viewLifecycleOwner, so it is removed together with the
            // view, and each recreated view registers a fresh one.
            addMenuProvider(object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    // do nothing
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    return when (menuItem.itemId) {
                        // The toolbar Up button is treated as a back press and returns true to
                        // mark it consumed. Any other item returns false so other providers can
                        // handle it.
                        android.R.id.home -> {
                            requireActivity().onBackPressedDispatcher.onBackPressed()
                            true
                        }
                        else -> false
                    }
                }
            }, viewLifecycleOwner)
            setTitle(R.string.fpa_previous_checks)
        }
        // Photo taps pass the tapped position and data to the presenter, which decides what to
        // open, for example through startPhotoPagerActivity.
        adapter = QuestionPrevCheckAdapter(
            authorPhotoListener = { position, data -> presenter.onAuthorPhotoClick(position, data) },
            executorPhotoListener = { position, data ->
                presenter.onExecutorPhotoClick(
                    position,
                    data
                )
            }
        )
        with(binding.questionRecycler) {
            setHasFixedSize(true)
            adapter = this@QuestionPrevCheckFragment.adapter
        }
        binding.swipeRefresh.setOnRefreshListener { presenter.onRefresh() }

        // Attaching comes last because the presenter may call showQuestions or setRefreshing right
        // away, and those need the adapter and binding set up above.
        presenter.onAttachView(this)
    }

    override fun onDestroyView() {
        // The presenter is detached before super, so it stops calling into the view while the
        // binding is still valid.
        presenter.onDestroyView()
        super.onDestroyView()
    }

    override fun showQuestions(historyQuestions: List<QuestionPrevCheckResponse>) {
        adapter.setData(historyQuestions)
    }

    override fun setRefreshing(refreshing: Boolean) {
        binding.swipeRefresh.isRefreshing = refreshing
    }

    /**
     * The snackbar appears only when the host is a ChecklistsListActivity; under any other host
     * the error is dropped without any message.
     */
    override fun showError() {
        (requireActivity() as? ChecklistsListActivity)?.showSnack(R.string.fpa_network_error_msg)
    }

    override fun loadAuthorPhotos(checklistId: Long, urls: MutableList<String>) {
        adapter.loadAuthorPhotos(checklistId, urls)
    }

    override fun loadExecutorPhotos(checklistId: Long, urls: MutableList<String>) {
        adapter.loadExecutorPhotos(checklistId, urls)
    }

    override fun startPhotoPagerActivity(position: Int, data: List<PhotoHint>) {
        startActivity(PhotoPagerActivity.getIntent(requireContext(), position, data))
    }

    /**
     * Both are lazy Koin injections, resolved on first use in onCreate.
     */
    private val appLanguageUseCase: GetAppLanguageUseCase by inject()

    private val appSettings: AppSettings by inject()

}
