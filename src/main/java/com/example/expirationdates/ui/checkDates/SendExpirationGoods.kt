/*
 * Shows a bottom sheet that reports whether sending succeeded and passes the user's choice back to
 * the caller as a fragment result. The sheet must be built through newInstance, which stores the
 * success flag and two task ids in its arguments. onViewCreated uses the flag to pick the title,
 * icon, colour and buttons. Each button posts one SendExpirationGoodsResult name under
 * SEND_EXPIRATION_GOODS_REQUEST_KEY, stored at SEND_EXPIRATION_GOODS_RESULT_KEY, and then
 * dismisses the sheet.
 */
package com.example.expirationdates.ui.checkDates

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.privitro.wrs.core.util.setOnSingleClickListener
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.expirationdates.R
import ru.privitro.wrs.expirationdates.databinding.FragmentStopExpitarionGoodsBinding

class SendExpirationGoods : BottomSheetDialogFragment() {

	private val binding by viewBinding(FragmentStopExpitarionGoodsBinding::bind)

	/**
	 * Read from arguments on every access, not cached. It throws only when there is no arguments
	 * bundle at all; a bundle that lacks the key yields false.
	 */
	private val isSend: Boolean
		get() = arguments?.getBoolean(IS_SEND) ?: throw IllegalArgumentException("Use newInstance() fun!")

	/**
	 * A bundle without this key gives 0 rather than an exception.
	 */
	private val parentTaskId: Long
		get() = arguments?.getLong(PARENT_TASK_ID) ?: throw IllegalArgumentException("Use newInstance() fun!")

	private val taskId: Long
		get() = arguments?.getLong(TASK_ID) ?: throw IllegalArgumentException("Use newInstance() fun!")

	/**
	 * Only the constant's name is put in the result bundle, so a listener gets a String and must
	 * map it back, for example with valueOf.
	 */
	enum class SendExpirationGoodsResult {
		RETRY,
		JUST_EXIT,
		EXIT_WITH_SUCCESS
	}

	override fun getTheme(): Int = R.style.MetersData_RoundedCornerBottomSheetDialog


	/**
	 * Non-cancelable blocks back-press and outside-tap dismissal, so only the buttons' dismiss
	 * calls close the sheet.
	 */
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		this.setCancelable(false)
		return super.onCreateDialog(savedInstanceState).apply {
			// The superclass builds a BottomSheetDialog here; the cast exposes its behavior. The
			// settings below keep the sheet fully expanded and stop it from being dragged or
			// swiped away.
			this as BottomSheetDialog
			this.behavior.apply {
				this.isHideable = false
				this.skipCollapsed = true
				this.isDraggable = false
				this.state = BottomSheetBehavior.STATE_EXPANDED
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// On success only the main action button shows. On error the retry button and tvError also
		// show, and the title uses the error colour.
		if (isSend) {
			binding.tvTitle.text = getString(R.string.exd_send_data_success)
			binding.ivStatus.setImageDrawable(getStatusDrawable(isSend))
			binding.btnMainAction.visibility = View.VISIBLE
			binding.btnRetry.visibility = View.GONE
			binding.progressBar.visibility = View.GONE
			binding.groupMain.isVisible = true
			binding.btnRetry.isVisible = false
			binding.tvTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorButton))
		} else {
			binding.ivStatus.setImageDrawable(getStatusDrawable(isSend))
			binding.tvTitle.text = getString(R.string.exd_error_request)
			binding.btnMainAction.visibility = View.VISIBLE
			binding.btnRetry.visibility = View.VISIBLE
			binding.progressBar.visibility = View.GONE
			binding.groupMain.isVisible = true
			binding.btnRetry.isVisible = true
			binding.tvError.isVisible = true
			binding.tvTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.statusIndicatorColorUnfilled))
		}

		// Retry is visible only in the error case. The result is set before dismiss, so the
		// listener gets RETRY as the sheet closes.
		binding.btnRetry.setOnSingleClickListener {
			setFragmentResult(
				SEND_EXPIRATION_GOODS_REQUEST_KEY,
				bundleOf(
					SEND_EXPIRATION_GOODS_RESULT_KEY to SendExpirationGoodsResult.RETRY.name
				)
			)
			dismiss()
		}

		// The same button reports EXIT_WITH_SUCCESS after success and JUST_EXIT after an error, so
		// the caller can tell a finished send from giving up.
		binding.btnMainAction.setOnSingleClickListener {
			if (isSend) {
				setFragmentResult(
					SEND_EXPIRATION_GOODS_REQUEST_KEY,
					bundleOf(
						SEND_EXPIRATION_GOODS_RESULT_KEY to SendExpirationGoodsResult.EXIT_WITH_SUCCESS.name
					)
				)
			} else {
				setFragmentResult(
					SEND_EXPIRATION_GOODS_REQUEST_KEY,
					bundleOf(
						SEND_EXPIRATION_GOODS_RESULT_KEY to SendExpirationGoodsResult.JUST_EXIT.name
					)
				)
			}
			dismiss()
		}
	}

	/**
	 * Picks icon and tint as a pair: true gives the check icon tinted addMoreColor, false gives
	 * the close icon tinted statusIndicatorColorUnfilled. It returns null if the drawable cannot
	 * be loaded.
	 */
	private fun getStatusDrawable(isSuccess: Boolean): Drawable? {
		val drawableId = if (isSuccess) R.drawable.ic_check_green else R.drawable.ic_close_red_expiration
		val drawableTintColorId = if (isSuccess) R.color.addMoreColor else R.color.statusIndicatorColorUnfilled
		return ContextCompat.getDrawable(requireContext(), drawableId)?.apply {
			DrawableCompat.setTint(this, ContextCompat.getColor(requireContext(), drawableTintColorId))
		}
	}

	/**
	 * The sheet's content view is inflated here, and the binding delegate is built from the
	 * generated bind function.
	 */
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	) = inflater.inflate(R.layout.fragment_stop_expitarion_goods, container, false)

	companion object {

		const val SEND_EXPIRATION_GOODS_REQUEST_KEY = "SEND_EXPIRATION_GOODS_REQUEST_KEY"
		const val SEND_EXPIRATION_GOODS_RESULT_KEY = "SEND_EXPIRATION_GOODS_RESULT_KEY"

		private const val IS_SEND = "IS_SEND"

		private const val PARENT_TASK_ID = "PARENT_TASK_ID"
		private const val TASK_ID = "TASK_ID"

		// Only this factory sets arguments. A plain constructor call leaves them null, so the
		// getters throw once onViewCreated reads isSend.
		fun newInstance(
			isSend: Boolean,
			parentTaskId: Long,
			taskId: Long
		): SendExpirationGoods {
			return SendExpirationGoods().apply {
				arguments = bundleOf(
					IS_SEND to isSend,
					PARENT_TASK_ID to parentTaskId,
					TASK_ID to taskId
				)
			}
		}
	}
}
