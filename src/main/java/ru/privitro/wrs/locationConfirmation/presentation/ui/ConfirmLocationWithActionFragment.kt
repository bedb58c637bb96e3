/*
 * Shows a full-screen dialog with a map of a shop and the user's position, and lets the user
 * confirm that they are at the shop. The caller builds it with newInstance; its argument bundle is
 * parsed lazily into Args, which also supplies the view model's parameters. Screen state from the
 * view model is collected while the dialog is started and drawn into the title, the buttons and
 * the map markers. One-off events show a snackbar or the GPS dialog, or deliver the confirmed
 * coordinates as a fragment result and close the dialog. Cancelling also sends a result, with
 * fixed coordinates and a false flag, and callers read the coordinates back through getLocation.
 */
package ru.privitro.wrs.locationConfirmation.presentation.ui

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.core.util.CustomSnackbar
import ru.privitro.wrs.core.util.PermissionUtils
import ru.privitro.wrs.core.util.recordException
import ru.privitro.wrs.core.util.showMessageDialogFragment
import ru.privitro.wrs.locationConfirmation.R
import ru.privitro.wrs.locationConfirmation.databinding.LocConfFragmentConfirmLocationWithActionBinding
import ru.privitro.wrs.locationConfirmation.domain.model.ConfirmShop
import ru.privitro.wrs.locationConfirmation.domain.model.LocationDto
import ru.privitro.wrs.locationConfirmation.presentation.events.ConfirmLocationScreenEvent
import ru.privitro.wrs.locationConfirmation.presentation.state.ConfirmLocationWithActionScreenState
import ru.privitro.wrs.locationConfirmation.presentation.ui.maps.MapController
import ru.privitro.wrs.locationConfirmation.presentation.ui.maps.YandexMapController
import ru.privitro.wrs.locationConfirmation.presentation.viewmodel.ConfirmLocationWithActionViewModel

class ConfirmLocationWithActionFragment: DialogFragment() {

    private var _binding: LocConfFragmentConfirmLocationWithActionBinding? = null
    /**
     * requireNotNull throws IllegalArgumentException outside the span from onCreateView to
     * onDestroyView, because _binding is null there.
     */
    private val binding get() = requireNotNull(_binding)

    /**
     * Stays null until onViewCreated, so the safe calls in onStart and onStop do nothing before
     * the map exists.
     */
    private var mapController: MapController? = null

    /**
     * Evaluated on first use. requireArguments throws if no bundle was set. A missing numeric key
     * reads as 0, the finish flag as false, and a missing name as "".
     */
    private val args: Args by lazy {
        val args = requireArguments()

        Args (
            shopLatitude = args.getDouble(SHOP_LAT),
            shopLongitude = args.getDouble(SHOP_LNG),
            shopName = args.getString(SHOP_NAME) ?: "",
            mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On API 33 and later the typed overload is used; older levels cast the deprecated
                // result. A null or absent mode becomes MODE_BLOCKING in either case.
                args.getSerializable(MODE, LocationDto.Mode::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getSerializable(MODE) as? LocationDto.Mode
            } ?: LocationDto.Mode.MODE_BLOCKING,
            actionBtnText = args.getInt(ACTION_BUTTON_TEXT),
            titleWarning = args.getInt(TITLE_WARNING),
            titleBlocking = args.getInt(TITLE_BLOCKING),
            isFinishChecklist = args.getBoolean(IS_FINISH_CHECKLIST_KEY, false)
        )
    }

    /**
     * The Koin factory runs when viewModel is first accessed, and it reads args at that point.
     */
    private val viewModel: ConfirmLocationWithActionViewModel by viewModel {
        parametersOf(ConfirmShop(
            args.shopLatitude,
            args.shopLongitude,
            args.shopName
        ), args.mode, args.isFinishChecklist)
    }

    /**
     * Created on first use. Its only button opens the system location settings, and onStart
     * refreshes the location when the user comes back.
     */
    private val gpsDialog: androidx.appcompat.app.AlertDialog by lazy {
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.loc_conf_turn_on_gps_to_start_session))
            .setPositiveButton(getString(R.string.loc_conf_location_alert_action)) { _, _ ->
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            .create()
    }

    private val settingsDialog: androidx.appcompat.app.AlertDialog by lazy {
        PermissionUtils.createLocationSettingsDialog(requireContext())
    }

    /**
     * Registered as a field initialiser because the Activity Result API requires registration
     * before the fragment is created.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->

            when {
                // Only the coarse entry is checked, so a grant of coarse location with fine
                // location denied still counts as success. An empty result map also takes this
                // branch.
                permissions.isEmpty() || permissions[Manifest.permission.ACCESS_COARSE_LOCATION] == true -> {
                    showSnack(R.string.loc_conf_necessary_permissions_granted)
                    viewModel.updateLocation()
                }

                else -> {
                    // Any throwable from showing the dialog goes to recordException, and the
                    // callback then returns without further action.
                    try {
                        if (!settingsDialog.isShowing) {
                            settingsDialog.show()
                        }
                    } catch (e: Throwable) {
                        recordException(e)
                    }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must be called before the dialog is built, which happens after onCreate.
        setStyle(STYLE_NORMAL, R.style.loc_conf_full_screen_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LocConfFragmentConfirmLocationWithActionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If a rationale is due, a hint is shown along with the request. The system
        // dialog is requested only while coarse location is still denied.
        binding.btnActualLocation.setOnClickListener {
            when {
                // This branch is tested first, so after an earlier denial the user sees the hint
                // before the system request. If the user has denied it for good, the next branch's
                // request returns denied at once, and the callback then shows settingsDialog.
                shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION) -> {
                    showSnack(R.string.loc_conf_grant_location_permissions)
                    requestPermissionLauncher.launch(
                        arrayOf(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    )
                }
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED -> {
                    requestPermissionLauncher.launch(
                        arrayOf(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    )
                }
                else -> {
                    // Permission is already held, so the location is refreshed directly.
                    viewModel.updateLocation()
                }
            }
        }

        // Sets the initial title and button text before the first state arrives; renderState
        // overwrites both.
        binding.title.text = getString(args.titleBlocking)
        binding.btnAction.text = getString(args.actionBtnText)
        binding.btnAction.setOnClickListener {
            viewModel.confirmLocation()
        }

        mapController = YandexMapController(requireContext())
        binding.mapContainer.addView(mapController?.mapView)
        // Centres the map on fixed coordinates until renderState places the markers and zooms to
        // them.
        mapController?.moveTo(55.753056, 37.621077)

        // Both collectors read binding and viewModel, so they start only after the binding and the
        // map exist.
        initState()
        initEvents()
    }

    override fun onStart() {
        super.onStart()
        mapController?.onStart()
        // The dialog's window exists by onStart, so the full-screen size is applied here.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )

        // Runs on each start, which also covers a return from the settings screens opened by
        // either dialog.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            viewModel.updateLocation()
        }

    }

    override fun onStop() {
        super.onStop()
        mapController?.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both dialogs are closed while their context is still valid, before the binding is
        // released.
        gpsDialog.dismiss()
        settingsDialog.dismiss()
        _binding = null
    }

    /**
     * Cancel covers back presses and outside touches. A call to dismiss() after confirmation does
     * not trigger onCancel, so this false result never replaces the confirmed one.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        setFragmentResult(
            CONFIRM_LOCATION_DIALOG_REQUEST_KEY,
            bundleOf(
                RESPONSE_LAT_KEY to 55.753056,
                RESPONSE_LNG_KEY to 37.621077,
                RESPONSE_RESULT_KEY to false
            )
        )
    }

    private fun initState() {
        // repeatOnLifecycle stops collection when the view drops below STARTED and restarts it on
        // the next start. collectLatest drops a pending render when a newer state arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.screenState.collectLatest { state ->
                    renderState(state)
                }
            }
        }
    }

    private fun initEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.confirmLocationEvents.collectLatest { event ->
                    when (event) {
                        is ConfirmLocationScreenEvent.ShowMessage -> {
                            showSnack(event.messageResId)
                        }
                        ConfirmLocationScreenEvent.ShowGpsDisabledDialog -> {
                            try {
                                if (!gpsDialog.isShowing) {
                                    gpsDialog.show()
                                }
                            } catch(e: Throwable) {
                                recordException(e)
                            }
                        }
                        is ConfirmLocationScreenEvent.LocationConfirmed -> {
                            // The pair's first value is the latitude and its second the longitude,
                            // which matches the keys getLocation reads. The result is set before
                            // dismiss closes the dialog.
                            setFragmentResult(
                                CONFIRM_LOCATION_DIALOG_REQUEST_KEY,
                                bundleOf(
                                    RESPONSE_LAT_KEY to event.latLng.first,
                                    RESPONSE_LNG_KEY to event.latLng.second,
                                    RESPONSE_RESULT_KEY to true
                                )
                            )
                            dismiss()
                        }
                    }
                }
            }
        }
    }

    private fun renderState(state: ConfirmLocationWithActionScreenState) {
        // This visibility and the text set below hold only for an out-of-range state in blocking
        // mode. Warning mode and the in-range branch both force the button visible with the
        // positive-button text.
        binding.confirmLocationProgress.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        binding.btnAction.visibility = if (state.isActionButtonVisible) View.VISIBLE else View.GONE

        binding.btnAction.text = getString(state.actionButtonTextRes)

        // Example: isOutOfRange with MODE_WARNING shows titleWarning, the location button and a
        // visible action button. The same state in MODE_BLOCKING shows titleBlocking and keeps the
        // button visibility from state.
        if (state.isOutOfRange) {
            binding.title.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.loc_conf_color_title_background))
            // Light text on the dark title; in range below, dark text on the light one.
            binding.title.setTextColor(ContextCompat.getColor(requireContext(), R.color.loc_conf_color_action_button_background))
            binding.btnActualLocation.visibility = View.VISIBLE
            when (state.mode) {
                LocationDto.Mode.MODE_BLOCKING -> {
                    binding.title.text = getString(args.titleBlocking)
                }
                LocationDto.Mode.MODE_WARNING -> {
                    binding.title.text = getString(args.titleWarning)
                    binding.btnAction.visibility = View.VISIBLE
                    binding.btnAction.text = getString(R.string.loc_conf_alert_positive_button)
                }
            }
        }
        else {
            // The in-range colours are the same two resources as the out-of-range ones, with
            // background and text swapped.
            binding.title.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.loc_conf_color_action_button_background))
            binding.title.setTextColor(ContextCompat.getColor(requireContext(), R.color.loc_conf_color_title_background))
            // The shop name comes from state, not from args, and is formatted into the string
            // resource.
            binding.title.text = getString(R.string.loc_conf_checklist_start_shop, state.shopName)
            binding.btnActualLocation.visibility = View.GONE
            binding.btnAction.visibility = View.VISIBLE
            binding.btnAction.text = getString(R.string.loc_conf_alert_positive_button)
        }

        // The user marker is drawn only once a location is known, while the shop marker and the
        // zoom are refreshed on every render.
        state.userLatLng?.let { updateUserMarker(it, state.acceptableRange) }
        updateShopMarker(state.shopLatLng, state.shopName)
        zoomToMarkers()
    }

    private fun updateUserMarker(pair: Pair<Double, Double>, acceptableRange: Int) {
        mapController?.setUserLocation(pair.first, pair.second, acceptableRange)
    }

    private fun updateShopMarker(pair: Pair<Double, Double>, shopName: String) {
        mapController?.setShopLocation(pair.first, pair.second, shopName)
    }

    private fun zoomToMarkers() {
        mapController?.zoomToShopAndUser()
    }

    /**
     * Does nothing once the view is gone. The callback passed to the snackbar shows the same
     * message in a dialog fragment.
     */
    private fun showSnack(@StringRes messageResId: Int) {
        getView()?.run {
            val message = requireContext().getString(messageResId)
            CustomSnackbar.show(this, message, {
                showMessageDialogFragment(message)
            })
        }
    }

    /**
     * Holds the parsed arguments. The three Int fields are string resource ids that are resolved
     * with getString.
     */
    private data class Args (
        val shopLatitude: Double,
        val shopLongitude: Double,
        val shopName: String,
        val mode: LocationDto.Mode,
        @StringRes val actionBtnText: Int,
        @StringRes val titleWarning: Int,
        @StringRes val titleBlocking: Int,
        val isFinishChecklist: Boolean
    )

    companion object {
        @JvmField
        val TAG_FRAGMENT: String = ConfirmLocationWithActionFragment::class.java.simpleName
        private const val SHOP_LAT = "SHOP_LAT"
        private const val SHOP_LNG = "SHOP_LNG"
        private const val SHOP_NAME = "SHOP_NAME"
        private const val MODE = "MODE"
        private const val ACTION_BUTTON_TEXT = "ACTION_BUTTON_TEXT"
        private const val TITLE_WARNING = "TITLE_WARNING"
        private const val TITLE_BLOCKING = "TITLE_BLOCKING"
        private const val IS_FINISH_CHECKLIST_KEY = "IS_FINISH_CHECKLIST_KEY"

        /**
         * The request key and the result flag key are public, but the coordinate keys are private,
         * so callers read the coordinates only through getLocation.
         */
        const val CONFIRM_LOCATION_DIALOG_REQUEST_KEY = "CONFIRM_LOCATION_DIALOG_REQUEST_KEY"
        private const val RESPONSE_LAT_KEY = "RESPONSE_LAT_KEY"
        private const val RESPONSE_LNG_KEY = "RESPONSE_LNG_KEY"
        const val RESPONSE_RESULT_KEY = "RESPONSE_RESULT_KEY"

        /**
         * A null mode is stored as null and later read as MODE_BLOCKING. A null isFinishChecklist
         * makes getBoolean return its default of false.
         */
        @JvmStatic
        fun newInstance(
            shopLatitude: Double,
            shopLongitude: Double,
            shopName: String,
            mode: LocationDto.Mode? = null,
            @StringRes actionBtnText: Int,
            @StringRes titleWarning: Int,
            @StringRes titleBlocking: Int,
            isFinishChecklist: Boolean? = false
        ): ConfirmLocationWithActionFragment {
            val args = bundleOf(
                SHOP_LAT to shopLatitude,
                SHOP_LNG to shopLongitude,
                SHOP_NAME to shopName,
                MODE to mode,
                ACTION_BUTTON_TEXT to actionBtnText,
                TITLE_WARNING to titleWarning,
                TITLE_BLOCKING to titleBlocking,
                IS_FINISH_CHECKLIST_KEY to isFinishChecklist
            )
            return ConfirmLocationWithActionFragment().apply { arguments = args }
        }

        /**
         * Missing keys fall back to the same fixed coordinates that onCancel sends. The success
         * flag is not read here; callers check RESPONSE_RESULT_KEY themselves.
         */
        @JvmStatic
        fun getLocation(bundle: Bundle) = Result(
            bundle.getDouble(RESPONSE_LAT_KEY, 55.753056),
            bundle.getDouble(RESPONSE_LNG_KEY, 37.621077)
        )
    }

    /**
     * Holds the latitude and longitude that getLocation reads from a result bundle.
     */
    data class Result(val latitude: Double, val longitude: Double)
}
