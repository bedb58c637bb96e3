/*
 * Lists the supported languages, each with its locale code, name string and flag drawable, and
 * switches a Context to one of them. updateResources sets the JVM default locale and applies it to
 * the given context's resources through the legacy path. It then returns a new configuration
 * context, which callers must use to see the change there.
 */
package ru.privitro.wrs.core.data.model

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.util.Locale
import kotlin.jvm.JvmStatic
import ru.privitro.wrs.core.R

enum class Language(
    val textCode: String,
    @StringRes val langNameResId: Int,
    @DrawableRes val flagId: Int,
) {
    RU(
        textCode = "ru",
        langNameResId = R.string.core_russian_lang,
        flagId = R.drawable.core_flag_ru,
    ),
    EN(
        textCode = "en",
        langNameResId = R.string.core_english_lang,
        flagId = R.drawable.core_flag_en,
    ),
    ;

    companion object {
        /**
         * Returns null for null or any code not listed, such as "de", with no fallback language.
         */
        fun fromCode(textCode: String?): Language? {
            return entries.firstOrNull { it.textCode == textCode }
        }

        @JvmStatic
        fun updateResources(context: Context, language: Language): Context {
            val locale = Locale(language.textCode)
            Locale.setDefault(locale)
            val config: Configuration = context.resources.configuration
            config.setLocale(locale)
            updateResourcesLegacy(context, language.textCode)
            return context.createConfigurationContext(config)
        }

        /**
         * Uses the deprecated locale field and updateConfiguration, so the original context's
         * resources switch too, not only the returned context.
         */
        private fun updateResourcesLegacy(context: Context, code: String) {
            val locale = Locale(code)
            Locale.setDefault(locale)
            val resources = context.resources
            val configuration = resources.configuration
            configuration.locale = locale
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }
}
