/*
 * Shows a searchable list of goods from which the user picks one, connecting a search field and a
 * GoodSelectAdapter to a GoodSelectViewModel supplied by Koin. Typed text reaches viewModel.search
 * in two ways: through a debounced query stream, and at once when the keyboard Done action fires.
 * The view model's goods, total count and network state drive the adapter and the empty-list
 * message. A click on a good goes to viewModel.selectGood. The events that follow publish the good
 * as a navigation result, then either open the input screen with the received arguments or go
 * back, depending on args.isNextToInput.
 */
package ru.privitro.wrs.recountgoods.ui.goodsSelect.goodSelect

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.recountgoods.R
import ru.privitro.wrs.recountgoods.databinding.RgFragmentGoodSelectBinding
import ru.privitro.wrs.recountgoods.ui.goodsSelect.goodSelect.adapter.GoodSelectAdapter
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.recountgoods.utils.debounce
import ru.privitro.wrs.recountgoods.utils.getQueryLiveData
import ru.privitro.wrs.recountgoods.utils.setActionBarSubtitle
import ru.privitro.wrs.recountgoods.utils.setNavigationResult

class GoodSelectFragment : Fragment(R.layout.rg_fragment_good_select) {

    private val binding by viewBinding(RgFragmentGoodSelectBinding::bind)
    private val args by navArgs<GoodSelectFragmentArgs>()
    private val viewModel by viewModel<GoodSelectViewModel>()

    /**
     * The adapter's item clicks and retry requests are passed straight to the view model.
     */
    private val adapter = GoodSelectAdapter(
        clickListener = { good -> viewModel.selectGood(good) },
        retryListener = { viewModel.retry() }
    )

    companion object {
        const val ARG_SELECT_GOOD = "ARG_SELECT_GOOD"
        // Delay passed to debounce, so a search starts only after typing pauses for this long.
        private const val SEARCH_TIME: Long = 300
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarSubtitle(this, getString(R.string.recount_goods_recount))

        binding.rvGoods.adapter = adapter

        getQueryLiveData(binding.etSearch).debounce(SEARCH_TIME)
            .observe(viewLifecycleOwner) { viewModel.search(it) }

        binding.etSearch.imeOptions = EditorInfo.IME_ACTION_DONE
        // Done starts a search at once, without waiting for the debounce delay.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                viewModel.search(binding.etSearch.text.toString())
            }
            // Returning false leaves the action unconsumed, so the system's default Done handling
            // still runs.
            return@setOnEditorActionListener false
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) {
                    binding.clearText.visibility = View.GONE
                } else {
                    binding.clearText.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        binding.clearText.setOnClickListener {
            // Clearing the text fires afterTextChanged, which makes the clear button visible
            // again, so the button is hidden afterwards.
            binding.etSearch.text.clear()
            hideKeyboard(binding.etSearch)
            binding.clearText.visibility = View.GONE
            // The view model is also told, because the cleared text is not forwarded as a search
            // here.
            viewModel.clearText()
        }

        viewModel.goods.observe(viewLifecycleOwner) {
            // Paged data is submitted against the view lifecycle, so submission stops when the
            // view is destroyed.
            adapter.submitData(viewLifecycleOwner.lifecycle, it)
        }

        viewModel.totalCount.observe(viewLifecycleOwner) {
            // The empty message shows only when the total count is exactly zero.
            binding.tvEmptyMessage.visibility = if (it == 0) View.VISIBLE else View.GONE
        }

        viewModel.networkState.observe(viewLifecycleOwner) {
            adapter.setNetworkState(it)
        }

        viewModel.selectGoodEvent.observe(viewLifecycleOwner, EventObserver {
            // Stores the selected good for the previous screen under ARG_SELECT_GOOD.
            setNavigationResult(this, ARG_SELECT_GOOD, it)
        })

        // one way go to InputDataRecountGoods in other way return result back
        viewModel.nextFragmentEvent.observe(viewLifecycleOwner, EventObserver {
            // When true, the picked good and the task arguments received by this screen are passed
            // on to the input screen.
            if (args.isNextToInput) {
                findNavController().navigate(
                    GoodSelectFragmentDirections.actionGoodSelectFragmentToInputDataRecountGoods(
                        it,
                        args.shopId,
                        args.sap,
                        args.responseId,
                        args.isManualTask,
                        args.isClosedTask
                    )
                )
            } else {
                // Otherwise the screen simply goes back, and the result set under ARG_SELECT_GOOD
                // carries the choice.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        })
    }

    /**
     * Closes the soft keyboard attached to the given view's window.
     */
    fun hideKeyboard(view: View) {
        val inputMethodManager: InputMethodManager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
