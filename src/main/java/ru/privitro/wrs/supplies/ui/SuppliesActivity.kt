/*
 * Hosts the supplies flow in one container and routes between its screens. The view model drives
 * all navigation through events that the activity passes to the router, and it also reports
 * progress state. The first screen is a splash that is shown only when the container is empty.
 * Picking a store on the store selection screen sends the store's sap to the view model. The Back
 * button is handled by the router.
 */
package ru.privitro.wrs.supplies.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.privitro.wrs.core.data.model.Language
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.util.ReAuthLifecycleObserver
import ru.privitro.wrs.core.util.enableEdgeToEdgeForActivityBottom
import ru.privitro.wrs.orgstruct.domain.model.ui.SelectedStore
import ru.privitro.wrs.orgstruct.ui.selectStore.SelectStoreFragment
import ru.privitro.wrs.supplies.R
import ru.privitro.wrs.supplies.common.SuppliesRouter
import ru.privitro.wrs.supplies.databinding.SuppliesActivityBinding
import ru.privitro.wrs.supplies.ui.localRegistartions.RegistrationsFragment
import ru.privitro.wrs.supplies.ui.registerCar.RegisterCarHostFragment
import ru.privitro.wrs.supplies.ui.splashScreen.SplashScreenFragment

/**
 * Точка входа во флоу модуля 'поставки'
 */
internal class SuppliesActivity: AppCompatActivity(), SelectStoreFragment.OnStoreSelectedListener {

    /**
     * Set in onCreate and cleared in onDestroy, so the binding accessor throws if it is used
     * outside that window.
     */
    private var _binding: SuppliesActivityBinding? = null
    private val binding get() = _binding!!

    private val viewModel: SuppliesViewModel by viewModel()
    private val router: SuppliesRouter by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = SuppliesActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Language.updateResources(this, viewModel.getAppLanguage())
        lifecycle.addObserver(ReAuthLifecycleObserver())
        // Pushes the registrations list with the event payload onto the back stack.
        viewModel.goToRegistrationsEvent.observe(this, EventObserver {
            router.goNext(
                supportFragmentManager,
                R.id.container,
                RegistrationsFragment.newInstance(it),
                addToBackStack = true
            )
        })
        // Pushes the list first and then the car registration host, both onto the back stack, so
        // Back from registration lands on the list.
        viewModel.goToNewRegistrationEvent.observe(this, EventObserver {
            router.goNext(
                supportFragmentManager,
                R.id.container,
                RegistrationsFragment.newInstance(it),
                addToBackStack = true
            )
            router.goNext(
                supportFragmentManager,
                R.id.container,
                RegisterCarHostFragment.newInstance(it),
                addToBackStack = true
            )
        })
        // Drops touches while another window covers the content, so overlays cannot pass taps
        // through to it.
        findViewById<View>(android.R.id.content)?.rootView?.filterTouchesWhenObscured = true
        initScreenState()
        initEvents()
        enableEdgeToEdgeForActivityBottom(window, binding.root)
    }

    private fun initScreenState(){
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so the progress view is never
            // updated while the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.activityScreenState.collect {
                    binding.suppliesActivityProgress.visibility =
                        if (it) View.VISIBLE else View.GONE
                }
            }
        }
    }

    private fun initEvents(){
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED){
                viewModel.openSplashScreenEvent.collect{
                    // A false value means no splash is requested.
                    if (!it) return@collect
                    // After recreation the restored fragment is already in the container, so this
                    // check keeps a second splash from being added over it.
                    if (supportFragmentManager.findFragmentById(R.id.container) == null) {
                        router.goNext(
                            supportFragmentManager,
                            R.id.container,
                            SplashScreenFragment.newInstance(),
                            addToBackStack = false
                        )
                    }
                }
            }
        }
    }

    override fun onStoreSelected(store: SelectedStore) {
        // Only the store's sap reaches the view model, which then emits a navigation event.
        viewModel.goToNextScreen(store.sap)
    }

    /**
     * super is not called, so the router alone decides whether to pop a screen or leave.
     */
    @Suppress("deprecation")
    override fun onBackPressed() {
        router.goBack(supportFragmentManager, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropped after super so views from the destroyed layout are not held.
        _binding = null
    }
}
