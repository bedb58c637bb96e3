/*
 * Shows one product's details, looked up by the sap and localCode arguments, and lets the user
 * write it off with a chosen reason. A view model built from those two arguments exposes two
 * LiveData streams: goodsInfoLiveData drives the loading, error and detail views, and
 * writeOffState tracks the write-off request. The write-off button opens a reason dialog, and its
 * fragment result calls writeOffGoods. A successful write-off opens a second dialog, whose result
 * either goes back one screen or returns to the writing-off list.
 */
package ru.privitro.wrs.writingoffgoods.ui.goodsInfo

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.core.livedata.NetworkState
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.writingoffgoods.R
import ru.privitro.wrs.writingoffgoods.databinding.FragmentWogGoodInfoBinding
import ru.privitro.wrs.writingoffgoods.ui.base.BaseFragment
import ru.privitro.wrs.writingoffgoods.ui.goodsAdded.GoodsAddedFragment
import ru.privitro.wrs.writingoffgoods.ui.reason.ReasonFragment
import ru.privitro.wrs.writingoffgoods.utils.argument
import ru.privitro.wrs.writingoffgoods.utils.getMessageUI
import ru.privitro.wrs.writingoffgoods.utils.truncateLeadingZero

class GoodsInfoFragment : BaseFragment(R.layout.fragment_wog_good_info) {

    /**
     * Read from the arguments bundle that newInstance fills under KEY_SAP and KEY_LOCAL_CODE.
     */
    private val sap by argument<String>(KEY_SAP)
    private val localCode by argument<String>(KEY_LOCAL_CODE)
    private val binding by viewBinding(FragmentWogGoodInfoBinding::bind)

    /**
     * Koin passes sap and localCode, in that order, as the view model's parameters, so the
     * arguments must be set before the view model is first accessed.
     */
    private val viewModel: GoodsInfoViewModel by viewModel { parametersOf(sap, localCode) }

    override val toolbar: Toolbar
        get() = binding.appBar.materialToolbar

    override val title: String
        get() = getString(R.string.wog_writing_off_goods)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnRetry.setOnClickListener { viewModel.loadData() }
        binding.btnWriteOff.setOnClickListener { showReasonDialog() }

        viewModel.goodsInfoLiveData.observe(viewLifecycleOwner) {
            // Each Result state shows only its own part of the screen: the spinner for Loading,
            // the main group for Success and the error group for Error.
            binding.progressBar.isVisible = it == Result.Loading
            binding.groupMain.isVisible = it is Result.Success
            binding.groupError.isVisible = it is Result.Error
            when (it) {
                is Result.Error -> {
                    binding.tvError.text = it.exception.getMessageUI(requireContext())
                    binding.btnWriteOff.isVisible = false
                }
                Result.Loading -> {
                    binding.btnWriteOff.isVisible = false
                }
                is Result.Success -> {
                    val goodsInfo = it.data.goodsInfo
                    binding.tvLocalCode.text = goodsInfo.localCode.truncateLeadingZero()
                    // A null or empty value shows the "not indicated" text instead of a blank
                    // field.
                    binding.tvName.text = goodsInfo.name?.takeIf { name -> name.isNotEmpty() }
                        ?: getString(R.string.wog_not_indicated)
                    binding.tvCount.text = goodsInfo.leftover?.toString()?.takeIf { count -> count.isNotEmpty() }
                        ?: getString(R.string.wog_not_indicated)
                    binding.tvPrice.text = goodsInfo.price?.toString()?.takeIf { price -> price.isNotEmpty() }
                        ?: getString(R.string.wog_not_indicated)
                    binding.btnWriteOff.isVisible = true
                    // When the goods are already written off, the button stays visible but is
                    // disabled and relabelled.
                    binding.btnWriteOff.isEnabled = !it.data.isGoodsWriteOff
                    binding.btnWriteOff.setText(
                        if (it.data.isGoodsWriteOff)
                            R.string.wog_goods_already_write_off
                        else
                            R.string.wog_write_off_goods
                    )
                }
            }
        }
        viewModel.writeOffState.observe(viewLifecycleOwner) {
            // While a write-off request is loading or has failed, the main group and the button
            // are hidden. On error, only the toast reports the failure.
            binding.progressBar.isVisible = it == NetworkState.LOADING
            binding.groupMain.isVisible = it == NetworkState.SUCCESS
            binding.btnWriteOff.isVisible = it == NetworkState.SUCCESS
            when (it) {
                is NetworkState.ERROR -> {
                    Toast.makeText(requireContext(), it.exception.getMessageUI(requireContext()), Toast.LENGTH_LONG).show()
                }
                NetworkState.LOADING -> Unit
                NetworkState.SUCCESS -> {
                    showGoodsAddedFragment()
                }
            }
        }
    }

    private fun showReasonDialog() {
        // The listener is registered before the dialog is shown, so the dialog's result reaches
        // this fragment. Tying it to viewLifecycleOwner removes it when the view is destroyed.
        childFragmentManager.setFragmentResultListener(REQUEST_CODE_REASON, viewLifecycleOwner) { _, bundle ->
            val confirmResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("keyResult", ReasonFragment.ConfirmResult::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("keyResult") as? ReasonFragment.ConfirmResult
            }
            // A missing value, or one that is not a ConfirmResult, gives null, so nothing is
            // written off.
            confirmResult?.let {
                viewModel.writeOffGoods(it.reason.count, it.reason.id, it.reason.name)
            }
        }
        ReasonFragment.newInstance(REQUEST_CODE_REASON).show(childFragmentManager, ReasonFragment.TAG)
    }

    private fun showGoodsAddedFragment() {
        // The child dialog reports its choice through this request key.
        childFragmentManager.setFragmentResultListener(REQUEST_CODE_GOODS_ADDED, viewLifecycleOwner) { _, bundle ->
            // 7: return to the previous screen, 77: return to the writing-off list
            when (bundle.getInt("KEY_RESULT")) {
                // Any other result code is ignored and leaves this screen open.
                GoodsAddedFragment.RESULT_CODE_ADD_GOODS -> {
                    onBackPressed()
                }
                GoodsAddedFragment.RESULT_CODE_GO_TO_LIST -> {
                    router.goBackToWritingOffList()
                }
            }
        }
        GoodsAddedFragment.newInstance(REQUEST_CODE_GOODS_ADDED).show(childFragmentManager, GoodsAddedFragment.TAG)
    }

    companion object {

        val TAG: String = GoodsInfoFragment::class.java.simpleName
        private const val KEY_SAP = "keySap"
        private const val KEY_LOCAL_CODE = "keyLocalCode"
        private const val REQUEST_CODE_REASON = "REQUEST_CODE_REASON"
        private const val REQUEST_CODE_GOODS_ADDED = "REQUEST_CODE_GOODS_ADDED"

        /**
         * This is the way to create the fragment, because the lazy argument delegates read sap and
         * localCode from the bundle set here.
         */
        fun newInstance(sap: String, localCode: String) = GoodsInfoFragment().apply {
            arguments = bundleOf(
                KEY_SAP to sap,
                KEY_LOCAL_CODE to localCode
            )
        }
    }
}
