/*
 * Hosts the splash screen. It shows either a loading logo or a feature-not-supported message,
 * depending on the view model's state, and moves on to the application list when the view model
 * signals it. The view model runs the sync. This fragment only observes two LiveData streams with
 * its view lifecycle: one for the visible state and one for the navigation event that carries the
 * offline flag. The two buttons leave the screen. One finishes the hosting activity with
 * RESULT_OK, and the other hands finishing to the router.
 */
package ru.privitro.wrs.documentapplications.ui.splash_screen

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.documentapplications.R
import ru.privitro.wrs.documentapplications.common.DocumentApplicationsRouter
import ru.privitro.wrs.documentapplications.databinding.DaFragmentSplashScreenBinding
import ru.privitro.wrs.documentapplications.ui.application_list.DocumentApplicationListFragment
import ru.privitro.wrs.documentapplications.ui.common.SplashScreenViewState
import ru.privitro.wrs.documentapplications.util.viewBinding

@SuppressLint("CustomSplashScreen")
class SplashScreenFragment : Fragment(R.layout.da_fragment_splash_screen) {

    companion object {
        fun newInstance() = SplashScreenFragment()
    }

    private val binding by viewBinding(DaFragmentSplashScreenBinding::bind)

    private val router: DocumentApplicationsRouter by inject()

    private val viewModel: SplashScreenViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonSend.setOnClickListener {
            // Sets the result before finish so it reaches whatever started the activity.
            requireActivity().also { activity -> activity.setResult(Activity.RESULT_OK);activity.finish() }
        }

        binding.buttonBack.setOnClickListener {
            router.finish(requireActivity())
        }

        observe()
    }

    private fun observe() {
        // The flag is true when the sync failed and is passed straight to the list fragment.
        // activity?.let skips navigation if the fragment is no longer attached.
        viewModel.goToApplicationsEvent.observe(viewLifecycleOwner, EventObserver { isOffline ->
            activity?.let {
                router.goNext(
                    it.supportFragmentManager,
                    R.id.container,
                    DocumentApplicationListFragment.newInstance(isOffline),
                    false
                )
            }
        })

        val viewState = viewModel.viewState

        // Each state shows exactly one of the logo and the message, never both.
        viewState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SplashScreenViewState.Loading -> showLoading()
                is SplashScreenViewState.FeatureNotSupported -> showFeatureNotSupported()
            }
        }
    }

    private fun showLoading() {
        with(binding) {
            loadingLogo.isVisible = true
            featureNotSupported.isVisible = false
        }
    }

    private fun showFeatureNotSupported() {
        with(binding) {
            loadingLogo.isVisible = false
            featureNotSupported.isVisible = true
        }
    }
}
