/*
 * Extension helpers for the UI layer. They cover LiveData observation tied to the fragment's view
 * lifecycle, visibility toggles, mapping act statuses and exceptions to string resources, error
 * Snackbars, titled text with an optional bold title, date formatting, keyboard hiding and Base64
 * decoding. Error display chains makeSnackBarForError into getUserReadableMessage, which turns any
 * Throwable into a header/body pair taken from resources. Both withBoldTitle overloads share the
 * private boldTitle, and status labels come from the private actStatusToTextId table.
 */
package ru.privitro.wrs.acceptanceacts.ui

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.Base64
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.privitro.wrs.acceptanceacts.R
import ru.privitro.wrs.acceptanceacts.domain.exceptions.AccessDeniedException
import ru.privitro.wrs.acceptanceacts.domain.exceptions.ActsException
import ru.privitro.wrs.acceptanceacts.domain.exceptions.AuthException
import ru.privitro.wrs.acceptanceacts.domain.exceptions.ClientRequestException
import ru.privitro.wrs.acceptanceacts.domain.exceptions.ConflictException
import ru.privitro.wrs.acceptanceacts.domain.exceptions.ConnectionException
import ru.privitro.wrs.acceptanceacts.domain.exceptions.NetworkException
import ru.privitro.wrs.acceptanceacts.domain.exceptions.NotFoundException
import ru.privitro.wrs.acceptanceacts.domain.exceptions.ServerException
import ru.privitro.wrs.acceptanceacts.domain.models.ActStatus

/**
 * Binds to viewLifecycleOwner, so it must be called only once the fragment's view exists, and
 * observation ends when the view is destroyed rather than the fragment. Null values reach the
 * callback unchanged.
 */
fun <T> Fragment.observe(liveData: LiveData<T>, observe: (T) -> Unit) {
    liveData.observe(viewLifecycleOwner, Observer {
        observe.invoke(it)
    })
}

/**
 * Same lifecycle binding as observe, but null emissions are dropped, so the callback never
 * receives null.
 */
fun <T> Fragment.observeNonNull(liveData: LiveData<T>, observe: (T) -> Unit) {
    liveData.observe(viewLifecycleOwner, Observer {
        if (it != null) {
            observe.invoke(it)
        }
    })
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * Unlike gone, INVISIBLE keeps the view's layout space.
 */
fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

@StringRes
fun ActStatus.getTextResId(): Int {
    // A status missing from actStatusToTextId falls back to the unknown-status label.
    return actStatusToTextId.getOrElse(this) { R.string.aa_act_status_unknown }
}

/**
 * Chooses a header/body pair of string resources by exception type. When useRemoteMessage is true
 * and remoteMessage is non-blank, that text replaces the body, while the header still comes from
 * resources.
 */
fun Throwable.getUserReadableMessage(
    context: Context,
    useRemoteMessage: Boolean = false
): ErrorMessage {
    when (this) {
        is ActsException -> {
            // A NetworkException subclass gets its own pair, any other NetworkException gets the
            // network-unknown pair, and any other ActsException gets the generic unknown pair.
            val (headerResId, bodyResId) = when (this) {
                is NetworkException -> when (this) {
                    is ConnectionException -> R.string.aa_error_connection_header to R.string.aa_error_connection
                    is ClientRequestException -> R.string.aa_error_client_request_header to R.string.aa_error_client_request
                    is AuthException -> R.string.aa_error_auth_header to R.string.aa_error_auth
                    is AccessDeniedException -> R.string.aa_error_access_denied_header to R.string.aa_error_access_denied
                    is NotFoundException -> R.string.aa_error_not_found_header to R.string.aa_error_not_found
                    is ServerException -> R.string.aa_error_server_header to R.string.aa_error_server
                    is ConflictException -> R.string.aa_error_conflict_header to R.string.aa_error_conflict
                    else -> R.string.aa_error_network_unknown_header to R.string.aa_error_network_unknown
                }
                else -> R.string.aa_error_unknown_header to R.string.aa_error_unknown
            }

            // Example: with useRemoteMessage true and remoteMessage "  ", the text is blank, so
            // errorMessage is null and the resource body is used.
            val errorMessage = if (
                useRemoteMessage &&
                !this.remoteMessage.isNullOrBlank()
            ) {
                this.remoteMessage as CharSequence
            } else {
                null
            }

            val resources = context.resources
            return ErrorMessage(
                resources.getText(headerResId),
                errorMessage ?: resources.getText(bodyResId)
            )
        }
        else -> {
            // Any Throwable outside the ActsException hierarchy gets the generic unknown header
            // and body.
            val resources = context.resources
            return ErrorMessage(
                resources.getText(R.string.aa_error_unknown_header),
                resources.getText(R.string.aa_error_unknown)
            )
        }
    }
}

/**
 * Resolves the optional string resource to text and delegates to the CharSequence overload. A null
 * id gives null text, so no action is attached.
 */
fun View.makeSnackBarForError(
    throwable: Throwable,
    @StringRes
    actionTextResId: Int? = null,
    action: (() -> Unit)? = null
) {
    makeSnackBarForError(
        throwable, actionTextResId?.let { resources.getText(it) }, action
    )
}

fun View.makeSnackBarForError(
    throwable: Throwable,
    actionText: CharSequence? = null,
    action: (() -> Unit)? = null
) {
    // An action is attached only when both a non-blank label and a callback are given. Such a
    // Snackbar stays until dismissed or acted on; otherwise it shows for LENGTH_LONG.
    val withAction = !actionText.isNullOrBlank() && action != null
    val context = context
    // Called with useRemoteMessage left false, so remoteMessage is not used here, and the Snackbar
    // shows the header text.
    val message = throwable.getUserReadableMessage(context)
    val duration = if (withAction) BaseTransientBottomBar.LENGTH_INDEFINITE
    else BaseTransientBottomBar.LENGTH_LONG

    val sb = Snackbar.make(
        this,
        message.header,
        duration
    )

    if (withAction) {
        sb.setAction(actionText) { action?.invoke() }
    }

    sb.show()
}

/**
 * Returns a new formatter on each call: two-digit day and month and a four-digit year, separated
 * by dots.
 */
fun userReadDayFormat(locale: Locale): SimpleDateFormat =
    SimpleDateFormat("dd.MM.yyyy", locale)

fun TextView.setTextOrGone(text: CharSequence?) {
    // Blank text, such as only spaces, hides the view and leaves its previous text in place.
    if (text.isNullOrBlank()) {
        visibility = View.GONE
    } else {
        this.text = text
        visibility = View.VISIBLE
    }
}

/**
 * Only "\n" is replaced, so "\r\n" becomes "\r ".
 */
fun String?.asOneLine(): String? = this?.replace("\n", " ")

/**
 * Returns null for a null or blank receiver, which pairs with setTextOrGone to hide the view.
 * Otherwise it returns title, divider and text, with the title and divider in bold.
 */
fun CharSequence?.withBoldTitle(
    context: Context,
    @StringRes
    titleRes: Int,
    divider: CharSequence = ": "
): CharSequence? =
    if (this.isNullOrBlank()) { null } else {
        val title = context.getText(titleRes)
        boldTitle(title, divider)
    }

fun CharSequence?.withBoldTitle(
    title: CharSequence,
    divider: CharSequence = ": "
): CharSequence? =
    if (this.isNullOrBlank()) { null } else {
        boldTitle(title, divider)
    }



/**
 * The bold span covers [0, title length + separator length). For example, title "Name" with ": "
 * bolds the first 6 characters and leaves the value regular. EXCLUSIVE_EXCLUSIVE keeps text
 * inserted later at either edge unbolded.
 */
private fun CharSequence.boldTitle(boldTitle: CharSequence, separator: CharSequence): CharSequence {
    val text = TextUtils.concat(boldTitle, separator, this)
    val bold = boldTitle.length + separator.length
    val ssBuilder = SpannableStringBuilder(text)
    ssBuilder.setSpan(
        StyleSpan(Typeface.BOLD),
        0,
        bold,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return ssBuilder
}

/**
 * Unstyled counterpart of withBoldTitle with the same null/blank rule. TextUtils.concat keeps
 * spans already present in the parts.
 */
fun CharSequence?.withTitle(
    context: Context,
    @StringRes
    titleRes: Int,
    divider: CharSequence = ": "
): CharSequence? =
    if (this.isNullOrBlank()) { null } else {
        val title = context.getText(titleRes)
        TextUtils.concat(title, divider, this)
    }

fun CharSequence?.withTitle(
    title: CharSequence,
    divider: CharSequence = ": "
): CharSequence? =
    if (this.isNullOrBlank()) { null } else {
        TextUtils.concat(title, divider, this)
    }

/**
 * A null date yields null instead of throwing.
 */
fun Date?.format(formatter: SimpleDateFormat): String? =
    this?.let { formatter.format(it) }

/**
 * The result is typed nullable but is never null, since the receiver is non-null.
 */
fun Date.formatWith(formatter: SimpleDateFormat): String? =
    format(formatter)

/**
 * Does nothing when the fragment is not attached to an activity. With no focused view, it falls
 * back to a new View created on the activity.
 */
fun Fragment.hideSoftwareKeyboard() {
    val activity = activity
    if (activity != null) {
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
            as InputMethodManager

        // Check if no view has focus,
        val view = activity.currentFocus
        // hide the keyboard
        inputMethodManager.hideSoftInputFromWindow((view ?: View(activity)).windowToken, 0)
    }
}

/**
 * Decodes with Base64.DEFAULT and reads the bytes as UTF-8. Null input or any decode failure, such
 * as illegal characters, yields null instead of throwing.
 */
fun String?.fromBase64(): String? {
    var result: String? = null
    try {
        this?.apply {
            result = Base64.decode(this, Base64.DEFAULT)
                .toString(UTF8_CHARSET)
        }
    } catch (e: Throwable) {
        // do nothing, result already null
    }
    return result
}

/**
 * Resolved once on first use and shared by every fromBase64 call.
 */
private val UTF8_CHARSET: Charset by lazy { Charset.forName("UTF-8") }

/**
 * Lookup table behind getTextResId, one label per listed status.
 */
private val actStatusToTextId = hashMapOf(
    ActStatus.NEW to R.string.aa_act_status_new,
    ActStatus.SAVED to R.string.aa_act_status_saved,
    ActStatus.CHECKED_REGION_DIRECTOR to R.string.aa_act_status_checked_region_director,
    ActStatus.CHECKED_BY_DATE to R.string.aa_act_status_checked_by_date,
    ActStatus.FIXING to R.string.aa_act_status_fixing,
    ActStatus.FIXED to R.string.aa_act_status_fixed,
    ActStatus.ACCEPTED to R.string.aa_act_status_accepted,
    ActStatus.EXPORTED to R.string.aa_act_status_exported,
    ActStatus.DECLINED_BY_ACCOUNTER to R.string.aa_act_status_declined_by_accounter,
    ActStatus.SEND_TO_ACCEPTION to R.string.aa_act_status_send_to_acception,
    ActStatus.DELETED to R.string.aa_act_status_deleted,
    ActStatus.NOT_SENT to R.string.aa_act_status_not_sent,
    ActStatus.UNKNOWN to R.string.aa_act_status_unknown
)
