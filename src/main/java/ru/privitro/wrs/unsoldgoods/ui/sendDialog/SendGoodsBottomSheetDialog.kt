/*
 * Bottom sheet that lists the goods about to be sent and asks the user to confirm or cancel. It
 * must be built through newInstance, which puts a GoodsModelUI into the arguments; onViewCreated
 * reads it lazily and submits its goods to the adapter. Button clicks are forwarded to a listener
 * set through attachListener, which is cleared on detach.
 */
package ru.privitro.wrs.unsoldgoods.ui.sendDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.unsoldgoods.R
import ru.privitro.wrs.unsoldgoods.databinding.UgConfirmSendDialogBinding

class SendGoodsBottomSheetDialog : BottomSheetDialogFragment() {

    private val binding by viewBinding(UgConfirmSendDialogBinding::bind)

    /**
     * Read on first access in onViewCreated; missing arguments throw, so a dialog built with the
     * bare constructor fails at that point.
     */
    private val goodsModel: GoodsModelUI by lazy {
        arguments?.getParcelable(GOODS_MODEL)
            ?: throw IllegalArgumentException("Use newInstance() fun!")
    }

    private val adapter = SendGoodsAdapter()
    private var listener: SendGoodsListener? = null

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The sheet opens fully expanded, and because skipCollapsed is set, a downward drag hides
        // it instead of stopping at the collapsed height.
        dialog?.setOnShowListener { dialog ->
            val behavior = (dialog as BottomSheetDialog).behavior
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        return inflater.inflate(R.layout.ug_confirm_send_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerGoods.apply {
            adapter = this@SendGoodsBottomSheetDialog.adapter
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        }

        // The list is submitted on each view creation, so it is shown again after the view is
        // recreated.
        adapter.submitList(goodsModel.goods)

        // The safe calls mean clicks do nothing while no listener is attached.
        binding.btnCancel.setOnClickListener { listener?.onCancelClicked() }
        binding.btnSend.setOnClickListener { listener?.onSendClicked() }
    }

    fun attachListener(listener: SendGoodsListener) {
        this.listener = listener
    }

    /**
     * The listener is not stored in the arguments, so after a detach it stays null until
     * attachListener is called again.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface SendGoodsListener {
        fun onSendClicked()
        fun onCancelClicked()
    }

    companion object {

        /**
         * The same key writes the argument in newInstance and reads it in goodsModel.
         */
        private const val GOODS_MODEL = "ARG_RESULT_KEY"

        fun newInstance(goodsModel: GoodsModelUI) = SendGoodsBottomSheetDialog().apply {
            arguments = bundleOf(
                GOODS_MODEL to goodsModel
            )
        }
    }
}
