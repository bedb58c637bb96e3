/*
 * Shows one question's text, an optional hint, and optional right and wrong example images on a
 * screen of their own. getInstance packs the four strings into the fragment's arguments, and the
 * getters read them back as an empty string when the arguments, a key or its value are missing.
 * onCreateView reveals the hint and each image block only for non-empty values, resolving image
 * references through CacheWorker.getUriForShow before Coil loads them. The fragment clears the app
 * bar title on resume and installs an empty menu for the lifetime of its view.
 */
package ru.privitro.wrs.ui.category;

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

import coil.ImageLoader;
import coil.request.ImageRequest;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.lib.databinding.FpaFragmentHelpBinding;
import ru.privitro.wrs.net.CacheWorker;
import ru.privitro.wrs.ui.ACommonFragment;
import ru.privitro.wrs.util.GoneVisibleAnimator;
import ru.privitro.wrs.util.Logger;

public class HelpFragment extends ACommonFragment {
    /**
     * Argument keys: getInstance writes them and the four getters read them back.
     */
    public static final String rightImageExtra = "rightImageExtra";
    public static final String wrongImageExtra = "wrongImageExtra";
    public static final String questionTextExtra = "questionTextExtra";
    public static final String questionHintExtra = "questionHintExtra";
    FpaFragmentHelpBinding binding;

    /**
     * Null strings are allowed, since Bundle.getString with a default returns that default for a
     * stored null. A null hint therefore reads back as "" and stays hidden.
     */
    public static HelpFragment getInstance(String rightImage, String wrongImage, String questionText, String questionHint) {
        HelpFragment fragment = new HelpFragment();
        Bundle args = new Bundle();
        args.putString(rightImageExtra, rightImage);
        args.putString(wrongImageExtra, wrongImage);
        args.putString(questionTextExtra, questionText);
        args.putString(questionHintExtra, questionHint);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.l("HelpFragment onCreate " + getRightImage() + " " + getWrongImage());
        // A retained instance and its arguments survive configuration changes; only the view is
        // rebuilt.
        setRetainInstance(true);
    }

    String getRightImage() {
        // Arguments are absent when the fragment is created without getInstance; the empty string
        // then leaves the related views untouched.
        if (getArguments() == null) {
            return "";
        }
        return getArguments().getString(rightImageExtra, "");
    }

    String getWrongImage() {
        if (getArguments() == null) {
            return "";
        }
        return getArguments().getString(wrongImageExtra, "");
    }

    String getQuesitonText() {
        if (getArguments() == null) {
            return "";
        }
        return getArguments().getString(questionTextExtra, "");
    }

    String getQuestionHint() {
        if (getArguments() == null) {
            return "";
        }
        return getArguments().getString(questionHintExtra, "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The empty title is applied on every resume, including on return from the back stack.
        setAppBarTitle("");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fpa_fragment_help, container, false);
        binding.question.setText(getQuesitonText());
        // Views for empty values stay as the layout defines them; only non-empty ones are made
        // visible.
        if (!getQuestionHint().isEmpty()) {
            GoneVisibleAnimator.visible(binding.questionHint);
            binding.questionHint.setText(getQuestionHint());
        }
        if (!getRightImage().isEmpty()) {
            // The stored reference is converted by CacheWorker.getUriForShow before loading. The
            // context comes from container, so container must be non-null for this branch.
            String image = CacheWorker.getUriForShow(container.getContext(), getRightImage());
            GoneVisibleAnimator.visible(binding.rightLL);
            // Each image gets its own ImageLoader built from the fragment's context; the request
            // targets the ImageView directly and fades the image in.
            ImageLoader imageLoader = new ImageLoader.Builder(requireContext()).build();
            ImageRequest request = new ImageRequest.Builder(requireContext())
                    .data(image)
                    .crossfade(true)
                    .target(binding.rightImage)
                    .build();
            imageLoader.enqueue(request);
        }
        if (!getWrongImage().isEmpty()) {
            // Same flow as the right image, aimed at the wrong-image block.
            String image = CacheWorker.getUriForShow(container.getContext(), getWrongImage());
            GoneVisibleAnimator.visible(binding.wrongLL);
            ImageLoader imageLoader = new ImageLoader.Builder(requireContext()).build();
            ImageRequest request = new ImageRequest.Builder(requireContext())
                    .data(image)
                    .crossfade(true)
                    .target(binding.wrongImage)
                    .build();
            imageLoader.enqueue(request);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passing getViewLifecycleOwner removes the provider when the view is destroyed, so
        // recreating the view does not stack menu providers.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                // Inflates menu_empty. onMenuItemSelected returns false, so item selections fall
                // through to other handlers.
                menuInflater.inflate(R.menu.menu_empty, menu);
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                return false;
            }
        }, getViewLifecycleOwner());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is gone; clearing binding lets its views be released while the retained
        // fragment lives on.
        binding = null;
    }
}
