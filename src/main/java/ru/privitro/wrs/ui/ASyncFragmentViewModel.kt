/*
 * Polls the active network's reported downstream bandwidth every 2 seconds on a background
 * dispatcher (IO by default) and exposes whether it is too slow as a read-only StateFlow.
 * startCheckingNetworkSpeed replaces any running poll, and stopCheckingNetworkSpeed cancels it and
 * clears the flag. The loop also ends when viewModelScope is cleared.
 */
package ru.privitro.wrs.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ASyncFragmentViewModel(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    private var job: Job? = null

    private val _isBadConnection: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isBadConnection: StateFlow<Boolean> = _isBadConnection.asStateFlow()

    fun startCheckingNetworkSpeed(context: Context) {
        // Cancelling first keeps at most one polling loop alive when start is called repeatedly.
        job?.cancel()
        job = viewModelScope.launch(dispatcher) {
            while (isActive) {
                checkInternetSpeed(context)
                delay(INTERVAL_CHECK_INTERNET)
            }
        }
    }

    fun stopCheckingNetworkSpeed() {
        job?.cancel()
        _isBadConnection.value = false
    }

    private fun checkInternetSpeed(context: Context) {
        // Below API 23 the check does nothing and the flag keeps its last value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetwork
            val capabilities: NetworkCapabilities? = connectivityManager.getNetworkCapabilities(activeNetwork)

            // Missing capabilities, such as when there is no active network, count as a bad
            // connection; otherwise 300 kbps gives true and 512 kbps gives false.
            capabilities?.apply {
                _isBadConnection.value = linkDownstreamBandwidthKbps < MIN_INTERNET_SPEED_KBPS
            } ?: run { _isBadConnection.value = true }
        }
    }

    companion object {
        private const val INTERVAL_CHECK_INTERNET = 2_000L
        private const val MIN_INTERNET_SPEED_KBPS = 512
    }
}
