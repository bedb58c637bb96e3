/*
 * Shows data-sync progress from SplashScreenViewModel and then leaves the splash screen once the
 * view model says where to go. The syncState observer sets the status text and shows the retry
 * button only after a failure. Two event streams replace the screen, through the injected router,
 * with either store selection or order selection. The retry button simply calls runSync again.
 * Every observer is tied to viewLifecycleOwner, so none of them touch the binding after the view
 * is destroyed.
 */
package ru.privitro.wrs.acceptancegoods.ui.splashScreen

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.privitro.wrs.acceptancegoods.R
import ru.privitro.wrs.acceptancegoods.common.AcceptanceGoodsRouter
import ru.privitro.wrs.acceptancegoods.databinding.FragmentSplashScreenBinding
import ru.privitro.wrs.acceptancegoods.domain.model.SyncState
import ru.privitro.wrs.acceptancegoods.selectorder.presentation.ui.SelectOrderFragment
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.orgstruct.ui.selectStore.SelectStoreFragment

class SplashScreenFragment : Fragment(R.layout.fragment_splash_screen) {

    /**
     * The binding wraps the view already inflated from fragment_splash_screen, which is passed to
     * the Fragment constructor, so it is only valid between onViewCreated and view destruction.
     */
    private val binding by viewBinding(FragmentSplashScreenBinding::bind)

    private val router: AcceptanceGoodsRouter by inject()

    private val viewModel by viewModel<SplashScreenViewModel>()

    companion object {
        // Holds the simple class name, "SplashScreenFragment".
        val TAG: String = SplashScreenFragment::class.java.simpleName
        fun newInstance() = SplashScreenFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.syncState.observe(viewLifecycleOwner) {
            // Retry is visible only while the state equals Failed, so a new Loading or Success
            // state hides it again.
            binding.btnPositive.isVisible = (it == SyncState.Failed)

            when (it) {
                is SyncState.Loading -> {
                    // Each sync step maps to its own message, and any step not listed falls back
                    // to the default text.
                    val text = when (it.data) {
                        SplashScreenViewModel.Companion.SyncStep.SHOPS -> getString(R.string.ag_sync_step_shops)
                        SplashScreenViewModel.Companion.SyncStep.REASONS -> getString(R.string.ag_sync_step_reasons)
                        SplashScreenViewModel.Companion.SyncStep.RULES -> getString(R.string.ag_sync_step_reasons)
                        SplashScreenViewModel.Companion.SyncStep.CLEARING -> getString(R.string.ag_sync_step_clearing)
                        SplashScreenViewModel.Companion.SyncStep.OFFLINE -> getString(R.string.ag_sync_step_offline)
                        else -> getString(R.string.ag_sync_step_default)
                    }
                    binding.tvSyncState.text = text
                }
                is SyncState.Failed -> binding.tvSyncState.text = getString(R.string.ag_sync_step_error)
                is SyncState.Success -> binding.tvSyncState.text = getString(R.string.ag_sync_step_success)
            }
        }

        // The event payload is passed as the second argument to SelectStoreFragment.newInstance,
        // between the screen title and the flag true.
        viewModel.goToSelectShopsEvent.observe(viewLifecycleOwner, EventObserver {
            // If the fragment is no longer attached, activity is null and the navigation is
            // skipped. Inside run, the receiver is the activity, which is why getString is
            // qualified with the fragment.
            activity?.run {
                router.goNext(
                    supportFragmentManager,
                    R.id.container,
                    SelectStoreFragment.newInstance(
                        this@SplashScreenFragment.getString(R.string.ag_acceptance_goods_title),
                        it,
                        true
                    ),
                    false
                )
            }
        })

        // The payload must carry sap and locality, which are the two values SelectOrderFragment
        // needs.
        viewModel.goToOrdersEvent.observe(viewLifecycleOwner, EventObserver {
            activity?.run {
                router.goNext(
                    supportFragmentManager,
                    R.id.container,
                    SelectOrderFragment.newInstance(it.sap, it.locality),
                    false
                )
            }
        })

        binding.btnPositive.setOnClickListener {
            // Restarting the sync makes the syncState observer above update the text and button
            // visibility again.
            viewModel.runSync()
        }
    }
}
