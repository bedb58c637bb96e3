/*
 * This screen takes a typed code and uses two radio buttons to treat it either as a barcode or as
 * a local code or name, then starts the matching search in InputCodeViewModel. The fragment only
 * reacts to the view model. inputCodeEvent toggles a loading overlay, two events navigate to the
 * good card or to a result list, and a fourth shows a non-cancelable error dialog with an OK
 * button. Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed.
 */
package ru.privitro.goodinfo.ui.inputCode

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.privitro.goodinfo.R
import ru.privitro.goodinfo.databinding.FragmentInputCodeBinding
import ru.privitro.goodinfo.domain.models.Result
import ru.privitro.goodinfo.ui.base.BaseFragment
import ru.privitro.goodinfo.utils.safeNavigate
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.util.viewBinding

class InputCodeFragment : BaseFragment(R.layout.fragment_input_code) {

    //toolbar
    override fun getToolbar(): Toolbar = binding.toolbar.materialToolbar
    private val binding: FragmentInputCodeBinding by viewBinding(FragmentInputCodeBinding::bind)
    private val viewModel: InputCodeViewModel by viewModel()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Кнопка поиска
        binding.btnSearch.setOnClickListener {
            // If neither radio button is checked, the tap does nothing; the text is passed as
            // typed, without trimming.
            when {
                binding.rbBarcode.isChecked -> {
                    viewModel.searchByBarcode(binding.etInput.text.toString())
                }
                binding.rbLocalCodeOrName.isChecked -> {
                    viewModel.searchByLocalCodeOrName(binding.etInput.text.toString())
                }
            }
        }

        viewModel.inputCodeEvent.observe(viewLifecycleOwner) {
            // A null value leaves the overlay as it is, and every result other than Loading hides
            // it.
            if (it == null) return@observe
            when (it) {
                is Result.Loading -> binding.loading.root.visibility = View.VISIBLE
                else -> binding.loading.root.visibility = View.GONE
            }
        }

        viewModel.openGoodInfoScreenEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().safeNavigate(InputCodeFragmentDirections.inputCodeToCardInfo())
        })

        viewModel.openGoodsResultScreenEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().safeNavigate(InputCodeFragmentDirections.inputCodeToSearchList())
        })

        viewModel.showErrorEvent.observe(viewLifecycleOwner, EventObserver {
            AlertDialog.Builder(requireContext())
                .setMessage(it)
                .setPositiveButton(R.string.goods_info_word_ok) { dialog, _ -> dialog.dismiss() }
                .setCancelable(false)
                .show()
        })
    }

    override fun onStop() {
        // The keyboard is hidden while the fragment is still started, before the base onStop runs.
        hideKeyboard()
        super.onStop()
    }

    companion object {
        fun newInstance(): InputCodeFragment = InputCodeFragment()
    }
}
