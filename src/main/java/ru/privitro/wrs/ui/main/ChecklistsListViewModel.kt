/*
 * Holds the main screen's state and runs its logout and deep-link flows, publishing results
 * through two LiveData streams: screenState for what the screen shows and navigationEvents for the
 * final logout. On creation it resets the creation-date filters, at most once per calendar day,
 * using the timestamp kept in AppSettings. Logout splits into a browser-based route, where the
 * screen state carries a logout path, and a direct route that removes the push token and then
 * clears user data. A returning intent either finishes the browser route or is passed on to the
 * screen as an intent/Uri pair.
 */
package ru.privitro.wrs.ui.main

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.util.Calendar

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.data.dao.FilterTaskDao
import ru.privitro.wrs.core.data.model.Language
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase
import ru.privitro.wrs.core.model.UsersRoleTabs
import ru.privitro.wrs.core.util.CustomTabsUtil
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.delegate.MetersDataDelegate
import ru.privitro.wrs.domain.firebase.FirebaseInteractor
import ru.privitro.wrs.domain.selectstore.usecases.SelectStoreUseCase
import ru.privitro.wrs.model.DatesFilterHelper
import ru.privitro.wrs.orgstruct.OrgStructDelegate
import ru.privitro.wrs.priceprinting.delegate.PricePrintingDelegate
import ru.privitro.wrs.reporting.ReportingDelegate
import ru.privitro.wrs.ui.main.domain.usecases.UpdateNotificationReadTimeUseCase
import ru.privitro.wrs.ui.main.presentation.state.MainActivityNavigationEvent
import ru.privitro.wrs.ui.main.presentation.state.MainActivityScreenState
import ru.privitro.wrs.writingoffgoods.WritingOffGoodsDelegate

public class ChecklistsListViewModel(
    private val selectStoreUseCase: SelectStoreUseCase,
    private val getAppLanguageUseCase: GetAppLanguageUseCase,
    private val checkNetworkAvailableUseCase: CheckNetworkAvailableUseCase,
    private val updateNotificationReadTimeUseCase: UpdateNotificationReadTimeUseCase,
    private val firebaseInteractor: FirebaseInteractor,
    //App Specific Db Access
    private val filterDao: FilterTaskDao,
    private val appSettings: AppSettings,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
): ViewModel() {

    /**
     * Optional and injected after construction; if it is never set, logout skips the geo-tracker
     * step without failing.
     */
    private var geoTrackerDelegate: GeoTrackerDelegate? = null

    /**
     * Starts from a default state, so observers get a value as soon as they subscribe.
     */
    private val _screenState = MutableLiveData(MainActivityScreenState())
    public val screenState: LiveData<MainActivityScreenState> = _screenState

    /**
     * Has no initial value, so nothing is delivered until a logout finishes.
     */
    private val _navigationEvents = MutableLiveData<MainActivityNavigationEvent>()
    public val navigationEvents: LiveData<MainActivityNavigationEvent> = _navigationEvents


    init {
        // Reset the creation date filters once per day
        viewModelScope.launch {
            // A stored time of 0 or any earlier day fails the check, so both tabs get a
            // 30-days-ago to end-of-today window before the timestamp is moved to now.
            if (!isToday(appSettings.lastRecordingDate)) {
                filterDao.setDateCreateDates(
                    DatesFilterHelper.date30DaysAgo,
                    DatesFilterHelper.getDateTodayTo().time,
                    UsersRoleTabs.OTHER.code
                )
                filterDao.setDateCreateDates(
                    DatesFilterHelper.date30DaysAgo,
                    DatesFilterHelper.getDateTodayTo().time,
                    UsersRoleTabs.AUTHOR.code
                )
                // Written only after both tabs are updated, so the reset is attempted again on the
                // next creation if it stops before this line.
                appSettings.lastRecordingDate = Calendar.getInstance().time.time
            }
        }
    }

    /**
     * Compares only year, month and day in the default time zone; for example, 23:59 yesterday and
     * 00:01 today give different DAY_OF_MONTH values and return false.
     */
    private fun isToday(timeMillis: Long): Boolean {
        val calendar = Calendar.getInstance().apply { this.timeInMillis = timeMillis }
        val today = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                calendar.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
                calendar.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)
    }

    fun selectStore(packageName: String, downloadFrom: String): Uri =
        selectStoreUseCase.execute(downloadFrom, packageName)

    fun getAppLanguage(): Language =
        getAppLanguageUseCase.execute()

    public fun checkNeedSync(context: Context) {

    }

    fun onLogOut(isReAuth: Boolean) {
        // Branch order matters: re-auth clears data at once, the old and fallback methods never
        // need the network, and only the remaining case checks connectivity.
        when {
            isReAuth -> {
                viewModelScope.launch(dispatcher) {
                    LoggingManager.log("onLogOut isReAuth true clearUserDataAndLogOut")

                    this@ChecklistsListViewModel.clearUserDataAndLogOut()
                }
            }
            appSettings.isOldAuthenticationMethod || appSettings.isFallbackAuthenticationMethod -> {
                deleteFirebaseTokenAndLogOut()
            }
            checkNetworkAvailableUseCase.execute() -> {
                // With saved logout info the screen gets a loading state with the logout path, and
                // cleanup waits for the redirect handled in onNewIntent.
                appSettings.keycloakLogoutInfo?.let { keycloakLogoutInfo ->
                    _screenState.value = MainActivityScreenState(
                        isLoading = true,
                        loadingMessageResId = R.string.fpa_exiting,
                        keycloakLogoutPath = CustomTabsUtil.getKeycloakLogoutPath(keycloakLogoutInfo)
                    )
                } ?: run {
                    deleteFirebaseTokenAndLogOut()
                }
            }
            else -> {
                // Offline logout changes nothing locally; the state only carries a message
                // resource asking for a connection.
                _screenState.value = MainActivityScreenState(
                    false, null, null, R.string.fpa_need_connection_to_logout)
            }
        }
    }

    public fun setGeoTrackerDelegate(delegate: GeoTrackerDelegate) {
        geoTrackerDelegate = delegate
    }

    public fun onNewIntent(intent: Intent) {
        LoggingManager.log("onNewIntent logOut")
        when {
            // Handled before the authorization check, so the logout redirect is processed whatever
            // isAuthorized currently reports.
            CustomTabsUtil.isLogoutRedirectUri(intent.data) -> {
                LoggingManager.log("onNewIntent CustomTabsUtil.isLogoutRedirectUri(intent.data) == true")

                deleteFirebaseTokenAndLogOut()
            }
            !appSettings.isAuthorized || intent.data == null -> {
                return
            }
            else -> {
                LoggingManager.log("onNewIntent CustomTabsUtil.isLogoutRedirectUri(intent.data) == false")

                // Passes both the intent and its Uri to the screen through the state rather than
                // acting on them here.
                intent.data?.let { uri ->
                    _screenState.value = MainActivityScreenState(
                        newIntentPair = Pair(intent, uri)
                    )
                }
            }
        }
    }

    private fun deleteFirebaseTokenAndLogOut() {
        viewModelScope.launch(dispatcher) {
            // Must run before clearUserDataAndLogOut, which sets firebaseToken to null; in the
            // other order there would be no token left to delete.
            appSettings.firebaseToken?.let {
                firebaseInteractor.deleteToken(it)
                LoggingManager.log("deleteToken called")
            }

            LoggingManager.log("deleteFirebaseTokenAndLogOut called")

            clearUserDataAndLogOut()
        }
    }

    /**
     * Runs on the background dispatcher, so the final event is sent with postValue; setting
     * LiveData.value there would fail off the main thread.
     */
    private suspend fun clearUserDataAndLogOut() {
        geoTrackerDelegate?.logout()
        OrgStructDelegate.onLogout()
        WritingOffGoodsDelegate.onLogout()
        ReportingDelegate.onLogout()
        MetersDataDelegate.onLogout()
        PricePrintingDelegate.onLogout()

        // Credentials are blanked, the selected checklist and category return to -1, and sync
        // state goes back to needing a first sync.
        appSettings.token = ""
        appSettings.rid = ""
        appSettings.group = ""
        appSettings.checklist = -1L
        appSettings.category = -1L
        appSettings.setShopsSyncTime(0L)
        appSettings.syncStatus = AppSettings.SyncStatus.needfirstsync
        appSettings.setTokenWasRegistered(false)
        appSettings.firebaseToken = null
        appSettings.setIsOldAuthenticationMethod(false)
        appSettings.isFallbackAuthenticationMethod = false

        LoggingManager.log("logged out")

        // Sent last, so whatever handles the logout event sees the settings already cleared.
        _navigationEvents.postValue(MainActivityNavigationEvent.Logout)
    }

    public fun onDeepLinkOpened(intent: Intent) {
        if (intent.hasExtra("NOTIFICATION_MESSAGE_ID_KEY")) {
            // A -1 default marks a missing or unusable id, which is ignored rather than sent to
            // the use case.
            val notificationId = intent.getLongExtra("NOTIFICATION_MESSAGE_ID_KEY", -1L)
            if (notificationId != -1L) {
                viewModelScope.launch(dispatcher) {
                    updateNotificationReadTimeUseCase.execute(notificationId)
                }
            }
        }
    }
}
