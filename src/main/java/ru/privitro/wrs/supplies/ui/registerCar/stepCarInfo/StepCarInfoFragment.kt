/*
 * Shows the car-information step of a car registration flow, with a save button and a list of
 * supply rows built from the step view model's registration. The step view model is created with
 * the host view model taken from the parent fragment, so the two share registration state. The
 * host view model also receives this step's toolbar subtitle. When the step view model signals
 * that it is finished, a CompleteRegistrationFragment dialog opens in the parent fragment manager.
 */
package ru.privitro.wrs.supplies.ui.registerCar.stepCarInfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.supplies.R
import ru.privitro.wrs.supplies.databinding.SupFragmentStepCarInfoBinding
import ru.privitro.wrs.supplies.databinding.SuppliesItemSupplyInfoBinding
import ru.privitro.wrs.supplies.ui.SuppliesViewModel
import ru.privitro.wrs.supplies.ui.registerCar.RegisterCarHostViewModel
import ru.privitro.wrs.supplies.ui.registerCar.completeRegistration.CompleteRegistrationFragment

class StepCarInfoFragment : Fragment(R.layout.sup_fragment_step_car_info) {

    private val binding by viewBinding(SupFragmentStepCarInfoBinding::bind)
    private val activityViewModel: SuppliesViewModel by activityViewModels()
    /**
     * Scoped to the parent fragment rather than the activity, so every child step under the same
     * parent gets this one instance.
     */
    private val sharedViewModel: RegisterCarHostViewModel by activityViewModel(
        ownerProducer = { requireParentFragment() }
    )
    /**
     * Resolved lazily on first access. That access reads sharedViewModel and therefore needs the
     * parent fragment, so it must not happen before the fragment is attached.
     */
    private val viewModel by viewModel<StepCarInfoViewModel> {
        parametersOf(sharedViewModel)
    }

    companion object {
        val TAG = StepCarInfoFragment::class.java.simpleName

        fun newInstance(): StepCarInfoFragment = StepCarInfoFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            btnSave.apply {
                // isRC decides both the button label and the flag passed to onSaveClick(), so
                // the two always agree.
                text = if (activityViewModel.isRC) {
                    getString(R.string.supplies_sign)
                } else {
                    getString(R.string.supplies_next)
                }
                setOnClickListener {
                    viewModel.onSaveClick(activityViewModel.isRC)
                }
            }
        }
        viewModel.showFinishDialogEvent.observe(viewLifecycleOwner, EventObserver {
            // The tag lookup stops a second dialog from stacking on top of one that is already
            // showing, for example after a repeated finish event.
            if (parentFragmentManager.findFragmentByTag("TAG_COMPLETE_REGISTRATION") == null) {
                CompleteRegistrationFragment.newInstance()
                    .show(parentFragmentManager, "TAG_COMPLETE_REGISTRATION")
            }
        })
        sharedViewModel.setToolbarSubtitle(getString(R.string.supplies_car_info_subtitle))

        viewModel.registration.observe(viewLifecycleOwner) { registration ->
            with(binding) {
                // The observer runs on every registration update and again after the view is
                // recreated. Clearing the container first keeps the rows from piling up.
                tvSupplyInfo.removeAllViews()
                registration.supplies.forEach { supply ->
                    val supplyBinding =
                        SuppliesItemSupplyInfoBinding.inflate(
                            LayoutInflater.from(
                                context
                            ), null, false
                        )
                    supplyBinding.apply {
                        tvSupplyNumber.text =
                            getString(R.string.supplies_supply_number_date, supply.number, supply.date)
                        tvSupplyProvider.apply {
                            // An empty provider hides the row instead of leaving a blank line.
                            visibility = if (supply.provider.isNotEmpty()) View.VISIBLE else View.GONE
                            text = supply.provider
                        }
                        tvSupplySusInvoice.text = getString(R.string.supplies_supply_number_invoice, supply.invoiceNumber)
                        // Each row is newly inflated, so the else branch depends on the layout's
                        // default visibility and never sets it explicitly.
                        if (supply.orderNumber.isEmpty()) {
                            tvSupplyOrderNumber.visibility = View.GONE
                        } else {
                            tvSupplyOrderNumber.text =
                                getString(R.string.supplies_order_number, supply.orderNumber)
                        }
                        if (supply.registryInvoiceNumber.isEmpty()) {
                            tvRegistryInvoiceNumber.visibility = View.GONE
                        } else {
                            tvRegistryInvoiceNumber.text =
                                getString(R.string.supplies_registry, supply.registryInvoiceNumber)
                        }
                    }
                    tvSupplyInfo.addView(supplyBinding.root)
                }
                // The count comes from the list size, so three supplies format the string with 3.
                tvSupplyCount.text =
                    getString(R.string.supplies_supply_number, registration.supplies.size)
                tvCarInfo.text = registration.carInfo
                tvDriverInfo.text = registration.driverInfo
            }
        }
    }
}
