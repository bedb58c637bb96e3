/*
 * Shows a bottom sheet after goods are added, offering two choices: add more goods or go to the
 * list. Each button closes the sheet and reports the choice to the caller through the fragment
 * result API. The result goes under the request key passed to newInstance, with KEY_RESULT holding
 * 7 or 77. The sheet must be built through newInstance so its arguments carry that key. Otherwise
 * the buttons only dismiss it.
 */
package ru.privitro.wrs.writingoffgoods.ui.goodsAdded

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.writingoffgoods.R
import ru.privitro.wrs.writingoffgoods.databinding.FragmentWogGoodsAddedBinding

class GoodsAddedFragment : BottomSheetDialogFragment() {

    private val binding by viewBinding(FragmentWogGoodsAddedBinding::bind)

    override fun getTheme() = R.style.WritingOffGoods_RoundedCornerBottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With back press and outside taps blocked, and the sheet not hideable or draggable, the
        // two buttons are the only way to close it.
        isCancelable = false
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        bottomSheetDialog.behavior.isHideable = false
        // Skipping the collapsed state and starting expanded shows the whole sheet at once, with
        // no peek height.
        bottomSheetDialog.behavior.skipCollapsed = true
        bottomSheetDialog.behavior.isDraggable = false
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_wog_goods_added, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            btnAddGoods.setOnClickListener {
                dismiss()
                // If the arguments lack a request key, no result is sent at all.
                arguments?.getString(KEY_REQUEST)?.let { key ->
                    setFragmentResult(key, bundleOf(KEY_RESULT to RESULT_CODE_ADD_GOODS))
                }
            }

            btnGoToList.setOnClickListener {
                dismiss()
                arguments?.getString(KEY_REQUEST)?.let { key ->
                    setFragmentResult(key, bundleOf(KEY_RESULT to RESULT_CODE_GO_TO_LIST))
                }
            }
        }
    }

    companion object {
        const val RESULT_CODE_ADD_GOODS = 7
        const val RESULT_CODE_GO_TO_LIST = 77
        const val KEY_RESULT = "KEY_RESULT"
        /**
         * This is the argument name that stores the caller's key, not the key the result is
         * published under.
         */
        private const val KEY_REQUEST = "ADD_GOODS_REQUEST_KEY"

        val TAG: String = GoodsAddedFragment::class.java.simpleName

        fun newInstance(requestKey: String): GoodsAddedFragment {
            return GoodsAddedFragment().apply {
                arguments = bundleOf(KEY_REQUEST to requestKey)
            }
        }
    }
}
