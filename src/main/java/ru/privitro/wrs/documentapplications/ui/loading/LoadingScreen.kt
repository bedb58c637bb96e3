/*
 * A fragment that only inflates the loading layout, plus a factory that creates it.
 */
package ru.privitro.wrs.documentapplications.ui.loading

import androidx.fragment.app.Fragment
import ru.privitro.wrs.documentapplications.R

class LoadingScreen : Fragment(R.layout.da_fragment_loading_screen) {

    companion object {
        fun newInstance() = LoadingScreen()
    }

}
