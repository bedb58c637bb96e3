/*
 * Holder for draft rows that only reuses the shared binding logic.
 */
package ru.privitro.wrs.documentapplications.ui.application_list.viewholders

import ru.privitro.wrs.documentapplications.databinding.VhItemDaBinding

class DraftViewHolder(binding: VhItemDaBinding) : DocumentApplicationViewHolder(binding)
