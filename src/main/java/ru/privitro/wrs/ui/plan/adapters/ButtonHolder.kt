/*
 * Row holding the continue button, which switches between a sync icon and a progress indicator.
 * getInstance inflates the row and wires a tap to post ContinueRequested on EventBus. setProgress
 * changes visibility only when the wanted indicator is not already visible.
 */
package ru.privitro.wrs.ui.plan.adapters

import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.greenrobot.event.EventBus
import ru.privitro.wrs.lib.databinding.ItemSyncButtonBinding
import ru.privitro.wrs.ui.plan.event.ContinueRequested

class ButtonHolder private constructor(private val binding: ItemSyncButtonBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): ButtonHolder {
            return ButtonHolder(
                ItemSyncButtonBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            ).apply {
                binding.root.setOnClickListener {
                    EventBus.getDefault().post(ContinueRequested())
                }
            }
        }
    }

    fun setProgress(flag: Boolean) {
        if (flag) {
            // Because of this check, rebinding with the same flag does nothing, and the delayed
            // animation start is not scheduled again.
            if (binding.progressIndicator.visibility != View.VISIBLE) {
                binding.progressIndicator.visibility = View.VISIBLE
                binding.syncIndicator.visibility = View.GONE

                // The animation starts 200 ms later on the main thread, and only if the
                // indicator's drawable is an AnimationDrawable.
                Handler(Looper.getMainLooper()).postDelayed({
                    (binding.progressIndicator.drawable as? AnimationDrawable)?.start()
                }, 200)
            }
        } else if (binding.syncIndicator.visibility != View.VISIBLE) {
            binding.syncIndicator.visibility = View.VISIBLE
            binding.progressIndicator.visibility = View.GONE
        }
    }
}
