/*
 * Shows one history photo from a link passed in the arguments. The fragment instance is retained,
 * so the HistoryPhotoViewModel built on the first onCreateView survives recreation, and each new
 * view binding reuses it. The Up item is handled by a menu provider tied to the view lifecycle,
 * and it calls goUp when the host is a ChecklistsListActivity.
 */
package ru.privitro.wrs.ui.history.historyGallery;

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
import ru.privitro.wrs.lib.databinding.FragmentOneHistoryPhotoBinding;
import ru.privitro.wrs.ui.main.ChecklistsListActivity;

public class OneHistoryPhotoFragment extends Fragment {
    FragmentOneHistoryPhotoBinding binding;

    public static final String photoLinkExtra = "photoLinkExtra";
    private HistoryPhotoViewModel viewModel;

    public static OneHistoryPhotoFragment getInstance(String link) {
        OneHistoryPhotoFragment fragment = new OneHistoryPhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(photoLinkExtra, link);
        fragment.setArguments(bundle);
        return fragment;
    }

    String getLink() {
        return getArguments().getString(photoLinkExtra);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A retained fragment keeps its fields when the activity is recreated, which is why
        // viewModel is only built when still null.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_one_history_photo, container, false);
        // The model is built once per fragment instance, so later views reuse the same link and
        // model.
        if (viewModel == null) {
            viewModel = new HistoryPhotoViewModel(getActivity().getApplicationContext(), getLink());
        }
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Passing the view lifecycle owner removes the provider when the view is destroyed, so a
        // recreated view adds only one provider.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {

            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem item) {
                // The home item is consumed by returning true even when the host is not a
                // ChecklistsListActivity and nothing navigates.
                if (item.getItemId() == android.R.id.home) {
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
        // The retained fragment outlives its views, so the binding is dropped here to release the
        // old view hierarchy.
        binding = null;
    }
}
