/*
 * Shows the equipment list as one block of text, with a loading spinner and an error state that
 * has a retry button. The fragment observes LoadEquipmentsViewModel's result LiveData, which
 * drives all four views, and forwards list requests from other code to that ViewModel.
 */
package ru.privitro.wrs.reporting.ui.loadEquipments

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.reporting.R
import ru.privitro.wrs.reporting.databinding.RepFragmentLoadEquipmentsBinding
import ru.privitro.wrs.reporting.domain.model.EquipmentSimple

class LoadEquipmentsFragment: Fragment(R.layout.rep_fragment_load_equipments), EquipmentInfoProvider {
    private val binding by viewBinding(RepFragmentLoadEquipmentsBinding::bind)

    /**
     * The Koin-provided ViewModel outlives view recreation, so a rotated fragment keeps the last
     * result instead of loading again.
     */
    private val viewModel: LoadEquipmentsViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Retry starts a new load, which moves the state back to Loading first.
        binding.btnRetryLoadEquipment.setOnClickListener {
            viewModel.loadEquipments()
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed. The flags
        // show exactly one of three areas (list, error plus retry, spinner) for each state.
        viewModel.loadEquipmentsResult.observe(viewLifecycleOwner) { result ->
            binding.tvEquipment.isVisible = result is Result.Success
            binding.tvErrorLoadEquipment.isVisible = result is Result.Error
            binding.btnRetryLoadEquipment.isVisible = result is Result.Error
            binding.pbLoadingEquipment.isVisible = result is Result.Loading

            if (result is Result.Success) {
                val data = result.data
                // Names are joined one per line, so items named A and B give the text "A\nB".
                val equipments = data.joinToString("\n") { it.name }
                binding.tvEquipment.text = equipments
            }
        }
    }

    /**
     * The result is null until a load has succeeded, including while a retry is running.
     */
    override fun getEquipmentInfo(): List<EquipmentSimple>? = viewModel.getEquipmentInfo()

    companion object {
        @JvmField
        val TAG = LoadEquipmentsFragment::class.simpleName
        @JvmStatic
        fun newInstance(): LoadEquipmentsFragment {
            return LoadEquipmentsFragment()
        }
    }
}
