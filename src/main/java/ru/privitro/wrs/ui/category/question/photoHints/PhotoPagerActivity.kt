/*
 * Shows photo hints on a screen with a translucent action bar, started through one of the two
 * getIntent builders. The builders pack a start position, optional question and checklist ids and
 * the hint list into extras. onCreate sets up the action bar, then goToPagerFragment reads those
 * extras back to build a PhotoHintsFragment. setTitle and hideOrShowToolbar are public so other
 * code can change the action bar after start.
 */
package ru.privitro.wrs.ui.category.question.photoHints

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.model.PhotoHint
import ru.privitro.wrs.ui.BaseActivity

class PhotoPagerActivity : BaseActivity() {

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.container_layout)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.translucent_color)))
        supportActionBar?.setShowHideAnimationEnabled(true)
        goToPagerFragment()
    }

    private fun goToPagerFragment() {
        // A fragment already registered under the tag, for example after the activity is
        // recreated, is reused, so the extras are only read when none exists. Ids missing from the
        // intent come back as 0.
        val fragment =
                supportFragmentManager.findFragmentByTag("PHOTO_HINT_FRAGMENT") ?: PhotoHintsFragment.getInstance(
                        intent.getIntExtra(POSITION, 0),
                        intent.getLongExtra(QUESTION_ID, 0),
                        intent.getLongExtra(CHECKLIST_ID, 0),
                        intent.getSerializableExtra(DATA) as List<PhotoHint>
                )
        // replace runs even for a reused fragment, leaving one fragment under the tag in
        // pager_container.
        supportFragmentManager.beginTransaction().replace(R.id.pager_container, fragment, "PHOTO_HINT_FRAGMENT").commit()
    }

    fun setTitle(title: String) {
        supportActionBar?.title = title
    }

    /**
     * Each call flips visibility. With no action bar, isShowing is not true and the show call is
     * skipped by the safe call, so nothing happens.
     */
    fun hideOrShowToolbar() {
        if (supportActionBar?.isShowing == true) supportActionBar?.hide()
        else supportActionBar?.show()
    }
    companion object {
        const val POSITION = "position"
        const val CHECKLIST_ID = "checklist_id"
        const val QUESTION_ID = "question_id"
        const val DATA = "data"

        /**
         * This builder sets no question or checklist id, so goToPagerFragment passes 0 for both.
         */
        @JvmStatic
        fun getIntent(context: Context, position: Int, data: List<PhotoHint>): Intent {
            val intent = Intent(context, PhotoPagerActivity::class.java)
            intent.putExtra(POSITION, position)
            // The cast makes the list go in as a Serializable extra, which goToPagerFragment reads
            // back with getSerializableExtra. The caller must pass an ArrayList.
            intent.putExtra(DATA, data as ArrayList<PhotoHint>)
            return intent
        }

        @JvmStatic
        fun getIntent(context: Context, position: Int, questionId: Long, checklistId: Long, data: List<PhotoHint>): Intent {
            val intent = Intent(context, PhotoPagerActivity::class.java)
            intent.putExtra(POSITION, position)
            intent.putExtra(QUESTION_ID, questionId)
            intent.putExtra(CHECKLIST_ID, checklistId)
            intent.putExtra(DATA, data as ArrayList<PhotoHint>)
            return intent
        }
    }
}
