/*
 * Shows a list from the view model's Result stream. While loading it shows a progress bar. On
 * success it shows either the list or a not-found label. On failure it hides the layout and sends
 * a message resource to the view model. The view model sends that message back as a one-shot
 * event, which is shown as a Toast. The adapter belongs to the fragment instance, not the view.
 * onDestroyView detaches it from the RecyclerView.
 */
package ru.privitro.goodinfo.ui.availabilityShop

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import java.net.UnknownHostException
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.HttpException
import ru.privitro.goodinfo.R
import ru.privitro.goodinfo.databinding.FragmentAvailabilityShopBinding
import ru.privitro.goodinfo.domain.models.Result
import ru.privitro.goodinfo.ui.availabilityShop.adapter.AvailabilityShopAdapter
import ru.privitro.goodinfo.ui.base.BaseFragment
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.util.viewBinding

class AvailabilityShopFragment : BaseFragment(R.layout.fragment_availability_shop) {

    private val binding by viewBinding(FragmentAvailabilityShopBinding::bind)

    private val viewModel: AvailabilityShopViewModel by viewModel()

    /**
     * Created once per fragment, so it outlives each view. onDestroyView clears the RecyclerView's
     * reference to it.
     */
    private val adapter = AvailabilityShopAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvAvailability.adapter = adapter

        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed. A
        // null result is skipped.
        viewModel.getAvailabilityShop().observe(viewLifecycleOwner, Observer { availabilityShop ->
            availabilityShop?.let { result ->
                when (result) {
                    is Result.Loading -> {
                        // Loading only shows the progress bar. The availability layout keeps
                        // whatever visibility it had before.
                        binding.progressBar.visibility = View.VISIBLE
                    }
                    is Result.Success -> {
                        binding.progressBar.visibility = View.GONE
                        binding.availabilityLayout.visibility = View.VISIBLE

                        // A null list and an empty list both show the not-found label. submitList
                        // is called only for a non-empty list.
                        if (result.data.isNullOrEmpty()) {
                            binding.rvAvailability.visibility = View.GONE
                            binding.tvAvailabilityNotFound.visibility = View.VISIBLE
                        } else {
                            binding.tvAvailabilityNotFound.visibility = View.GONE
                            binding.rvAvailability.visibility = View.VISIBLE
                            adapter.submitList(result.data)
                        }
                    }
                    is Result.Error -> {
                        binding.progressBar.visibility = View.GONE
                        binding.availabilityLayout.visibility = View.GONE
                        // The exception type picks the message. UnknownHostException means the
                        // host name could not be resolved. Retrofit's HttpException means a
                        // non-2xx response. Any other failure gets the general message.
                        when (result.throwable) {
                            is UnknownHostException -> {
                                viewModel.showErrorDialog(R.string.goods_info_network_error_msg)
                            }
                            is HttpException -> {
                                viewModel.showErrorDialog(R.string.goods_info_common_server_error)
                            }
                            else -> {
                                viewModel.showErrorDialog(R.string.goods_info_occurred_error)
                            }
                        }
                    }
                }
            }
        })

        // The error travels through the view model rather than straight to a Toast. Whatever value
        // the event emits is passed directly to Toast.makeText.
        viewModel.getShowErrorEvent().observe(viewLifecycleOwner, EventObserver {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        })
    }

    override fun onDestroyView() {
        // A binding of its own: the delegate has already released its binding here, and reading it
        // would bind and keep this destroyed view.
        FragmentAvailabilityShopBinding.bind(requireView()).rvAvailability.adapter = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Creates the fragment with no arguments, so nothing is put into its Bundle.
         */
        fun newInstance(): AvailabilityShopFragment = AvailabilityShopFragment()
    }
}
