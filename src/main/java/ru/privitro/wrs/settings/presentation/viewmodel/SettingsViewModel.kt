/*
 * Keeps the settings screen state in an Orbit container seeded from the interactor, and tracks the
 * language the user picks. updateLanguage writes the choice to both selectedLanguage and state,
 * and onSaveClicked later reads that field. On save, each failed precondition posts a snackbar
 * side effect and ends the intent early. A persisted change sets restart in state instead.
 */
package ru.privitro.wrs.settings.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.data.model.Language
import ru.privitro.wrs.settings.domain.SettingsInteractor
import ru.privitro.wrs.settings.presentation.state.SettingsSideEffect
import ru.privitro.wrs.settings.presentation.state.SettingsState

class SettingsViewModel(
    private val settingsInteractor: SettingsInteractor
) : ViewModel(),
    ContainerHost<SettingsState, SettingsSideEffect> {

    /**
     * The initial state is read once, when the view model is built; later changes to the stored
     * language, version or environment show up only if an intent reduces them.
     */
    override val container: Container<SettingsState, SettingsSideEffect> =
        container<SettingsState, SettingsSideEffect>(
            SettingsState(
                currentLanguage = settingsInteractor.getCurrentLanguage(),
                listOfLanguages = Language.values(),
                versionName = settingsInteractor.getVersionName(),
                currentEnvironment = settingsInteractor.getCurrentEnvironment()
            )
        )

    /**
     * Kept outside state so onSaveClicked can compare the pending choice with the stored language.
     * It starts equal to the stored language, so saving without a pick, once both checks pass,
     * posts the no-changes snackbar.
     */
    var selectedLanguage: Language = settingsInteractor.getCurrentLanguage()

    fun updateLanguage(language: Language): Job = intent {
        selectedLanguage = language
        reduce { state.copy(currentLanguage = language) }
    }

    fun onSaveClicked(context: Context): Job = intent {
        // The checks run in order: network first, then full-sync readiness. The language
        // comparison is reached only when both pass.
        if (!settingsInteractor.isNetworkAvailable()) {
            postSideEffect(
                SettingsSideEffect.Snackbar(messageResId = R.string.fpa_need_network_message)
            )
            return@intent
        }

        if (!settingsInteractor.canStartFullSync()) {
            postSideEffect(
                SettingsSideEffect.Snackbar(
                    messageResId = R.string.fpa_message_offline_checklist_sync
                )
            )
            return@intent
        }

        // The language is saved only if it differs from the stored one. restart is set only after
        // saveLanguage returns.
        if (selectedLanguage != settingsInteractor.getCurrentLanguage()) {
            settingsInteractor.saveLanguage(context, selectedLanguage)
            reduce { state.copy(restart = true) }
        } else {
            postSideEffect(
                SettingsSideEffect.Snackbar(messageResId = R.string.fpa_no_changes_message)
            )
        }
    }
}
