/*
 * Hosts a multi-step car registration wizard and shows one child fragment per step. The arguments
 * from newInstance become Koin parameters for RegisterCarHostViewModel. The activity-scoped
 * SuppliesViewModel decides whether the step bar has two or four steps. Taps on the step bar go to
 * the view model, and its selectedStep LiveData drives changeStep, so the screen switches steps
 * only in response to view-model state. The toolbar becomes the support action bar, its Up button
 * acts as back, and a back-to-main event finishes the activity through the router.
 */
package ru.privitro.wrs.supplies.ui.registerCar

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.util.enableEdgeToEdgeForToolbar
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.supplies.R
import ru.privitro.wrs.supplies.common.SuppliesRouter
import ru.privitro.wrs.supplies.databinding.SupFragmentRegisterCarHostBinding
import ru.privitro.wrs.supplies.domain.interactors.RegistrationsInteractor
import ru.privitro.wrs.supplies.ui.SuppliesViewModel
import ru.privitro.wrs.supplies.ui.registerCar.stepCarInfo.StepCarInfoFragment
import ru.privitro.wrs.supplies.ui.registerCar.stepPallets.StepPalletsFragment
import ru.privitro.wrs.supplies.ui.registerCar.stepSelectSupplies.StepSelectSuppliesFragment
import ru.privitro.wrs.supplies.ui.registerCar.stepTimesheet.StepTimesheetFragment

class RegisterCarHostFragment : Fragment(R.layout.sup_fragment_register_car_host) {

    private val activityViewModel: SuppliesViewModel by activityViewModels()
    /**
     * The lambda runs on the first access to viewModel and throws if the fragment was created
     * without the sap argument.
     */
    private val viewModel: RegisterCarHostViewModel by viewModel {
        val sap = arguments?.getString(ARG_SAP)
            ?: throw IllegalArgumentException("Use newInstance() fun!")
        // newInstance always stores an id and uses EMPTY_REGISTRATION_ID when none is given, so a
        // new registration reaches the view model as that value rather than null.
        val id = arguments?.getLong(ARG_REGISTRATION_ID)
        parametersOf(sap, id)
    }
    private val router: SuppliesRouter by inject()
    private val binding by viewBinding(SupFragmentRegisterCarHostBinding::bind)

    companion object {
        private const val ARG_SAP = "ARG_SAP"
        private const val ARG_REGISTRATION_ID = "ARG_REGISTRATION_ID"
        // These are the step counts for the step bar, chosen by activityViewModel.isRC: four for a
        // shop, two for RC.
        private const val STEPS_COUNT_FOR_SHOP = 4
        private const val STEPS_COUNT_FOR_RC = 2


        fun newInstance(sap: String, registrationId: Long? = null) =
            RegisterCarHostFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_SAP, sap)
                    // putLong takes a primitive, so a null id is stored as the
                    // EMPTY_REGISTRATION_ID constant.
                    putLong(ARG_REGISTRATION_ID, registrationId ?: RegisterCarHostViewModel.EMPTY_REGISTRATION_ID)
                }
            }

        val TAG: String = RegisterCarHostFragment::class.java.simpleName
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tying the provider to viewLifecycleOwner removes it when the view is destroyed. It adds
        // no items and handles only the Up arrow.
        requireActivity()
            .addMenuProvider(object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) = Unit

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
                    if (menuItem.itemId == android.R.id.home) {
                        // This makes Up behave exactly like the system back action, including any
                        // callbacks registered on the dispatcher.
                        activity?.onBackPressedDispatcher?.onBackPressed()
                        true
                    } else {
                        false
                    }
            }, viewLifecycleOwner)

        // This runs before the subtitle observer is attached, so the subtitle lands on this
        // fragment's toolbar.
        setupToolbar()

        if (activityViewModel.isRC) {
            binding.stepsView.initSteps(STEPS_COUNT_FOR_RC)
        } else {
            binding.stepsView.initSteps(STEPS_COUNT_FOR_SHOP)
        }

        // A tap only asks the view model to select a step; the visible step changes when
        // selectedStep emits.
        binding.stepsView.actionClick = {
            viewModel.selectStep(it)
        }

        viewModel.toolbarSubtitle
            .observe(viewLifecycleOwner) {
                (activity as? AppCompatActivity)?.supportActionBar?.subtitle = it
            }

        viewModel.stepsState
            .observe(viewLifecycleOwner) { state ->
                binding.stepsView.setState(state)
            }

        // A step value that matches none of the four constants leaves the current child fragment
        // in place.
        viewModel.selectedStep
            .observe(viewLifecycleOwner) { state ->
                when (state) {
                    RegistrationsInteractor.STEP_SELECT_SUPPLIES -> {
                        changeStep(StepSelectSuppliesFragment.newInstance())
                    }

                    RegistrationsInteractor.STEP_CAR_INFO -> {
                        changeStep(StepCarInfoFragment.newInstance())
                    }

                    RegistrationsInteractor.STEP_TIMESHEET -> {
                        changeStep(StepTimesheetFragment.newInstance())
                    }

                    RegistrationsInteractor.STEP_PALLETS -> {
                        changeStep(StepPalletsFragment.newInstance())
                    }
                }
            }

        viewModel.backToMainPageEvent
            .observe(viewLifecycleOwner, EventObserver { model ->
                activity?.let {
                    router.finish(it)
                }
            })

        (binding.toolbar.materialToolbar).also { toolbar ->
            enableEdgeToEdgeForToolbar(toolbar)
        }
    }


    /**
     * replace removes the previous step fragment from the child container. The four animators are,
     * in order, enter, exit, pop-enter and pop-exit.
     */
    private fun changeStep(fragment: Fragment) {
        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                android.R.animator.fade_in,
                android.R.animator.fade_out,
                android.R.animator.fade_in,
                android.R.animator.fade_out
            )
            .replace(binding.registerCarContainer.id, fragment)
            .commit()
    }

    /**
     * The support action bar exists only after setSupportActionBar, so the title and Up settings
     * must follow it.
     */
    private fun setupToolbar() {
        (activity as? AppCompatActivity)?.let { appCompatActivity ->
            appCompatActivity.setSupportActionBar(binding.toolbar.materialToolbar)

            appCompatActivity.supportActionBar?.apply {
                setTitle(getString(R.string.supplies_register_supplies_title))
                setHomeButtonEnabled(true)
                setDisplayHomeAsUpEnabled(true)
            }
        }
    }


}
