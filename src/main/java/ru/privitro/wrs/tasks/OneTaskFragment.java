/*
 * Shows one task through data binding. The task id from the fragment arguments is first saved in
 * AppSettings as the current task. Then the task's view model is fetched from TaskDb, bound to the
 * layout, and the logged-in user's login is shown as the responsible person. If no task is found,
 * the fragment schedules a back navigation and returns no view. The toolbar home button also
 * navigates back while the view exists.
 */
package ru.privitro.wrs.tasks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MenuProvider;
import androidx.databinding.DataBindingUtil;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.core.data.AppSettings;
import ru.privitro.wrs.lib.databinding.FragmentTaskOneBinding;
import ru.privitro.wrs.ui.ACommonFragment;

public class OneTaskFragment extends ACommonFragment {

    /**
     * Key under which getInstance stores the task id in the arguments bundle; getTaskId reads it
     * back with the same key.
     */
    public static final String taskIdExtra = "taskIdExtra";

    FragmentTaskOneBinding mBinding;

    private final Lazy<AppSettings> appSettings = KoinJavaComponent.inject(AppSettings.class);

    /**
     * Use this factory so the arguments carry the id; a null taskId would fail when unboxed for
     * putLong.
     */
    public static OneTaskFragment getInstance(Long taskId) {
        OneTaskFragment fragment = new OneTaskFragment();
        Bundle args = new Bundle();
        args.putLong(taskIdExtra, taskId);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Gives -1 when the key is absent. It relies on arguments having been set, as getInstance
     * does; otherwise getArguments() returns null.
     */
    private Long getTaskId() {
        return getArguments().getLong(taskIdExtra, -1L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance across configuration changes instead of recreating it.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The current task is recorded in settings before the lookup, so it is stored even when
        // the lookup below finds nothing.
        appSettings.getValue().setTask(getTaskId());
        TaskViewModel task = TaskDb.getInstance().getTask(getTaskId());

        // The binding is inflated and given the model before the null check, so mBinding is set
        // even for a missing task.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_task_one, container, false);
        mBinding.setViewModel(task);

        if (task == null) {
            // Navigation is posted to the container's message queue, so it runs after onCreateView
            // has returned null rather than during view creation.
            container.post(this::goBack);
            return null;
        }

        String login = appSettings.getValue().getLogin();
        // The responsible field shows the stored login, not any value taken from the task.
        mBinding.taskResponsable.setText(login);

        // fix Notfocusable EditText on create
        mBinding.getRoot().setFocusableInTouchMode(true);
        mBinding.getRoot().requestFocus();

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The provider is bound to the view lifecycle owner, so it is removed when this view is
        // destroyed. onCreateMenu adds no items; the provider only reacts to selections.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    // The home id is the toolbar up button. Returning true consumes it; any other
                    // item returns false so other providers can handle it.
                    case android.R.id.home:
                        goBack();
                        return true;
                }

                return false;
            }
        }, getViewLifecycleOwner());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume, so it is restored whenever this fragment comes back to
        // the foreground.
        setAppBarTitle(R.string.fpa_tasks);
    }
}
