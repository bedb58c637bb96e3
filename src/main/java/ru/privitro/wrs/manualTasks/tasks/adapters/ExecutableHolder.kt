/*
 * Binds one task card from ExecutorTaskInfoForAuthor: number, shop, division, region, status with
 * a tinted icon, return button, reason and comment. Each holder owns a nested attachment adapter
 * on a four-column grid, wired once in init. The grid shows at most countVisibleAtt attachments,
 * and cardImages opens the full gallery when there are more. Taps and confirmed dialogs go to
 * ExecutorUICallbacks. The shop line collapses to one line when truncated, and the wrap and unwrap
 * arrows also show or hide division and region.
 */
package ru.privitro.wrs.manualTasks.tasks.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.data.AttachmentUI
import ru.privitro.wrs.data.ExecutorTaskInfoForAuthor
import ru.privitro.wrs.lib.databinding.ItemExecutorTaskBinding

class ExecutableHolder(
    private val binding: ItemExecutorTaskBinding,
    private val callbacks: ExecutorUICallbacks
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * init reads this property, so the adapter is created together with the holder. It is built
     * with isAuthor set to true, so a long press on a tile always takes the download path.
     */
    private val adapterAttAuthor by lazy {
        AttachmentExecutorAdapter(
            true,
            object : AttachmentExecutorAdapterCallbacks {
                override fun selectForDownloadListener(item: AttachmentUI) {
                    // The download starts only from the dialog's positive button, so a long press
                    // alone never fetches the file.
                    MaterialDialog.Builder(binding.root.context)
                        .title(R.string.fpa_dialog_delete_load_attachment_title)
                        .content(R.string.fpa_dialog_delete_load_attachment_text)
                        .positiveText(R.string.fpa_download)
                        .onPositive { _, _ ->
                            callbacks.onDownloadFile(item.url)
                        }.build().show()
                }

                override fun selectForDeletedListener(item: AttachmentUI) {
                }

                override fun selectForOpenListener(item: AttachmentUI) {
                    callbacks.selectForOpenListener(item)
                }
            }
        )
    }
    /**
     * Each tile spans one of four columns, so the countVisibleAtt of 4 tiles fill exactly one row.
     */
    private val gridLayoutManagerAuthorAtt =
        GridLayoutManager(
            this.binding.root.context,
            4
        ).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int = 1
            }
        }

    /**
     * Property initializers run before this block, so the layout manager and adapter already exist
     * when they are attached to the RecyclerView.
     */
    init {
        binding.recyclerView.layoutManager = gridLayoutManagerAuthorAtt
        binding.recyclerView.adapter = adapterAttAuthor
    }


    fun bind(item: ExecutorTaskInfoForAuthor?) {
        // A null item, which paging supplies for placeholders, returns early, so the views keep
        // whatever they showed before.
        if (item == null) return
        binding.tvId.text = binding.root.context.getString(R.string.fpa_number_task,item.id.toString())
        setDescription(item.shop)
        binding.tvShopGroup.text = item.division
        binding.tvSalesDepartment.text = item.region
        binding.tvReasonVideoMonitoring.isVisible = item.isVisibleVideoAnalyticReason
        binding.tvReasonVideoMonitoring.text = binding.root.context.getString(R.string.fpa_reason_video_analytics, item.videoAnalyticReason)
        // status is a string resource id. Its text is joined to closeDate with one space.
        binding.tvStatus.text =  binding.root.context.getString(item.status) + " " + item.closeDate
        binding.tvStatusImage.setColorFilter(
            ContextCompat.getColor(
                binding.root.context,
                item.statusColorRes
            )
        )
        binding.tvReturnTask.isVisible = item.isReturnTask
        binding.reasonView.setDescription(item.reason)
        binding.reasonView.isVisible = item.reason.isNotBlank()

        // Only the first four attachments are shown. With six, four tiles appear and cardImages
        // shows attachmentExecutorStill. With exactly four, cardImages stays hidden.
        adapterAttAuthor.submitList(
            item.attachmentExecutor.take(countVisibleAtt)
        )
        binding.cardImages.isVisible = item.attachmentExecutor.size > countVisibleAtt
        binding.cardImages.text = item.attachmentExecutorStill
        binding.cardImages.setOnClickListener {
            callbacks.onGoToAttachmentsGallery(item.id)
        }
        binding.tvReturnTask.setOnClickListener {
                // The return callback runs only when isExecutorId is false. In every other case
                // the tap has no effect.
                if (!item.isExecutorId) {
                    // version is narrowed with toInt to fit the callback's Int parameter.
                    callbacks.onReturnToWorkTask(item.id, item.version.toInt())
            }
        }

        binding.cardTask.setOnClickListener {
            callbacks.onOpenClickTask(item.id, item.isExecutorId)
        }
        binding.descriptionView.setDescription(item.comment)
        // A blank comment hides the description view entirely rather than leaving an empty block.
        binding.descriptionView.isGone = item.comment.isBlank()
    }

    /**
     * If tvShop is already laid out, truncation is checked now. Otherwise the check waits for the
     * next layout pass. Blank text skips the check but still replaces tvShop's text, and the wrap
     * and unwrap listeners are still set.
     */
    private fun setDescription(text: String) {
        if (text.isNotBlank()) {
            with(binding.tvShop) {
                // Measurements are current only when the view has been laid out and no new layout
                // is pending. Only then can the truncation check run at once.
                if (isLaidOut && !isLayoutRequested) {
                    if (isEllipsized(this)) {
                        binding.tvShop.maxLines = 1
                        binding.ivUnwrap.visibility = View.VISIBLE
                    } else {
                        binding.ivUnwrap.visibility = View.GONE
                    }
                } else {
                    addOnLayoutChangeListener(object : View.OnLayoutChangeListener{
                        override fun onLayoutChange(
                            v: View?,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // The listener removes itself on its first call. Without this, each
                            // bind that reaches this branch would add another listener, and they
                            // would pile up.
                            v?.removeOnLayoutChangeListener(this)
                            if (isEllipsized(this@with)) {
                                binding.tvShop.maxLines = 1
                                binding.ivUnwrap.visibility = View.VISIBLE
                            } else {
                                binding.ivUnwrap.visibility = View.GONE
                            }
                        }

                    })
                }

            }
        }
        // The text is set after the listener is added, so the layout pass caused by the new text
        // triggers the deferred check.
        binding.tvShop.text = text
        binding.ivUnwrap.setOnClickListener {
            // A limit of 100 lines is used as the expanded state.
            binding.tvShop.maxLines = 100
            binding.ivWrap.visibility = View.VISIBLE
            binding.ivUnwrap.visibility = View.GONE
            binding.tvShopGroup.visibility = View.VISIBLE
            binding.tvSalesDepartment.visibility = View.VISIBLE
        }
        binding.ivWrap.setOnClickListener {
            binding.tvShop.maxLines = 1
            binding.ivWrap.visibility = View.GONE
            binding.ivUnwrap.visibility = View.VISIBLE
            binding.tvShopGroup.visibility = View.GONE
            binding.tvSalesDepartment.visibility = View.GONE
        }
    }
    /**
     * Returns true as soon as any ellipsize mode is set, or when the measured width exceeds the
     * laid-out width.
     */
    private fun isEllipsized(textView: TextView): Boolean {
        return textView.ellipsize != null || textView.measuredWidth > textView.width
    }

    companion object {
        private const val countVisibleAtt = 4
        fun create(
            parent: ViewGroup,
            callbacks: ExecutorUICallbacks
        ): ExecutableHolder {
            val binding = ItemExecutorTaskBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ExecutableHolder(binding, callbacks)
        }
    }
}
