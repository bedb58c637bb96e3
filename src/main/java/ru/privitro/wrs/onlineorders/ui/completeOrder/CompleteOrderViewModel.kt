/*
 * Drives a screen where the user enters a four-character code to complete an order, or asks for
 * the code to be sent again. Typed text becomes a position-keyed map in pinCode. completeOrder
 * joins that map into a string and sends it through OrdersInteractor, reporting Loading, Success
 * or Error via completeOrderState and moving screen to CODE_ACCEPTED on success. For an
 * HttpException from either request, the error body is read with Gson into CompleteOrderError so
 * the server's message reaches the UI; any other failure becomes a fixed exception type. Each
 * request is tied to its own Job, so a repeat call while that request is running does nothing.
 */
package ru.privitro.wrs.onlineorders.ui.completeOrder

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.HttpException
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.onlineorders.domain.exceptions.CompleteOrderException
import ru.privitro.wrs.onlineorders.domain.exceptions.PinLengthException
import ru.privitro.wrs.onlineorders.domain.exceptions.RemoteException
import ru.privitro.wrs.onlineorders.domain.exceptions.SendCodeAgainException
import ru.privitro.wrs.onlineorders.domain.interactors.OrdersInteractor
import ru.privitro.wrs.onlineorders.domain.model.CompleteOrderError

class CompleteOrderViewModel(
    private val orderNumber: String,
    private val ordersInteractor: OrdersInteractor
) : ViewModel() {

    /**
     * Loading, Default and Error are fixed to Unit, and because R is declared out, each of them
     * can be stored where CompleteOrderUiState<Unit> is expected, as _completeOrderState does.
     */
    sealed class CompleteOrderUiState<out R> {
        object Loading : CompleteOrderUiState<Unit>()
        object Default : CompleteOrderUiState<Unit>()
        data class Success<out T>(val data: T? = null) : CompleteOrderUiState<T>()
        class Error(val throwable: Throwable) : CompleteOrderUiState<Unit>()
    }

    enum class CompleteScreen {
        ENTER_CODE,
        SEND_CODE_AGAIN,
        CODE_ACCEPTED
    }

    companion object {
        private const val PIN_LENGTH = 4
    }

    /**
     * Also read by askSendCodeAgain, so the resend prompt cannot open while a code check is
     * running.
     */
    private var checkCodeJob: Job? = null

    private var sendCodeAgainJob: Job? = null

    private val _screen: MutableLiveData<CompleteScreen> = MutableLiveData(CompleteScreen.ENTER_CODE)
    val screen: LiveData<CompleteScreen> = _screen

    private val _codeSentAgainEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val codeSentAgainEvent: LiveData<Event<Unit>> = _codeSentAgainEvent

    private val _goBackToOrdersEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val goBackToOrdersEvent: LiveData<Event<Unit>> = _goBackToOrdersEvent

    /**
     * Starts with keys 0 to 3, all null, from getEmptyPin; a null marks a position the user has
     * not filled.
     */
    private val _pinCode: MutableLiveData<MutableMap<Int, Char?>> = MutableLiveData(getEmptyPin())
    val pinCode: LiveData<MutableMap<Int, Char?>> = _pinCode

    /**
     * Builds a new map on every call instead of editing the old one, so characters the user
     * deleted fall back to null. Text longer than four characters adds keys 4, 5 and so on, which
     * completeOrder then rejects on length.
     */
    fun updatePinCode(text: String) {
        // Returning to Default clears a previous Error or Loading as soon as the user edits the
        // code.
        _completeOrderState.postValue(CompleteOrderUiState.Default)

        val newPin = getEmptyPin()

        if (text.isNotEmpty()) {
            var index = 0
            for (char in text) {
                newPin[index] = char
                index++
            }
        }

        _pinCode.postValue(newPin)
    }

    private val _completeOrderState: MutableLiveData<CompleteOrderUiState<Unit>> =
        MutableLiveData(CompleteOrderUiState.Default)
    val completeOrderState: LiveData<CompleteOrderUiState<Unit>> = _completeOrderState

    fun completeOrder() {
        // A new check starts only when none has run yet or the last one has finished.
        if (checkCodeJob == null || checkCodeJob?.isActive == false) {
            checkCodeJob = viewModelScope.launch {
                _completeOrderState.postValue(CompleteOrderUiState.Loading)

                // A null entry turns into the text "null". For example, {0='1', 1='2', 2=null,
                // 3=null} joins to "12nullnull", which has length 10 and fails the check below, so
                // only four filled positions pass.
                val pinCode = pinCode.value?.values?.joinToString("") { it.toString() } ?: ""
                if (pinCode.length != PIN_LENGTH) {
                    _completeOrderState.postValue(CompleteOrderUiState.Error(PinLengthException()))
                    return@launch
                }

                runCatching { ordersInteractor.completeOrder(orderNumber, pinCode) }
                    .onSuccess {
                        _completeOrderState.postValue(CompleteOrderUiState.Success())
                        _screen.postValue(CompleteScreen.CODE_ACCEPTED)
                    }.onFailure {
                        // Only an HTTP error carries a body that can hold a server message.
                        if (it is HttpException) {
                            runCatching {
                                // Any failure while reading or parsing the body falls through to
                                // the onFailure below and gives the generic
                                // CompleteOrderException.
                                val error = Gson().fromJson(
                                    it.response()?.errorBody()?.charStream(),
                                    CompleteOrderError::class.java
                                )
                                _completeOrderState.postValue(
                                    CompleteOrderUiState.Error(
                                        RemoteException(
                                            error.message
                                        )
                                    )
                                )
                            }.onFailure { error ->
                                Log.e(
                                    "COMPLETE_ORDER",
                                    "Parse response error: ${error.message}"
                                )
                                // Here it is still the request's exception, because the inner
                                // lambda names its parameter error.
                                Log.e("COMPLETE_ORDER", "Complete order error: ${it.message}")
                                _completeOrderState.postValue(CompleteOrderUiState.Error(CompleteOrderException()))
                            }
                        } else {
                            Log.e("COMPLETE_ORDER", "Complete order error: ${it.message}")
                            _completeOrderState.postValue(CompleteOrderUiState.Error(CompleteOrderException()))
                        }
                    }
            }
        }
    }

    /**
     * Only opens the resend prompt; no request is made until sendCodeAgain.
     */
    fun askSendCodeAgain() {
        if (checkCodeJob == null || checkCodeJob?.isActive == false) {
            _screen.postValue(CompleteScreen.SEND_CODE_AGAIN)
        }
    }

    fun cancelSendingAgain() {
        _screen.postValue(CompleteScreen.ENTER_CODE)
    }

    /**
     * Checks only its own job, not checkCodeJob.
     */
    fun sendCodeAgain() {
        if (sendCodeAgainJob == null || sendCodeAgainJob?.isActive == false) {
            sendCodeAgainJob = viewModelScope.launch {
                // The old code is cleared and the entry screen is shown before the request, so
                // Loading appears on the entry screen.
                _pinCode.postValue(getEmptyPin())
                _screen.postValue(CompleteScreen.ENTER_CODE)
                _completeOrderState.postValue(CompleteOrderUiState.Loading)

                runCatching { ordersInteractor.sendCodeAgain(orderNumber) }
                    .onSuccess {
                        // Default rather than Success keeps the user on the entry screen, and the
                        // separate event reports that a new code was sent.
                        _completeOrderState.postValue(CompleteOrderUiState.Default)

                        _codeSentAgainEvent.postValue(Event(Unit))
                    }.onFailure {
                        if (it is HttpException) {
                            // Same body parsing as in completeOrder, but the fallback is
                            // SendCodeAgainException.
                            runCatching {
                                val error = Gson().fromJson(
                                    it.response()?.errorBody()?.charStream(),
                                    CompleteOrderError::class.java
                                )
                                _completeOrderState.postValue(
                                    CompleteOrderUiState.Error(
                                        RemoteException(
                                            error.message
                                        )
                                    )
                                )
                            }.onFailure { error ->
                                Log.e(
                                    "SEND_CODE_AGAIN",
                                    "Parse response error: ${error.message}"
                                )
                                Log.e("SEND_CODE_AGAIN", "Send code again error: ${it.message}")
                                _completeOrderState.postValue(CompleteOrderUiState.Error(SendCodeAgainException()))
                            }
                        } else {
                            Log.e("SEND_CODE_AGAIN", "Send code again error: ${it.message}")
                            _completeOrderState.postValue(CompleteOrderUiState.Error(SendCodeAgainException()))
                        }
                    }
            }
        }
    }

    fun goBackToOrders() {
        // A new Event is posted on each call.
        _goBackToOrdersEvent.postValue(Event(Unit))
    }

    /**
     * Four keys, matching PIN_LENGTH.
     */
    private fun getEmptyPin(): MutableMap<Int, Char?> = mutableMapOf(0 to null, 1 to null, 2 to null, 3 to null)
}
