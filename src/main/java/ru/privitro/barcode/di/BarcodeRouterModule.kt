/*
 * Koin module that gives each BarcodeMainActivity scope its own BarcodeRouter, placing fragments
 * in R.id.container and finishing the activity when routing ends.
 */
package ru.privitro.barcode.di

import androidx.fragment.app.FragmentActivity
import org.koin.dsl.module
import ru.privitro.barcode.BarcodeMainActivity
import ru.privitro.barcode.R
import ru.privitro.barcode.common.BarcodeRouter
import ru.privitro.barcode.common.BarcodeRouterImpl

val barcodeRouterModule = module {
  scope<BarcodeMainActivity> {
    // The activity must be passed as an injection parameter when the router is resolved.
    scoped<BarcodeRouter> { (activity: FragmentActivity) ->
      BarcodeRouterImpl(activity.supportFragmentManager,
                        R.id.container) { activity.finish() }
    }
  }
}
