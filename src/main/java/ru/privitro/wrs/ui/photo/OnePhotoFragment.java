/*
 * Shows a single photo through data binding, choosing the PhotoViewModel form from its arguments:
 * finished photos are addressed by a server path, others by checklist id and photo uuid. Arguments
 * are written by getInstance and read back by the private getters. The instance is retained, so
 * the view model outlives view recreation while the binding is rebuilt each time, and the toolbar
 * Up item calls goBack.
 */
package ru.privitro.wrs.ui.photo;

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

import ru.privitro.wrs.lib.databinding.FragmentOnePhotoBinding;
import ru.privitro.wrs.ui.ACommonFragment;

public class OnePhotoFragment extends ACommonFragment {
    public final static String checklistIdExtra = "checklistIdExtra";
    public final static String questionIdExtra = "questionIdExtra";
    public final static String photoUuidExtra = "photoUuidExtra";
    public final static String timeExtra = "timeExtra";
    public static final String EXTRA_IS_FINISHED = "isFinishedExtra";
    public static final String EXTRA_PATH = "pathExtra";
    private PhotoViewModel viewModel;
    private FragmentOnePhotoBinding binding;

    public OnePhotoFragment() {
    }

    /**
     * The factory that sets arguments; the private getters rely on them, since getArguments is
     * null on an instance made by the bare constructor alone.
     */
    public static OnePhotoFragment getInstance(long checklistId, long questionId, String uuid, long srcTime, boolean isFinished, String path) {
        OnePhotoFragment fragment = new OnePhotoFragment();
        Bundle args = new Bundle();
        args.putLong(checklistIdExtra, checklistId);
        args.putLong(questionIdExtra, questionId);
        args.putString(photoUuidExtra, uuid);
        args.putLong(timeExtra, srcTime);
        args.putBoolean(EXTRA_IS_FINISHED, isFinished);
        args.putString(EXTRA_PATH, path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps viewModel across configuration changes, which is why
        // onCreateView builds it only when null.
        setRetainInstance(true);
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        binding = DataBindingUtil.inflate(inflater, ru.fixprice.fpa.android.R.layout.fragment_one_photo, container, false);
        if (viewModel == null) {
            // Finished photos use the server-path constructor with EXTRA_PATH; otherwise the local
            // form is built from uuid and time with crop false and no original path.
            if (isFinished())
                viewModel = new PhotoViewModel(getChecklistServerId(), getQuestionServerId(), getPath());
            else
                viewModel = new PhotoViewModel(getActivity().getApplicationContext(), getChecklistServerId(),
                        getQuestionServerId(), getUuid(), getTime(), false, null);
        }
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    /**
     * The menu provider is tied to the view lifecycle owner, so it is removed when the view is
     * destroyed and added again with each new view.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //Handle the toolbar Up button
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                if (menuItem.getItemId() == android.R.id.home) {
                    goBack();
                    return true;
                } else {
                    return false;
                }
            }
        }, getViewLifecycleOwner());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the retained fragment does not keep the old view hierarchy.
        binding = null;
    }

    private long getChecklistServerId() {
        // Missing keys read as -1 here and in the other long getters; a missing path reads as an
        // empty string.
        return getArguments().getLong(checklistIdExtra, -1);
    }

    private long getQuestionServerId() {
        return getArguments().getLong(questionIdExtra, -1);
    }

    private String getUuid() {
        return getArguments().getString(photoUuidExtra);
    }

    private long getTime() {
        return getArguments().getLong(timeExtra, -1);
    }

    private boolean isFinished() {return getArguments().getBoolean(EXTRA_IS_FINISHED, false);}

    private String getPath() {return getArguments().getString(EXTRA_PATH, "");}
}
