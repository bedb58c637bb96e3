/*
 * One immutable snapshot of the main screen's UI; every field defaults to false or null, so a
 * default instance shows nothing loading and no error.
 */
package ru.privitro.wrs.ui.main.presentation.state

import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes

data class MainActivityScreenState(
    val isLoading: Boolean = false,
    @StringRes val loadingMessageResId: Int? = null,
    val errorMessage: String? = null,
    @StringRes val errorResId: Int? = null,
    val keycloakLogoutPath: String? = null,
    val newIntentPair: Pair<Intent, Uri>? = null,
)
