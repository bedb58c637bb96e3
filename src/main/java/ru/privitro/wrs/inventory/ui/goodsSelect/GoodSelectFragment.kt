/*
 * Shows a searchable, paged list of goods and returns the one the user taps to the screen that
 * opened it. Text from the search field is passed as a flow to the view model, and its paged
 * results are submitted to the adapter. The adapter's load state then switches the progress, error
 * and empty views. A tap goes to processUserInput as SelectGood, and each non-null navigation
 * event stores the good in the previous back-stack entry. The fragment then either opens the input
 * screen, when args.isNextToInput is set, or goes back.
 */
package ru.privitro.wrs.inventory.ui.goodsSelect

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.HttpException
import java.net.UnknownHostException
import ru.privitro.wrs.inventory.R
import ru.privitro.wrs.inventory.databinding.IpFragmentGoodSelectBinding
import ru.privitro.wrs.inventory.domain.model.GoodSelectUserInput
import ru.privitro.wrs.inventory.ui.adapters.GoodSelectAdapter
import ru.privitro.wrs.inventory.utils.getQueryFlow

class GoodSelectFragment : Fragment() {

    private var _binding: IpFragmentGoodSelectBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because _binding is nulled there; reading
     * it outside that window throws a NullPointerException.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModel<GoodSelectViewModel>()
    private val args by navArgs<GoodSelectFragmentArgs>()
    /**
     * Created with the fragment rather than its view, so the same adapter instance is reattached
     * when the view is recreated.
     */
    private val adapter = GoodSelectAdapter { good ->
        viewModel.processUserInput(GoodSelectUserInput.SelectGood(good))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = IpFragmentGoodSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Hides the soft keyboard for the window this view is attached to, with no extra flags.
     */
    fun View.hideKeyboard() {
        val imm =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as AppCompatActivity).supportActionBar?.subtitle =
            getString(R.string.ip_tag_inventory)
        binding.rvGoods.adapter = adapter
        // Runs in the view's lifecycle scope, so the view model is handed a new query flow each
        // time the view is created.
        viewLifecycleOwner.lifecycleScope.launch {
            val queryFlow = binding.etSearch.getQueryFlow()
            viewModel.search(queryFlow)
        }
        binding.etSearch.imeOptions = EditorInfo.IME_ACTION_DONE
        // On Done, a search for the field's current text is sent; returning false leaves the
        // action unconsumed.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE)
                viewModel.processUserInput(GoodSelectUserInput.SearchGoodSelect(text = binding.etSearch.text.toString()))
            false
        }
        // The clear button is shown only while the field holds text, so typing "a" shows it and
        // deleting back to "" hides it.
        binding.etSearch.addTextChangedListener(afterTextChanged = {
            binding.clearText.isVisible = !it.isNullOrEmpty()
        })
        // Empties the field, hides the keyboard and button, and tells the view model through
        // clearText.
        binding.clearText.setOnClickListener {
            binding.etSearch.text.clear()
            binding.etSearch.hideKeyboard()
            binding.clearText.visibility = View.GONE
            viewModel.clearText()
        }
        initLoadState()
        initGoodsLoaded()
        initNavigationEvent()
    }

    private fun initLoadState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Uses the fragment's lifecycle, not the view's, and collects while it is at least
            // CREATED; collectLatest drops handling of a state once a newer one arrives.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                adapter.loadStateFlow.collectLatest { loadState ->
                    binding.error.btnRetry.setOnClickListener {
                        adapter.retry()
                    }
                    // During a refresh the list is hidden and the progress bar shown; the retry
                    // button and message appear only when the refresh failed.
                    binding.rvGoods.isVisible = loadState.refresh !is LoadState.Loading

                    binding.error.progressBar.isVisible =
                        loadState.refresh is LoadState.Loading
                    binding.error.btnRetry.isVisible =
                        loadState.refresh is LoadState.Error
                    binding.error.tvErrorMsg.isVisible =
                        loadState.refresh is LoadState.Error
                    if (loadState.refresh is LoadState.Error)
                        binding.error.tvErrorMsg.text =
                            throwableToString((loadState.refresh as LoadState.Error).error)
                    // The empty message changes only after a refresh finishes, so zero items shows
                    // it; during Loading or Error it keeps its last visibility.
                    if (loadState.refresh is LoadState.NotLoading) {
                        binding.tvEmptyMessage.isVisible = adapter.itemCount == 0
                    }
                }
            }
        }
    }

    private fun initGoodsLoaded() {
        viewLifecycleOwner.lifecycleScope.launch {
            // New paged data is taken only while the fragment is RESUMED and is submitted against
            // the view's lifecycle.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.goods.collectLatest { data ->
                    adapter.submitData(viewLifecycleOwner.lifecycle, data)
                }
            }
        }
    }

    private fun initNavigationEvent() {
        viewLifecycleOwner.lifecycleScope.launch {
            this@GoodSelectFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null events are ignored, so only an actual selection hands a result back or
                // navigates.
                viewModel.nextFragmentEvent.collect { good ->
                    if (good != null) {
                        // Hand the selected good back to the previous screen
                        findNavController().previousBackStackEntry?.savedStateHandle?.set(
                            ARG_SELECT_GOOD, good
                        )
                        if (args.isNextToInput) {
                            // Navigating only from this destination stops a second event from
                            // running the action after the screen has already moved on, where the
                            // action would not be found.
                            if (findNavController().currentDestination?.id == R.id.goodSelectFragment) {
                                findNavController().navigate(
                                    GoodSelectFragmentDirections.actionGoodSelectFragmentToInputDataInventory(
                                        good.localCode,
                                        "",
                                        args.shopId,
                                        args.sap,
                                        args.responseId,
                                        args.isClosedTask
                                    )
                                )
                            }
                        } else {
                            // Going back lets the previous screen read the good stored under
                            // ARG_SELECT_GOOD.
                            activity?.onBackPressedDispatcher?.onBackPressed()
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps an unresolved host to the network message, an HTTP error to the server message, and any
     * other throwable to the unknown-error text.
     */
    private fun throwableToString(e: Throwable): String {
        return when (e) {
            is UnknownHostException -> getString(R.string.ip_network_error_msg)
            is HttpException -> getString(R.string.ip_message_common_server_error)
            else -> getString(R.string.ip_unknown_error)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after they are destroyed.
        _binding = null
    }

    companion object {
        /**
         * Key under which the selected good is placed in the previous entry's saved state handle.
         */
        const val ARG_SELECT_GOOD = "ARG_SELECT_GOOD"
    }
}
