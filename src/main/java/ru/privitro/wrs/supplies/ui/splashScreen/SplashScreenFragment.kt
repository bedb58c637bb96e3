/*
 * Shows the splash layout and turns three one-shot navigation events from the view model into
 * screen changes in the activity's container. The view model decides where to go; the fragment
 * only listens and hands the chosen screen to the router. The observers are bound to the view
 * lifecycle, so they are registered again each time the view is created.
 */
package ru.privitro.wrs.supplies.ui.splashScreen

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.orgstruct.ui.selectStore.SelectStoreFragment
import ru.privitro.wrs.supplies.R
import ru.privitro.wrs.supplies.common.SuppliesRouter
import ru.privitro.wrs.supplies.databinding.SupFragmentSplashScreenBinding
import ru.privitro.wrs.supplies.ui.localRegistartions.RegistrationsFragment
import ru.privitro.wrs.supplies.ui.registerCar.RegisterCarHostFragment

@SuppressLint("CustomSplashScreen")
class SplashScreenFragment : Fragment(R.layout.sup_fragment_splash_screen) {

    private val binding: SupFragmentSplashScreenBinding by viewBinding(SupFragmentSplashScreenBinding::bind)
    private val router: SuppliesRouter by inject()
    private val viewModel: SplashScreenViewModel by viewModel()

    companion object {
        val TAG: String = SplashScreenFragment::class.java.simpleName
        fun newInstance() = SplashScreenFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.goToSelectShopsEvent.observe(viewLifecycleOwner, EventObserver { isFirstLogin ->
            activity?.run {
                router.goNext(
                    supportFragmentManager, R.id.container,
                    SelectStoreFragment
                        .newInstance(this@SplashScreenFragment.getString(R.string.supplies_supplies_title), isFirstLogin, true),
                    false
                )
            }
        })

        // Opens the stored registrations list for the shop the event carries, keyed by its sap.
        viewModel.goToRegistrationsEvent.observe(viewLifecycleOwner, EventObserver { shop ->
            activity?.run {
                router.goNext(
                    supportFragmentManager, R.id.container,
                    RegistrationsFragment.newInstance(shop.sap),
                    false
                )
            }
        })

        // Opens two screens in a row for the same shop: first the registrations list, then the car
        // registration screen over it.
        viewModel.goToNewRegistrationEvent.observe(viewLifecycleOwner, EventObserver { shop ->
            activity?.run {
                router.goNext(
                    supportFragmentManager, R.id.container,
                    RegistrationsFragment.newInstance(shop.sap), false
                )

                // Unlike the other transitions, this call passes true as the last argument.
                router.goNext(
                    supportFragmentManager, R.id.container,
                    RegisterCarHostFragment.newInstance(shop.sap), true
                )
            }
        })
    }

}
