/*
 * Shows a form's groups in a list and hands a PointFormModel to a PointFormPresenter, which drives
 * the screen through the IPointFormView callbacks. The model is restored from saved state, or
 * built from arguments on first creation. The root view is inflated once and kept in a field, so
 * the model and presenter are created only with that first view. A click on a list item posts a
 * StartQuestionForm event carrying the form, the clicked positions and the model's flags. The
 * model is saved under POINT_FORM_MODEL so a recreated fragment gets it back.
 */
package ru.privitro.wrs.ui.form.point

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.greenrobot.event.EventBus
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.event.ShowSnack
import ru.privitro.wrs.tasks.event.StartQuestionForm
import ru.privitro.wrs.ui.ACommonFragment
import ru.privitro.wrs.ui.form.point.list.PointFormAdapter
import ru.privitro.wrs.ui.main.ChecklistsListActivity

class PointFormFragment : ACommonFragment(), IPointFormView {

    private var presenter: PointFormPresenter? = null

    private var adapter: PointFormAdapter? = null

    private var view: ViewGroup? = null

    private var model: PointFormModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflation, model setup and presenter creation happen only on the first call; later calls
        // return the same root.
        if (view == null) {
            view = inflater.inflate(R.layout.form_fragment_with_recycler, container, false) as ViewGroup
            initModel(savedInstanceState)
            val model = model
            // Without a model, for example with no saved state and no TEMPLATE_INSTANCE_ID
            // argument, no presenter exists and every presenter call below does nothing.
            if (model != null) {
                presenter = PointFormPresenter(model)
            }
        }
        return view
    }

    private fun initModel(savedInstanceState: Bundle?) {
        val bundle = arguments
        // Saved state takes priority over arguments, so a restored fragment keeps its model
        // instead of rebuilding it.
        if (savedInstanceState != null && savedInstanceState.containsKey("POINT_FORM_MODEL")) {
            // API 33 and above use the typed getParcelable overload; older versions use the
            // untyped one with a safe cast that yields null for any other type.
            model = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelable("POINT_FORM_MODEL", PointFormModel::class.java)
            } else {
                @Suppress("DEPRECATION", "QUALIFIED_CAN_BE_REPLACED_BY")
                savedInstanceState.getParcelable("POINT_FORM_MODEL") as? PointFormModel
            }
        } else if (bundle != null) {
            // Only TEMPLATE_INSTANCE_ID is checked; a missing IS_EDITABLE or POSITION_TASK reads
            // as false or 0.
            if (bundle.containsKey(IPointFormView.TEMPLATE_INSTANCE_ID)) {
                model = PointFormModel()
                model?.let {
                    it.isEditable = bundle.getBoolean(IPointFormView.IS_EDITABLE)
                    it.templateInstanceId = bundle.getInt(IPointFormView.TEMPLATE_INSTANCE_ID)
                    it.positionTask = bundle.getInt(IPointFormView.POSITION_TASK)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the provider is removed with the view; it adds no items
        // and handles only the home button.
        requireActivity().addMenuProvider(
            object : MenuProvider {

                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    return when (menuItem.itemId) {
                        android.R.id.home -> {
                            (activity as ChecklistsListActivity).goBack()
                            true
                        }

                        else -> false
                    }
                }
            }, viewLifecycleOwner
        )

        // initModel has already read the arguments in onCreateView; once they are cleared, only
        // the saved POINT_FORM_MODEL can restore the model.
        arguments?.clear()

        // showData is null-safe on the adapter, so a presenter callback arriving before the
        // adapter is set below shows nothing.
        presenter?.onAttachView(this)

        adapter = PointFormAdapter(
            itemClickListener = { groupPosition, itemPosition ->
                model?.let {
                    EventBus.getDefault().post(
                        StartQuestionForm(
                            it.templateForm,
                            groupPosition.toInt(),
                            itemPosition.toInt(),
                            it.isEditable,
                            it.templateInstanceId,
                            it.positionTask
                        )
                    )
                }
            }
        )
        // The layout must contain a RecyclerView with id list; the !! throws otherwise.
        view.findViewById<RecyclerView>(R.id.list)!!.let {
            it.layoutManager = LinearLayoutManager(context)
            it.addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))
            it.adapter = adapter
        }

        // Runs only after the presenter, adapter and list are all in place.
        presenter?.initForm(true)
    }

    override fun onResume() {
        super.onResume()
        // Если данные уже загружены, то сразу отобразим их
        adapter?.let {
            if (it.itemCount > 0) {
                showData()
            }
        }
    }

    override fun onDestroyView() {
        // The presenter is detached before the superclass tears the view down.
        presenter?.onDestroyView()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null model is stored as null. The key is still present, so initModel restores null and
        // skips the arguments path.
        outState.putParcelable("POINT_FORM_MODEL", model)
    }

    override fun showLoading() {
        showProgress()
    }

    override fun stopLoading() {
        hideProgress()
    }

    override fun setTitle(title: String) {
        setAppBarTitle(title)
    }

    override fun showData() {
        model?.let {
            adapter?.setData(it.templateForm.groups)
        }
    }

    override fun finish() {
        // Every call shows the same common server error message before going back.
        EventBus.getDefault().post(ShowSnack(R.string.fpa_message_common_server_error))
        goBack()
    }

    companion object {

        @JvmStatic
        fun getInstance(templateInstanceId: Int, isEditable: Boolean, positionTask: Int): PointFormFragment {
            val bundle = Bundle()
            bundle.putBoolean(IPointFormView.IS_EDITABLE, isEditable)
            bundle.putInt(IPointFormView.TEMPLATE_INSTANCE_ID, templateInstanceId)
            bundle.putInt(IPointFormView.POSITION_TASK, positionTask)
            return PointFormFragment().apply {
                arguments = bundle
            }
        }
    }
}
