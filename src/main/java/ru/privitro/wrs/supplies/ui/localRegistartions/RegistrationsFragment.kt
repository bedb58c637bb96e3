/*
 * Shows the registrations for one sap value and lets the user open, delete or start a
 * registration. Adapter clicks and the new-registration button call the view model, which exposes
 * the list as LiveData and navigation as a one-shot event. The fragment observes both with
 * viewLifecycleOwner and opens RegisterCarHostFragment through SuppliesRouter. It must be built
 * with newInstance so that ARG_SAP exists before the view model is first used.
 */
package ru.privitro.wrs.supplies.ui.localRegistartions

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.util.enableEdgeToEdgeForToolbar
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.supplies.R
import ru.privitro.wrs.supplies.common.SuppliesRouter
import ru.privitro.wrs.supplies.databinding.SupFragmentRegistrationsBinding
import ru.privitro.wrs.supplies.ui.registerCar.RegisterCarHostFragment

class RegistrationsFragment : Fragment(R.layout.sup_fragment_registrations) {

    private val binding by viewBinding(SupFragmentRegistrationsBinding::bind)
    /**
     * The sap argument is read lazily, on first access to viewModel, and passed to the view
     * model's constructor. A fragment created without newInstance has no ARG_SAP and throws here.
     */
    private val viewModel: RegistrationsViewModel by viewModel {
        parametersOf(
            arguments?.getString(ARG_SAP) ?: throw IllegalArgumentException("Use newInstance() fun!")
        )
    }
    private val router: SuppliesRouter by inject()
    /**
     * The adapter is created with the fragment, not with its view, so the same instance is reused
     * each time the view is recreated.
     */
    private val adapter: RegistrationsAdapter = RegistrationsAdapter(
        onClick = { registration -> viewModel.onRegistrationClick(registration) },
        onDeleteClick = { registration -> viewModel.deleteItem(registration) }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registering with viewLifecycleOwner removes the provider when the view is destroyed, so
        // a recreated view does not stack duplicate providers. onCreateMenu adds no items, so the
        // provider only handles the toolbar's up arrow.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // The up arrow is turned into a back press, so it pops the back stack just like
                // the system back button. Returning false for other items leaves them to other
                // handlers.
                if (menuItem.itemId == android.R.id.home) {
                    activity?.onBackPressedDispatcher?.onBackPressed()
                    return true
                }
                return false
            }
        }, viewLifecycleOwner)

        with(binding) {
            setupToolbar()

            vEmptyList.tvNotFound.setText(R.string.supplies_empty_list)

            rvRegistrations.adapter = adapter

            btnNewRegistration.setOnClickListener {
                viewModel.startNewRegistration()
            }
        }

        with(viewModel) {
            // Each emission also toggles the placeholder: an empty list shows it, and one or more
            // items hide it.
            registrations.observe(viewLifecycleOwner) { registrations ->
                adapter.submitList(registrations)
                binding.vEmptyList.root.isVisible = registrations.isEmpty()
            }

            // The pair holds sap and a registration id; a null id comes from startNewRegistration.
            // activity?.let skips navigation while the fragment is detached, and addToBackStack
            // lets back return to this list.
            goToRegistrationEvent.observe(viewLifecycleOwner, EventObserver { (sapNumber, registrationId) ->
                activity?.let { hostActivity ->
                    router.goNext(
                        fm = hostActivity.supportFragmentManager,
                        containerId = R.id.container,
                        fragment = RegisterCarHostFragment.newInstance(
                            sap = sapNumber,
                            registrationId = registrationId
                        ),
                        addToBackStack = true
                    )
                }
            })
        }

        enableEdgeToEdgeForToolbar(binding.toolbar.materialToolbar)
    }

    override fun onDestroyView() {
        // Detaching the adapter before the view goes away leaves the fragment-scoped adapter with
        // no link to the destroyed RecyclerView.
        binding.rvRegistrations.adapter = null
        super.onDestroyView()
    }

    private fun setupToolbar() {
        (activity as? AppCompatActivity)?.apply {
            setSupportActionBar(binding.toolbar.materialToolbar)
            supportActionBar?.apply {
                title = getString(R.string.supplies_register_supplies_title)
                setHomeButtonEnabled(true)
                setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    companion object {
        val TAG = RegistrationsFragment::class.java.simpleName

        private const val ARG_SAP = "ARG_SAP"

        /**
         * This is the only code shown that puts ARG_SAP into the arguments.
         */
        fun newInstance(sap: String): RegistrationsFragment {
            return RegistrationsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_SAP, sap)
                }
            }
        }
    }
}
