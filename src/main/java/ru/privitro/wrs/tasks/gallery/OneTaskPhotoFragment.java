/*
 * Shows a single photo through a TaskPhotoViewModel built from the path and queued flag in its
 * arguments, and makes the toolbar's home item navigate up in ChecklistsListActivity. The fragment
 * instance is retained across configuration changes, so its view model survives while the binding
 * is recreated with each new view.
 */
package ru.privitro.wrs.tasks.gallery;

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
import androidx.fragment.app.Fragment;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.lib.databinding.FragmentOneTaskPhotoBinding;
import ru.privitro.wrs.ui.main.ChecklistsListActivity;

public class OneTaskPhotoFragment extends Fragment {

    public final static String photoPathExtra = "photoPathExtra";
    public final static String photoQueued = "photoQueued";
    FragmentOneTaskPhotoBinding binding;
    private TaskPhotoViewModel viewModel;

    /**
     * Arguments set here are what getPath and isQueued read later; a fragment built any other way
     * has null arguments.
     */
    public static OneTaskPhotoFragment getInstance(String path, boolean isQueued) {
        OneTaskPhotoFragment f = new OneTaskPhotoFragment();
        Bundle args = new Bundle();
        args.putString(photoPathExtra, path);
        args.putBoolean(photoQueued, isQueued);
        f.setArguments(args);
        return f;
    }

    String getPath() {
        return getArguments().getString(photoPathExtra);
    }

    boolean isQueued() {
        return getArguments().getBoolean(photoQueued);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance is why onCreateView checks viewModel for null: when the view is
        // recreated, the earlier model is reused instead of rebuilt.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_one_task_photo, container, false);
        if (viewModel == null) {
            // Uses the application context, so the model, which outlives views here, does not keep
            // an activity context.
            viewModel = new TaskPhotoViewModel(requireActivity().getApplicationContext(), getPath(), isQueued(), 0);
        }
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tying the provider to getViewLifecycleOwner removes it when the view is destroyed, so
        // recreated views don't stack duplicate providers.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    // Home is consumed with true even when the host is not a
                    // ChecklistsListActivity; every other item returns false and is left to other
                    // handlers.
                    case android.R.id.home:
                        if (getActivity() != null && getActivity() instanceof ChecklistsListActivity) {
                            ((ChecklistsListActivity) getActivity()).goUp();
                        }
                        return true;
                }
                return false;
            }
        }, getViewLifecycleOwner());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }


}
