/*
 * Makes the root view ignore touches while another window obscures it, and defers fragment
 * transactions that arrive while the activity is not resumed. makeSafeTransaction commits at once
 * when resumed and otherwise stores the transaction; onResume then commits the stored one.
 */
package ru.privitro.wrs.ui

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle

abstract class BaseActivity : AppCompatActivity() {

    private val pendingList: MutableList<FragmentTransaction> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<View>(android.R.id.content)?.rootView?.apply {
            filterTouchesWhenObscured = true
        }
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        if (pendingList.isNotEmpty()) {
            pendingList.last().commit()
            pendingList.clear()
        }
    }

    /**
     * Commits the transaction now if resumed, otherwise keeps it until the next onResume.
     */
    fun FragmentTransaction.makeSafeTransaction() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            commit()
        } else {
            // Only the newest pending transaction is kept; earlier ones are discarded uncommitted.
            pendingList.clear()
            pendingList.add(this)
        }
    }
}
