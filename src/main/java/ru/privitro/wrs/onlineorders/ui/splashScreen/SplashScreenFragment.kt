/*
 * Shows a startup screen and leaves the choice of destination to SplashScreenViewModel, which
 * emits one of two navigation events. onViewCreated subscribes to both with viewLifecycleOwner, so
 * the observers stop when the view is destroyed. Either event makes the injected router open the
 * next fragment in the activity's container: store selection, or the order list for a chosen
 * store.
 */
package ru.privitro.wrs.onlineorders.ui.splashScreen

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.onlineorders.R
import ru.privitro.wrs.onlineorders.common.OnlineOrdersRouter
import ru.privitro.wrs.onlineorders.databinding.OoFragmentSplashScreenBinding
import ru.privitro.wrs.onlineorders.ui.orders.OrdersFragment
import ru.privitro.wrs.orgstruct.ui.selectStore.SelectStoreFragment

@SuppressLint("CustomSplashScreen")
class SplashScreenFragment : Fragment(R.layout.oo_fragment_splash_screen) {

	private val binding by viewBinding { OoFragmentSplashScreenBinding.bind(it) }

	private val router by inject<OnlineOrdersRouter>()

	private val viewModel: SplashScreenViewModel by viewModel()

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The event payload is passed through unchanged as the store screen's needUpdate flag.
		viewModel.goToSelectShopsEvent.observe(viewLifecycleOwner, EventObserver {
			// If the fragment is no longer attached there is no activity, so the event is dropped
			// without navigating.
			activity?.let { activity ->
				router.goNext(
					activity.supportFragmentManager, R.id.container,
					SelectStoreFragment.newInstance(
						title = getString(R.string.oo_pickup_title),
						needUpdate = it,
						internalToolbar = true), false
				)
			}
		})

		// The payload supplies the store's sap code and its locality, which the order list
		// receives as the shop name.
		viewModel.goToOrdersEvent.observe(viewLifecycleOwner, EventObserver {
			activity?.let { activity ->
				router.goNext(
					activity.supportFragmentManager, R.id.container,
					OrdersFragment.newInstance(sap = it.sap, shopName = it.locality), false
				)
			}
		})
	}

	companion object {
		fun newInstance() = SplashScreenFragment()
		/**
		 * Holds the class's simple name, "SplashScreenFragment".
		 */
		val TAG = SplashScreenFragment::class.java.simpleName
	}
}
