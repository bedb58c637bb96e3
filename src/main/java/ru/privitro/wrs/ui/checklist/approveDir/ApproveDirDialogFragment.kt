/*
 * Shows a dialog in which a shop director approves by entering a password, and reports the outcome
 * through the Fragment Result API. The view model is built with the shop id from the arguments,
 * and two LiveData streams drive the screen: director info loading and the approval request. While
 * observing them the fragment keeps an isBadConnection flag. returnResult packs that flag and the
 * approval outcome under the request key given to newInstance, then dismisses the dialog.
 */
package ru.privitro.wrs.ui.checklist.approveDir

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import retrofit2.HttpException
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.data.repository.ApproveDirRepository
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.util.hideKeyboard
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.lib.databinding.FragmentApproveByDirBinding

class ApproveDirDialogFragment : DialogFragment(R.layout.fragment_approve_by_dir) {
	companion object {
		private const val ARG_SHOP_ID = "ARG_SHOP_ID"
		private const val REQUEST_KEY = "REQUEST_KEY"
		const val RESULT_KEY = "RESULT_KEY"
		const val BAD_CONNECTION_KEY = "BAD_CONNECTION_KEY"

		/**
		 * requestCode becomes the key under which returnResult publishes its bundle, so the caller
		 * must listen on that same key; shopId is read back to build the view model.
		 */
		fun newInstance(requestCode: String, shopId: Long) =
				ApproveDirDialogFragment().apply {
					arguments = Bundle().apply {
						putString(REQUEST_KEY, requestCode)
						putLong(ARG_SHOP_ID, shopId)
					}
				}
	}

	private val binding by viewBinding(FragmentApproveByDirBinding::bind)
	private val viewModel: ApproveDirViewModel by viewModel {
		// This runs on first access to viewModel, which is inside onViewCreated, so creating the
		// fragment without newInstance fails there rather than at construction.
		val arguments = this.arguments ?: throw IllegalArgumentException("Use newInstance() fun!")
		parametersOf(arguments.getLong(ARG_SHOP_ID))
	}
	/**
	 * Reported to the caller as BAD_CONNECTION_KEY; set by failed loads or approvals and cleared
	 * by any success.
	 */
	private var isBadConnection = false

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Swallow clicks so the content under the loading overlay can't be used
		binding.layoutLoading.setOnClickListener { }

		binding.tvContinueWithoutApprove.setOnClickListener {
			returnResult(false)
		}
		binding.btnApprove.setOnClickListener {
			viewModel.approveDir(binding.etPassword.text.toString())
		}
		binding.etPassword.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(
					sequence: CharSequence?,
					start: Int, before: Int, count: Int
			) {
			}

			// The approve button is enabled only while the password field holds at least one
			// character, with its colour switched to match.
			override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
				if (sequence == null || sequence.isEmpty()) {
					binding.btnApprove.setTextColor(ContextCompat.getColor(binding.root.context, R.color.caldroid_darker_gray))
					binding.btnApprove.isEnabled = false
				} else {
					binding.btnApprove.setTextColor(ContextCompat.getColor(binding.root.context, R.color.wrs_color_accent))
					binding.btnApprove.isEnabled = true
				}
			}

			override fun afterTextChanged(editable: Editable) {}
		})

		binding.btnRetry.setOnClickListener { viewModel.loadDirInfo() }
		binding.btnContinueWithoutApprove.setOnClickListener { returnResult(false) }

		// Each state shows exactly one of the password form, loading overlay or error layout.
		viewModel.directorResult.observe(viewLifecycleOwner) { result ->
			binding.layoutEnterPassword.isVisible = result is Result.Success
			binding.layoutLoading.isVisible = result is Result.Loading
			binding.layoutErrorDirInfo.isVisible = result is Result.Error

			when (result) {
				is Result.Success -> {
					isBadConnection = false
					val dirName = StringBuilder()
					// Names are joined with a single space only when both are non-empty, e.g.
					// "Ann" and "Lee" give "Ann Lee", "Ann" with a null last name gives "Ann", and
					// two empty names give an empty label.
					result.data.firstName?.takeIf { it.isNotEmpty() }?.let { dirName.append(it) }
					result.data.lastName?.takeIf { it.isNotEmpty() }?.let { lastName ->
						if (dirName.isNotEmpty()) {
							dirName.append(" ")
						}
						dirName.append(lastName)
					}
					binding.tvDirName.text = dirName.toString()
					binding.tvDirLogin.text = result.data.login
				}
				is Result.Loading -> {
				}
				is Result.Error -> {
					if (result.exception is ApproveDirRepository.DirectorNotAssignedException) {
						binding.tvErrorDirInfo.text = getString(R.string.fpa_error_dir_not_assigned)
					} else {
						binding.tvErrorDirInfo.text = getString(R.string.fpa_error_dir_info)
					}
					// Set for every director-info error, including a director not being assigned.
					isBadConnection = true
					binding.btnContinueWithoutApprove.isVisible = true
				}
			}
		}

		viewModel.approveDirResult.observe(viewLifecycleOwner) { result ->
			binding.layoutLoading.isVisible = result is Result.Loading
			// Invisible rather than gone, so the error line keeps its space and the form does not
			// shift.
			binding.tvErrorPassword.isInvisible = result !is Result.Error

			when (result) {
				is Result.Success -> {
					isBadConnection = false
					returnResult(true)
				}
				is Result.Loading -> {
					binding.etPassword.clearFocus()
					hideKeyboard()
				}
				is Result.Error -> {
					val exception = result.exception
					if (exception is HttpException) {
						when (exception.code()) {
							// A 401 means a wrong password and leaves isBadConnection unchanged,
							// so the user can simply retry.
							401 -> binding.tvErrorPassword.text = getString(R.string.fpa_incorrect_dir_password)
							else -> {
								isBadConnection = true
								binding.tvErrorPassword.text = getString(R.string.fpa_error_approve_dir)
							}
						}
					} else {
						isBadConnection = true
						binding.tvErrorPassword.text = getString(R.string.fpa_error_approve_dir)
					}
				}
			}
		}
	}

	override fun onStart() {
		super.onStart()
		// Widens the dialog window to full width while letting its height follow the content.
		dialog?.window?.setLayout(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT
		)
	}

	private fun returnResult(isApprovedByDir: Boolean) {
		val resultCode = if (isApprovedByDir) Activity.RESULT_OK else Activity.RESULT_CANCELED
		// The flag is encoded as RESULT_OK for true and RESULT_CANCELED for false, mirroring
		// resultCode.
		val badConnectionCode = if (isBadConnection) Activity.RESULT_OK else Activity.RESULT_CANCELED
		// Without a stored request key no result is sent, but the dialog is still dismissed.
		arguments
				?.getString(REQUEST_KEY)
				?.let { requestKey ->
					setFragmentResult(
							requestKey = requestKey,
							result = bundleOf(
									RESULT_KEY to resultCode,
									BAD_CONNECTION_KEY to badConnectionCode
							)
					)
				}
		dismiss()
	}
}
