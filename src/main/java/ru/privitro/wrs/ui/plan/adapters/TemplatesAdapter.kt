package ru.privitro.wrs.ui.plan.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import ru.privitro.wrs.core.model.Template
import ru.privitro.wrs.lib.databinding.ItemDefaultSpinnerTextBinding

/**
 * Spinner adapter of the templates to plan with. Positions match the list given to updateList;
 * an entry without a name (the "no template chosen" placeholder) shows the hint.
 */
class TemplatesAdapter : BaseAdapter() {
    private var templates: List<Template> = emptyList()
    private var hint: String = ""

    fun updateList(list: List<Template>, hint: String) {
        templates = list.toList()
        this.hint = hint
        notifyDataSetChanged()
    }

    override fun getCount(): Int = templates.size

    override fun getItem(position: Int): Template = templates[position]

    override fun getItemId(position: Int): Long = templates[position].id

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = if (convertView == null) {
            ItemDefaultSpinnerTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        } else {
            ItemDefaultSpinnerTextBinding.bind(convertView)
        }
        val name = templates[position].name
        binding.text1.text = if (name.isNullOrEmpty()) hint else name
        return binding.root
    }
}
