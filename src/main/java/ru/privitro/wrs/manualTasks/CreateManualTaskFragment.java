/*
 * Drives the screen where a user composes a manual task and submits it. Form choices are read from
 * the data-bound layout and from CreateTaskHelper, checked by validateInputs, packed into a
 * TaskFormBody by createTask, and handed to the presenter together with the helper. The presenter
 * is attached in onCreateView and detached in onDestroyView. The CreateManualTaskView overrides
 * (showLoading, sendAttachments, showRequestHandled, showNoCreatingPermissionsDialog) are the
 * presenter-facing side. The AttachmentsUploaded handler reports the created task ids. Listeners
 * are split between initListeners, run on every view creation, and onResume, which re-installs
 * several of them each time the screen comes back.
 */
package ru.privitro.wrs.manualTasks;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.view.MenuProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import de.greenrobot.event.EventBus;

import j$.util.Objects;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.core.data.AppSettings;
import ru.privitro.wrs.core.domain.repository.SystemPropertyRepository;
import ru.privitro.wrs.core.model.UserRole;
import ru.privitro.wrs.core.net.model.EquipmentRequest;
import ru.privitro.wrs.core.net.model.User;
import ru.privitro.wrs.core.net.model.UserLevel;
import ru.privitro.wrs.core.net.model.forms.TemplateForm;
import ru.privitro.wrs.core.net.model.tasks.TaskFormBody;
import ru.privitro.wrs.core.net.model.tasks.TaskTemplate;
import ru.privitro.wrs.event.FabClick;
import ru.privitro.wrs.lib.databinding.FragmentCreateManualTaskBinding;
import ru.privitro.wrs.manualTasks.attachments.MTGalleryItemModel;
import ru.privitro.wrs.manualTasks.attachments.SendTaskAttachmentsWorker;
import ru.privitro.wrs.manualTasks.event.AttachmentsUploaded;
import ru.privitro.wrs.manualTasks.event.GoToAttachmentsGallery;
import ru.privitro.wrs.manualTasks.event.SelectResponsible;
import ru.privitro.wrs.recountgoods.domain.model.Good;
import ru.privitro.wrs.recountgoods.ui.goodsSelect.GoodsSelectFragment;
import ru.privitro.wrs.reporting.domain.model.EquipmentSimple;
import ru.privitro.wrs.reporting.ui.loadEquipments.EquipmentInfoProvider;
import ru.privitro.wrs.reporting.ui.loadEquipments.LoadEquipmentsFragment;
import ru.privitro.wrs.tasks.TaskDb;
import ru.privitro.wrs.ui.ASyncFragment;
import ru.privitro.wrs.ui.AttachmentMode;
import ru.privitro.wrs.ui.view.StyledAttachmentsDialog;
import ru.privitro.wrs.util.DateUtil;
import ru.privitro.wrs.util.GoneVisibleAnimator;
import ru.privitro.wrs.util.Logger;
import ru.privitro.wrs.util.PhotoUtil;

/**
 * Screen for composing a manual task. Most form state (dates, deadline time, executors, shops,
 * goods, attachments, by-local-time) lives in the shared CreateTaskHelper.INSTANCE rather than in
 * this fragment, so it survives view recreation and trips to the goods and responsible screens.
 * onDetach clears it unless the activity is changing configuration.
 */
public class CreateManualTaskFragment extends ASyncFragment implements CreateManualTaskView, View.OnClickListener {
    /*Кол-во прикрепляемых фото из галереи*/
    private final static int MAX_ADDING_PHOTO_GALLERY_COUNT = 50;
    /**
     * Koin resolves these lazily, so the settings and property lookups happen on the first
     * getValue() call, not at construction.
     */
    private final Lazy<AppSettings> appSettings = KoinJavaComponent.inject(AppSettings.class);
    private final Lazy<SystemPropertyRepository> systemPropertyRepository = KoinJavaComponent.inject(SystemPropertyRepository.class);
    /**
     * The same key is registered as the fragment-result listener key and passed to
     * GoodsSelectFragment.newInstance, so the goods screen's result is routed back to the listener
     * in initListeners.
     */
    public static final String REQUEST_CODE_SELECTED_GOODS = "REQUEST_CODE_SELECTED_GOODS";
    /**
     * Tag of the LoadEquipmentsFragment child. validateInputs looks it up and casts it to
     * EquipmentInfoProvider, and unchecking the equipment radio removes it by this tag.
     */
    public static final String loadEquipmentsTag = "loadEquipmentsTag";
    /**
     * Argument keys read back by getTargetDate and getTaskTemplate.
     */
    public static final String targetDateExtra = "targetDateExtra";
    public static final String taskTemplateExtra = "taskTemplateExtra";

    /**
     * Created once with the first binding and kept across view recreation, because the instance is
     * retained.
     */
    private CreateManualTaskPresenter presenter;

    private FragmentCreateManualTaskBinding binding;

    /**
     * Points at the CreateTaskHelper.INSTANCE singleton once initCtHelper has run, which happens
     * before any other use in onCreateView.
     */
    private CreateTaskHelper ctHelper;
    private DateUtil dateUtil;
    private DaysAdapter daysAdapter;
    /**
     * Active form templates, loaded only when the "forms.enabled" property is true. Otherwise it
     * stays null. Spinner positions index directly into this list.
     */
    private List<TemplateForm> templates;

    /**
     * Pending selection for the min-attachments picker. onCreateView always resets the picker to
     * index 0, so a value from a template or from onPause is parked here and applied, then
     * cleared, in onResume.
     */
    @Nullable
    private Integer selectedMinAttachmentsIndex = null;
    /**
     * Spinner position of the chosen form template. It stays 0 if the user never touches the
     * spinner, so createTask then uses the first template.
     */
    private int selectedTemplatePosition = 0;
    /**
     * Path of the file prepared for the camera. createImageFile sets it before the capture intent
     * is launched, and captureLauncher reads it when the result comes back.
     */
    private String mCurrentPhotoPath = null;
    /**
     * Filled by validateInputs from the equipment child fragment and read by createTask for
     * EQUIPMENT tasks. validateInputs must therefore run first.
     */
    private List<EquipmentSimple> equipment = null;

    /**
     * Builds the fragment with its arguments. A null template is simply not stored, so
     * getTaskTemplate returns null. A targetDate of 0 or less makes initCtHelper fall back to
     * tomorrow.
     */
    public static CreateManualTaskFragment getInstance(long targetDate, TaskTemplate template) {
        CreateManualTaskFragment fragment = new CreateManualTaskFragment();

        Bundle args = new Bundle();
        args.putLong(targetDateExtra, targetDate);
        if (template != null)
            args.putSerializable(taskTemplateExtra, template);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Retaining the instance keeps binding, presenter, templates and daysAdapter alive across
     * configuration changes. onCreateView relies on this when it tests binding for null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    /**
     * Builds or reuses the form view and restores its visible state from CreateTaskHelper, since
     * the view is destroyed when the goods screen replaces this fragment.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first inflation applies the template (see 154), so coming back from another
        // screen does not overwrite what the user has typed.
        boolean firstInflate = binding == null;
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_manual_task, container, false);
            presenter = new CreateManualTaskPresenter();
        }
        // The presenter is re-attached on every view creation because onDestroyView detaches it.
        presenter.onAttachView(this);

        if (getActivity() == null) return null;

        // fillUiWithTemplate checks this radio's visibility, so this reveal must happen before the
        // template is applied.
        if (presenter.canCreatePhotoTask())
            GoneVisibleAnimator.visible(binding.photoTypeRb);

        // Must run before any ctHelper access below, because ctHelper is still null on the first
        // call.
        initCtHelper();

        TaskTemplate taskTemplate = getTaskTemplate();
        if (taskTemplate != null && firstInflate) {
            Log.d("Valo", "template -> " + taskTemplate.getId() + " : " + taskTemplate.getDescription());
            fillUiWithTemplate(taskTemplate);
        }

        // Used by onClick to turn a picked day into the stored upper bound.
        dateUtil = new DateUtil();
        binding.dateCreationTV.setText(DateUtil.getStringDateWithoutTZ(System.currentTimeMillis(), "."));

        // The property can be null. Null is treated the same as false, so the form-collection
        // radio is hidden.
        Boolean isEnabledForms = systemPropertyRepository.getValue().getBooleanProperty("forms.enabled");
        if (isEnabledForms != null && isEnabledForms) {
            TaskDb taskDb = TaskDb.getInstance();
            templates = taskDb.getActiveTemplatesForm();
            if (templates == null || templates.isEmpty()) {
                binding.formCollectionRb.setVisibility(View.GONE);
            } else {
                // Names are built in template order, so the spinner position chosen in the
                // listener indexes straight into templates.
                ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, getTemplateNames());
                binding.formTemplates.setAdapter(spinnerArrayAdapter);
                binding.formTemplates.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        selectedTemplatePosition = position;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }
        } else {
            binding.formCollectionRb.setVisibility(View.GONE);
        }

        // The dates map is keyed by view id. R.id.selectedDateBT holds the deadline date, and
        // onClick writes the periodical start and end under their own button ids.
        Long selectedDateInMs = ctHelper.getDates().get(R.id.selectedDateBT);
        if (selectedDateInMs != null) {
            binding.selectedDateBT.setText(DateUtil.getStringDate(selectedDateInMs, "."));
        }
        // Formats the stored deadline time, for example hour 9 and minute 5 show as "09:05".
        binding.selectedTimeBT.setText(getTimeStringRepresentation(ctHelper.getDeadLineHour(), ctHelper.getDeadLineMinute()));

        // The picker is reset on every view creation. A pending index, if any, is restored in
        // onResume.
        binding.minAttachmentsNs.setValues(0, 25);
        binding.minAttachmentsNs.setSelectedIndex(0);

        // Users at COMPANY level get no "to myself" toggle, and it is hidden for them.
        if (appSettings.getValue().getLevel() != UserLevel.COMPANY)
            binding.toMyselfBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Checking the toggle replaces every selection with a single executor built from
                // the user's own id and level. It then swaps the executor summary for the shops
                // chooser.
                if (isChecked) {
                    User userMyself = new User();
                    userMyself.setId(appSettings.getValue().getUserId());
                    userMyself.setLevel(appSettings.getValue().getLevel());
                    resetSelectedExecutors();
                    ctHelper.getSelectedExecutorIds().add(userMyself);
                    binding.executorsSummaryBt.setVisibility(View.GONE);
                    binding.shopsChooser.setVisibility(View.VISIBLE);
                } else {
                    // Unchecking clears the self-selection and shows a zero executors count, so
                    // the user has to pick executors again.
                    resetSelectedExecutors();
                    binding.executorsSummaryBt.setText(getResources().getQuantityString(R.plurals.fpa_executors_selected, 0, 0));
                    binding.shopsChooser.setVisibility(View.GONE);
                    binding.executorsSummaryBt.setVisibility(View.VISIBLE);
                }
            });
        else
            binding.toMyselfBtn.setVisibility(View.GONE);
        // Restores the shop count label from the helper, which still holds selections made before
        // the view was recreated.
        int selectedShopsCount = ctHelper.getSelectedShopsIds().size();
        binding.responsibleSummaryBT.setText(getResources().getQuantityString(R.plurals.fpa_shops_selected, selectedShopsCount, selectedShopsCount));

        List<Good> goods = ctHelper.getSelectedGoods();
        if (!goods.isEmpty()) {
            binding.btnGoodsChoose.setText(getString(R.string.fpa_selected_goods, goods.size()));
        }
        // The checkbox is shown only when "tasks.periodic.hide" is present and false. A null
        // property hides it.
        Boolean isEnabledPeriodicalReporting = systemPropertyRepository.getValue().getBooleanProperty("tasks.periodic.hide");
        if (isEnabledPeriodicalReporting != null && !isEnabledPeriodicalReporting) {
            GoneVisibleAnimator.visible(binding.periodicalCb);
        } else {
            GoneVisibleAnimator.gone(binding.periodicalCb);
        }

        // The adapter outlives the view through instance retention and is re-attached to each new
        // RecyclerView.
        if (daysAdapter == null) {
            daysAdapter = new DaysAdapter();
        }
        binding.monthDaysRv.setAdapter(daysAdapter);

        initUsers();
        initNumberPicker();
        initListeners();
        return binding.getRoot();
    }

    /**
     * Left-pads each part to two digits. For example 7 and 3 give "07:03", and 14 and 30 give
     * "14:30".
     */
    private String getTimeStringRepresentation(int hour, int minutes) {
        String minStr = String.valueOf(minutes);
        minStr = minStr.length() == 1 ? "0" + minStr : minStr;
        String hourStr = String.valueOf(hour);
        hourStr = hourStr.length() == 1 ? "0" + hourStr : hourStr;
        return hourStr + ":" + minStr;
    }

    /**
     * Runs on every onCreateView, because each inflation creates a new binding view tree with no
     * listeners.
     */
    private void initListeners() {
        binding.taskCreateBT.setOnClickListener(view -> createTask());

        binding.addAttachLL.setOnClickListener(view -> showAddAttachmentDialog());
        binding.openRL.setOnClickListener(view -> EventBus.getDefault().post(new GoToAttachmentsGallery(GoToAttachmentsGallery.MODE_PREP_ATT, -1L)));
        // The deadline date button shares onClick with the periodical start and end buttons. The
        // clicked view's id picks the slot in the helper's dates map.
        binding.selectedDateBT.setOnClickListener(this);

        binding.selectedTimeBT.setOnClickListener(this::showTimePickerDialog);

        // A periodical task shows the period settings instead of the deadline block, and the
        // reverse when unchecked.
        binding.periodicalCb.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                GoneVisibleAnimator.visible(binding.periodSettingLl);
                GoneVisibleAnimator.gone(binding.deadlineLl);
            } else {
                GoneVisibleAnimator.gone(binding.periodSettingLl);
                GoneVisibleAnimator.visible(binding.deadlineLl);
            }
        });

        // onResume installs another listener on photoTypeRb. A compound button holds one
        // checked-change listener, so that one takes over from this one after the first resume.
        binding.photoTypeRb.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.setPhotoTypeRb(isChecked));

        // Posts the current executor ids and the form-collection state with the SelectResponsible
        // event. Another screen handles the shop selection.
        binding.responsibleSummaryBT.setOnClickListener(view -> {
            List<User> selectedExecutorsIds = ctHelper.getSelectedExecutorIds();
            List<Integer> executorIds = new ArrayList<>();
            for (User user : selectedExecutorsIds) executorIds.add(user.getId());

            EventBus.getDefault().post(new SelectResponsible(true, executorIds, binding.formCollectionRb.isChecked()));
        });

        // The result listener is registered with this fragment as lifecycle owner before
        // navigating. FragmentManager delivers the result once this fragment is started again
        // after the user comes back.
        binding.btnGoodsChoose.setOnClickListener(v -> {
            if (getActivity() == null) return;
            // выбор товаров
            getParentFragmentManager().setFragmentResultListener(REQUEST_CODE_SELECTED_GOODS, this, (requestKey, bundle) -> {
                // Only RESULT_OK is handled. A null or empty list resets the helper to an empty
                // list and the button to its default label.
                if (Activity.RESULT_OK == bundle.getInt("RESULT_KEY")) {
                    GoneVisibleAnimator.visible(binding.btnGoodsChoose);
                    ArrayList<Good> selectedGoods = bundle.getParcelableArrayList("ARG_SELECTED_GOODS");
                    if (selectedGoods == null || selectedGoods.isEmpty()) {
                        ctHelper.setSelectedGoods(Collections.emptyList());
                        binding.btnGoodsChoose.setText(R.string.fpa_choose);
                    } else {
                        ctHelper.setSelectedGoods(selectedGoods);
                        binding.btnGoodsChoose.setText(getString(R.string.fpa_selected_goods, selectedGoods.size()));
                    }
                }
            });
            // The current selection is passed in so the goods screen starts from it. The replace
            // goes on the back stack, so back returns here and the view is rebuilt.
            GoodsSelectFragment fragment = GoodsSelectFragment.newInstance(REQUEST_CODE_SELECTED_GOODS, ctHelper.getSelectedGoods());
            getParentFragmentManager()
                    .beginTransaction()
                    .replace(R.id.nest, fragment)
                    .addToBackStack(GoodsSelectFragment.TAG)
                    .commit();
        });

        binding.periodByDaysRb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
                GoneVisibleAnimator.visible(binding.daysLl);
            else
                GoneVisibleAnimator.gone(binding.daysLl);
        });
        // Both periodical date buttons go through onClick, and their picked dates are stored under
        // their own view ids.
        binding.periodicalStartBt.setOnClickListener(this);
        binding.periodicalEndBt.setOnClickListener(this);

        // Opens executor selection with no preselected ids.
        binding.executorsSummaryBt.setOnClickListener(view -> EventBus.getDefault().post(new SelectResponsible(false, null, false)));

        // Showing the month-day row also refreshes the arrow buttons, since no scroll has happened
        // yet to trigger the scroll listener.
        binding.periodMonthlyRb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                GoneVisibleAnimator.visible(binding.monthDayLl);
                setNavButtonsVisibility();
            } else {
                GoneVisibleAnimator.gone(binding.monthDayLl);
            }
        });

        // Jumps four positions past the last visible day, for example from 10 to 14.
        binding.daysRightBt.setOnClickListener(view -> {
            if (binding.monthDaysRv.getLayoutManager() instanceof LinearLayoutManager) {
                int lastVisible = ((LinearLayoutManager) binding.monthDaysRv.getLayoutManager()).findLastVisibleItemPosition();
                binding.monthDaysRv.smoothScrollToPosition(lastVisible + 4);
            }
        });

        // Moves four positions back, clamped at the start. For example 9 goes to 5, while 3 (not
        // above 4) goes to 0 rather than a negative index.
        binding.daysLeftBt.setOnClickListener(view -> {
            if (binding.monthDaysRv.getLayoutManager() instanceof LinearLayoutManager) {
                int firstVisible = ((LinearLayoutManager) binding.monthDaysRv.getLayoutManager()).findFirstVisibleItemPosition();
                if (firstVisible > 4) {
                    binding.monthDaysRv.smoothScrollToPosition(firstVisible - 4);
                } else {
                    binding.monthDaysRv.smoothScrollToPosition(0);
                }
            }
        });

        // Arrow enabled states are recomputed whenever the scroll state changes, including when a
        // smooth scroll settles.
        binding.monthDaysRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                setNavButtonsVisibility();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter before the view is torn down. onCreateView attaches it again on
        // the next inflation.
        presenter.onDestroyView();
        super.onDestroyView();
    }

    /**
     * Sets a deadline date only when none is stored, so a date the user picked survives view
     * recreation. With no target date, the default is now plus 86,400,000 ms (24 hours).
     */
    private void initCtHelper() {
        ctHelper = CreateTaskHelper.INSTANCE;
        if (ctHelper.getDates().get(R.id.selectedDateBT) == null) {
            if (getTargetDate() > 0) {
                ctHelper.getDates().put(R.id.selectedDateBT, getTargetDate());
            } else {
                ctHelper.getDates().put(R.id.selectedDateBT, System.currentTimeMillis() + 86400000L);
            }
        }
    }

    /**
     * Offers camera, gallery and file sources. Each source goes through one of the launchers
     * registered below.
     */
    private void showAddAttachmentDialog() {
        new StyledAttachmentsDialog(requireContext(), AttachmentMode.ALL) {
            @Override
            public void buttonCameraClicked() {
                // The lambda returns null only to satisfy the callback's return type.
                checkCameraPermission(() -> {
                    try {
                        // createImageFile sets mCurrentPhotoPath before the intent is launched.
                        // The camera is told to write into that file through EXTRA_OUTPUT. If the
                        // file cannot be created, the IOException is logged and no capture starts.
                        File photoFile = createImageFile();
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, PhotoUtil.getSafelyUri(photoFile, getActivity()));
                        captureLauncher.launch(takePictureIntent);
                    } catch (IOException e) {
                        Logger.logDebugException(e);
                    }
                    return null;
                });
            }

            @Override
            public void buttonGalleryClicked() {
                // Opens the system photo picker limited to images, with at most
                // MAX_ADDING_PHOTO_GALLERY_COUNT items per pick.
                galleryLauncher.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
            }

            @Override
            public void buttonFileClicked() {
                pickFileLauncher.launch("*/*");
            }
        }.getDialog().show();
    }

    /**
     * The launchers are field initializers, so they are registered while the fragment is
     * constructed, which registerForActivityResult requires before the fragment reaches CREATED.
     */
    ActivityResultLauncher<Intent> captureLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            CreateTaskHelper ctHelper = CreateTaskHelper.INSTANCE;
            GoneVisibleAnimator.visible(binding.openRL);
            // Adds the photo saved at mCurrentPhotoPath. A cancelled capture adds nothing.
            ctHelper.addUri(MTGalleryItemModel.TYPE_IMAGE, mCurrentPhotoPath, true, true);
        }
    });

    /**
     * Picked URIs are converted to strings and added to the helper in one batch. The attachment
     * count label is refreshed in onResume.
     */
    ActivityResultLauncher<PickVisualMediaRequest> galleryLauncher = registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(MAX_ADDING_PHOTO_GALLERY_COUNT), uris -> {
        GoneVisibleAnimator.visible(binding.openRL);
        if (!uris.isEmpty()) {
            List<String> res = new ArrayList<>();
            for (Uri uri : uris) {
                res.add(uri.toString());
            }
            CreateTaskHelper.INSTANCE.addUris(MTGalleryItemModel.TYPE_IMAGE, true, false, res);
        }
    });

    /**
     * Each file is added on its own and the label is rebuilt each time, so after the loop it shows
     * the final total. An empty pick changes nothing.
     */
    private final ActivityResultLauncher<String> pickFileLauncher = registerForActivityResult(new ActivityResultContracts.GetMultipleContents(), uris -> {
        for (Uri uri : uris) {
            ctHelper.addUri(MTGalleryItemModel.TYPE_FILE, uri.toString(), false, false);
            GoneVisibleAnimator.visible(binding.openRL);
            String filesAttached = getResources().getQuantityString(R.plurals.fpa_plurals_file,
                    ctHelper.getAttachesSize(), ctHelper.getAttachesSize());
            binding.preparedAttachesTV.setText(filesAttached);
        }
    });

    /**
     * PhotoUtil supplies both the file to write and its path. The path is kept for the capture
     * result.
     */
    private File createImageFile() throws IOException {
        PhotoUtil.GeneratedPhotoModel generatedPhotoModel = PhotoUtil.generatedPhoto(requireContext());
        mCurrentPhotoPath=generatedPhotoModel.path;
        return generatedPhotoModel.file;
    }

    /**
     * Returns 0 when there are no arguments or no date was passed. initCtHelper treats 0 as "use
     * tomorrow".
     */
    private long getTargetDate() {
        if (getArguments() == null) {
            return 0;
        }

        return getArguments().getLong(targetDateExtra, 0);
    }

    private TaskTemplate getTaskTemplate() {
        if (getArguments() == null) {
            return null;
        }

        return (TaskTemplate) getArguments().getSerializable(taskTemplateExtra);
    }

    /**
     * Produces the spinner labels in the same order as templates, which is what lets a spinner
     * position index the list.
     */
    private String[] getTemplateNames() {
        String[] names = new String[templates.size()];
        int i = 0;
        for (TemplateForm form : templates) {
            names[i] = form.getName();
            i++;
        }

        return names;
    }

    /**
     * Copies template fields into the form. Only FORMS and PHOTO_REPORT change the type radio.
     * PHOTO_REPORT is applied only when the photo radio was revealed, meaning the presenter allows
     * photo tasks.
     */
    private void fillUiWithTemplate(@NonNull TaskTemplate template) {
        if (template.getType() != null) {
            TaskTypeE taskType = TaskTypeE.fromString(template.getType());
            if (taskType != null) {
                switch (taskType) {
                    case FORMS:
                        binding.formCollectionRb.setChecked(true);
                        break;
                    case PHOTO_REPORT:
                        if (binding.photoTypeRb.getVisibility() == View.VISIBLE) {
                            binding.photoTypeRb.setChecked(true);
                        }
                        break;
                }
            }
        }

        String name = template.getName();
        if (name != null) {
            binding.newTaskNameET.setText(name);
        }

        String description = template.getDescription();
        if (description != null) {
            binding.newTasDescriptionET.setText(description);
        }

        // Values above 25, the picker's upper bound set in onCreateView, are ignored. The accepted
        // value is applied in onResume.
        Integer minAttachments = template.getMinAttachCount();
        if (minAttachments != null && minAttachments <= 25) {
            selectedMinAttachmentsIndex = minAttachments;
        }

        binding.reqExCommentCb.setChecked(template.isCommentRequired());

        // A null notification type leaves the layout's default radio. Any value other than the
        // three listed checks daily.
        if (template.getNotifTypeE() != null) {
            switch (template.getNotifTypeE()) {
                case WEEKLY:
                    binding.weekly.setChecked(true);
                    break;
                case DEADLINE:
                    binding.lastDay.setChecked(true);
                    break;
                case DAY_BEFORE_DEADLINE:
                    binding.dayBefore.setChecked(true);
                    break;
                default:
                    binding.daily.setChecked(true);
            }
        }
    }

    /**
     * Clears both shops and executors, because the shop selection depends on the executors. It
     * then re-syncs the by-local-time checkbox.
     */
    private void resetSelectedExecutors() {
        ctHelper.getSelectedShopsIds().clear();
        ctHelper.getSelectedExecutorIds().clear();
        binding.responsibleSummaryBT.setText(getResources().getQuantityString(R.plurals.fpa_shops_selected, 0, 0));
        updateByLocalTimeState();
    }

    /**
     * Local-time deadlines need at least one shop. With no shops, the flag is forced off in both
     * the helper and the checkbox.
     */
    private void updateByLocalTimeState() {
        if (!ctHelper.getSelectedShopsIds().isEmpty()) {
            binding.cbByLocalTime.setEnabled(true);
        } else {
            ctHelper.setByLocalTime(false);
            binding.cbByLocalTime.setChecked(false);
            binding.cbByLocalTime.setEnabled(false);
        }
    }

    /**
     * Opens a 1–365 day picker for the periodical interval. OK writes the chosen number into the
     * field, and cancel leaves it unchanged.
     */
    private void initNumberPicker() {
        binding.exdaysEt.setOnClickListener(view -> {
            final View dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_numberpicker, null);
            final NumberPicker picker = dialogView.findViewById(R.id.numberPicker);
            picker.setMinValue(1);
            picker.setMaxValue(365);
            // Blocking descendant focus stops the picker's inner text field from taking keyboard
            // input, so the value changes only by scrolling.
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

            new MaterialDialog.Builder(requireActivity()).cancelable(false)
                    .title(getString(R.string.fpa_new_task_periodical_days_number_title))
                    .customView(dialogView, false)
                    .positiveText(getString(android.R.string.ok))
                    .onPositive((dialog1, which) -> {
                        binding.exdaysEt.setText(String.valueOf(picker.getValue()));
                    })
                    .neutralText(getString(android.R.string.cancel))
                    .onNeutral((dialog1, which) -> {
                        dialog1.cancel();
                    })
                    .build()
                    .show();
        });
    }

    /**
     * Validates, builds the request body from the form and helper, shows progress and hands off to
     * the presenter. Any failed check returns before progress is shown.
     */
    private void createTask() {
        hideKeyboard();
        if (!validateInputs()) {
            return;
        }

        Long selectedDateInMs = ctHelper.getDates().get(R.id.selectedDateBT);
        // Only the MRM photo report may proceed without a deadline date.
        if (selectedDateInMs == null && !binding.rbMrmPhotoReport.isChecked()) {
            Toast.makeText(requireContext(), getString(R.string.fpa_end_date_not_set), Toast.LENGTH_SHORT).show();
            return;
        }

        // Weekly is the fallback when none of the other three notification radios is checked.
        String notifyType = "weekly";
        if (binding.daily.isChecked()) {
            notifyType = "daily";
        } else if (binding.dayBefore.isChecked()) {
            notifyType = "dayBeforeDeadline";
        } else if (binding.lastDay.isChecked()) {
            notifyType = "deadline";
        }

        TaskFormBody task = new TaskFormBody();
        TaskTypeE taskType;
        // The order of the checks sets precedence. Photo counts only when the presenter allows it.
        // Otherwise the first checked radio in this order wins, and nothing checked gives COMMON.
        if (presenter.canCreatePhotoTask() && binding.photoTypeRb.isChecked()) {
            taskType = TaskTypeE.PHOTO_REPORT;
        } else if (binding.formCollectionRb.isChecked()) {
            taskType = TaskTypeE.FORMS;
        } else if (binding.rbRecountGoods.isChecked()) {
            taskType = TaskTypeE.MANUAL_RECOUNT;
        } else if (binding.rbEquipment.isChecked()) {
            taskType = TaskTypeE.EQUIPMENT;
        } else if (binding.rbInventory.isChecked()) {
            taskType = TaskTypeE.INVENTORY_PREPARATION;
        } else if (binding.rbMrmPhotoReport.isChecked()) {
            taskType = TaskTypeE.PHOTO_ARBITRARY_REPORT;
        } else {
            taskType = TaskTypeE.COMMON;
        }

        // Inventory preparation needs shops. It is checked here with a snack, not in
        // validateInputs.
        if (binding.rbInventory.isChecked() && ctHelper.getSelectedShopsIds().size() == 0) {
            showSnack(R.string.fpa_select_stores);
            return;
        }

        task.setUrgent(binding.urgentCb.isChecked());

        // Goods codes are sent only for a recount task with goods selected. Every other case sends
        // an empty list.
        List<Good> selectedGoods = ctHelper.getSelectedGoods();
        if (taskType == TaskTypeE.MANUAL_RECOUNT && !selectedGoods.isEmpty()) {
            List<String> goodsCodes = new ArrayList<>();
            for (Good good : selectedGoods) {
                goodsCodes.add(good.getLocalCode());
            }
            task.setLocalCodes(goodsCodes);
        } else {
            task.setLocalCodes(Collections.emptyList());
        }

        // Uses the list that validateInputs just read from the equipment child fragment.
        if (taskType == TaskTypeE.EQUIPMENT) {
            List<EquipmentRequest> equipments = new ArrayList<>();
            for (EquipmentSimple e : equipment) {
                equipments.add(new EquipmentRequest(e.getCode(), e.getName()));
            }
            task.setEquipments(equipments);
        }

        // The enum constant's name is sent as the task type string.
        task.setTaskType(taskType.name());
        task.setName(binding.newTaskNameET.getTextOrEmpty().trim());
        task.setDescription(binding.newTasDescriptionET.getTextOrEmpty().trim());
        task.setMinAttachmentsCount(binding.minAttachmentsNs.getSelectedIntValue());
        task.setCommentRequired(binding.reqExCommentCb.isChecked());
        // The spinner position picks the template whose id is sent.
        if (taskType == TaskTypeE.FORMS) {
            task.setTemplateId(templates.get(selectedTemplatePosition).getId());
        }
        task.setNotifyType(notifyType);
        // The plan date is always the moment of submission.
        task.setPlanDate(DateUtil.getDateString(System.currentTimeMillis()));
        // Combines the stored deadline date with the helper's hour and minute. The pair's first
        // element is the date and the second is the time.
        Pair<String, String> timePair = DateUtil.getUtcStringDateToTime(
                selectedDateInMs,
                ctHelper.getDeadLineHour(),
                ctHelper.getDeadLineMinute()
        );
        task.setDeadlineDate(timePair.first);
        task.setDeadlineTime(timePair.second);
        task.setShopIds(ctHelper.getSelectedShopsIds());

        // Every executor id is collected, but the role is overwritten on each pass, so the last
        // executor's level is what is sent. With no executors, the role is not set.
        List<Integer> executorIds = new ArrayList<>();
        for (User executor : ctHelper.getSelectedExecutorIds()) {
            executorIds.add(executor.getId());
            task.setRole(executor.getLevel().getText());
        }
        task.setUserIds(executorIds);
        task.setDeadlineByLocalTime(ctHelper.getByLocalTime());
        task.setRecipientEmails(binding.recipientsET.getText().toString().trim());

        // The progress indicator is hidden by showLoading(false) or by the AttachmentsUploaded
        // handler.
        showProgress();

        // The rest of the submission runs in the presenter, which receives the helper so it can
        // use the prepared attachments and selections.
        presenter.getUserRights(ctHelper, task, requireContext());
    }

    @Override
    public void sendAttachments() {
        // Attachment upload is handed to a background worker.
        SendTaskAttachmentsWorker.startWorker(requireContext());
    }

    @Override
    public void showRequestHandled() {
        // The dialog cannot be dismissed by tapping outside, so the only way out is OK, which
        // leaves the screen.
        new MaterialDialog.Builder(requireActivity()).cancelable(false)
                .content(getString(R.string.fpa_new_task_handled))
                .positiveText(getString(ru.privitro.wrs.R.string.core_ok_button_label))
                .onPositive((dialog, which) -> {
                    goBack();
                })
                .build()
                .show();
    }

    /**
     * Progress is hidden whatever the outcome. On success, duplicate task ids are collapsed with a
     * HashSet and joined with ", ". For example [12, 12, 15] gives two ids, "12, 15" or "15, 12",
     * since set order is not fixed. The plural form is chosen by that unique count.
     */
    public void onEventMainThread(AttachmentsUploaded event) {
        hideProgress();
        if (event.success) {
            String taskIds = "";
            List<Long> createdTaskIds = ctHelper.getCreatedTaskIds();
            if (createdTaskIds == null) {
                createdTaskIds = new ArrayList<>();
            }
            Set<Long> uniqueIds = new HashSet<>(createdTaskIds);
            StringBuilder sb = new StringBuilder();
            for (Long taskId : uniqueIds) {
                if (sb.length() != 0) {
                    sb.append(", ");
                }
                sb.append(taskId);
            }
            taskIds = sb.toString();
            String msg = getResources().getQuantityString(R.plurals.fpa_new_tasks_created, uniqueIds.size());
            new MaterialDialog.Builder(requireActivity()).cancelable(false)
                    .content(String.format(msg, taskIds))
                    .positiveText(getString(R.string.fpa_word_yes))
                    .onPositive((dialog, which) -> {
                        goBack();
                    })
                    .build()
                    .show();
        }
        // The created ids are cleared on success and failure alike, so a later upload does not
        // report them again.
        if (ctHelper.getCreatedTaskIds() != null) {
            ctHelper.getCreatedTaskIds().clear();
        }
    }

    /**
     * FAB clicks are ignored on this screen.
     */
    @Override
    public void onEvent(FabClick paramFabClick) {

    }

    /**
     * Saves the picker index so onResume can put it back after onCreateView resets it. The
     * form-radio listener is removed because onResume installs it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        selectedMinAttachmentsIndex = binding.minAttachmentsNs.getSelectedIndex();
        binding.formCollectionRb.setOnCheckedChangeListener(null);
    }

    /**
     * Restores the executor count label from the helper's current selection.
     */
    private void initUsers() {
        int selectedUsersCount = ctHelper.getSelectedExecutorIds().size();
        binding.executorsSummaryBt.setText(getResources().getQuantityString(R.plurals.fpa_executors_selected, selectedUsersCount, selectedUsersCount));
    }

    /**
     * The menu provider is tied to the view lifecycle, so it goes away with the view. Home/up
     * leaves the screen, and other items return false so other providers can handle them.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                if (menuItem.getItemId() == android.R.id.home) {
                    goBack();
                    return true;
                }
                return false;
            }
        }, getViewLifecycleOwner());

        // Syncs the by-local-time checkbox with the restored shop selection once the view exists.
        updateByLocalTimeState();
    }

    /**
     * Re-applies state that may have changed while another screen was shown, and installs
     * listeners that must be present for every resumed view.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The template layout is shown only when there is more than one template to choose from.
        if (binding.formCollectionRb.isChecked() && templates != null && templates.size() > 1) {
            binding.formCollectionLayout.setVisibility(View.VISIBLE);
        }

        if (templates != null && templates.size() > 1) {
            binding.formCollectionRb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    binding.formCollectionLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.formCollectionLayout.setVisibility(View.GONE);
                }
            });
        }

        // The shops chooser is shown only once executors are chosen, matching what the "to myself"
        // toggle does.
        if (!ctHelper.getSelectedExecutorIds().isEmpty()) {
            binding.shopsChooser.setVisibility(View.VISIBLE);
        } else {
            binding.shopsChooser.setVisibility(View.GONE);
        }
        setAppBarTitle(R.string.fpa_new_task_title);

        // The attachment label is refreshed here because the camera and gallery results do not
        // update it themselves.
        if (ctHelper.getAttachesSize() > 0) {
            GoneVisibleAnimator.visible(binding.openRL);
            String filesAttached = getResources().getQuantityString(R.plurals.fpa_plurals_file,
                    ctHelper.getAttachesSize(), ctHelper.getAttachesSize());
            binding.preparedAttachesTV.setText(filesAttached);
        } else {
            GoneVisibleAnimator.gone(binding.openRL);
        }

        // Applies the index parked by onPause or by fillUiWithTemplate, then clears it so later
        // resumes keep the user's own choice.
        if (selectedMinAttachmentsIndex != null) {
            binding.minAttachmentsNs.setSelectedIndex(selectedMinAttachmentsIndex);
            selectedMinAttachmentsIndex = null;
        }

        binding.rbRecountGoods.setOnCheckedChangeListener((s, isChecked) -> {
            if (isChecked) {
                binding.llGoodsChooser.setVisibility(View.VISIBLE);
                setDefaultRecountNameAndDescription();
            } else {
                binding.llGoodsChooser.setVisibility(View.GONE);
            }
        });

        binding.photoTypeRb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                setDefaultNameAndDescription();
            }
        });

        binding.commonTypeRb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                setDefaultNameAndDescription();
            }
        });

        // Inventory turns the required-comment box off. Unchecking turns it back on unless
        // equipment is checked, and the equipment listener below mirrors this.
        binding.rbInventory.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.reqExCommentCb.setChecked(false);
                setDefaultInventoryNameAndDescription();
            } else {
                binding.reqExCommentCb.setChecked(!binding.rbEquipment.isChecked());
            }
        });

        // Each check adds a fresh LoadEquipmentsFragment under the tag, and unchecking removes it.
        // validateInputs reads the equipment from whichever instance the tag finds.
        binding.rbEquipment.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.flEquipments.setVisibility(View.VISIBLE);
                getChildFragmentManager()
                        .beginTransaction()
                        .add(R.id.flEquipments, LoadEquipmentsFragment.newInstance(), loadEquipmentsTag)
                        .commit();
                setDefaultEquipmentNameAndDescription();
                binding.reqExCommentCb.setChecked(false);
            } else {
                binding.flEquipments.setVisibility(View.GONE);
                Fragment fragment = getChildFragmentManager().findFragmentByTag(loadEquipmentsTag);
                if (fragment != null) {
                    getChildFragmentManager()
                            .beginTransaction()
                            .remove(fragment)
                            .commit();
                }
                binding.reqExCommentCb.setChecked(!binding.rbInventory.isChecked());
            }
        });

        // The MRM photo report option is offered only to curators and cluster directors. For
        // everyone else it stays hidden and has no listener.
        if (UserRole.isCurator(appSettings.getValue()) || UserRole.isClusterDirector(appSettings.getValue())) {
            binding.rbMrmPhotoReport.setVisibility(View.VISIBLE);
            binding.rbMrmPhotoReport.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    setVisibilitiesForMrmPhotoReport();
                } else {
                    setVisibilitiesForNotMrmPhotoReport();
                }
            });
        } else {
            binding.rbMrmPhotoReport.setVisibility(View.GONE);
        }

        binding.cbByLocalTime.setOnCheckedChangeListener((buttonView, isChecked) -> ctHelper.setByLocalTime(isChecked));
    }

    /**
     * Name and description are both set to the recount label with today's date in dd.MM.yyyy form.
     */
    private void setDefaultRecountNameAndDescription() {
        String res = getString(R.string.fpa_manual_recount_goods, DateUtil.getDateByPattern(System.currentTimeMillis(), "dd.MM.yyyy"));
        binding.newTaskNameET.setText(res);
        binding.newTasDescriptionET.setText(res);
    }

    private void setDefaultEquipmentNameAndDescription() {
        String res = getString(R.string.fpa_equipment_default_name);
        binding.newTaskNameET.setText(res);
        binding.newTasDescriptionET.setText(res);
    }

    private void setDefaultInventoryNameAndDescription() {
        String res = getString(R.string.fpa_inventory_goods, DateUtil.getDateByPattern(System.currentTimeMillis(), "dd.MM.yyyy"));
        binding.newTaskNameET.setText(res);
        binding.newTasDescriptionET.setText(res);
    }

    /**
     * Clears both fields so switching to photo or common does not keep another type's default
     * text.
     */
    private void setDefaultNameAndDescription() {
        Objects.requireNonNull(binding.newTaskNameET.getText()).clear();
        Objects.requireNonNull(binding.newTasDescriptionET.getText()).clear();
    }

    /**
     * Checking "to myself" also fires its listener, if one was installed, which makes the user the
     * single executor. Making it non-clickable locks that choice while MRM is selected.
     */
    private void setVisibilitiesForMrmPhotoReport() {
        binding.toMyselfBtn.setChecked(true);
        binding.toMyselfBtn.setClickable(false);
        binding.llForNotMrm.setVisibility(View.GONE);
        binding.recipientsTitle.setVisibility(View.VISIBLE);
        binding.recipientsET.setVisibility(View.VISIBLE);

        String res = getString(R.string.fpa_tag_mrm_photo_report);
        binding.newTaskNameET.setText(res);
        binding.newTasDescriptionET.setText(res);
    }

    /**
     * Unchecking "to myself" clears the executors through its listener, so the user must pick them
     * again after leaving MRM.
     */
    private void setVisibilitiesForNotMrmPhotoReport() {
        binding.toMyselfBtn.setChecked(false);
        binding.toMyselfBtn.setClickable(true);
        binding.llForNotMrm.setVisibility(View.VISIBLE);
        binding.recipientsTitle.setVisibility(View.GONE);
        binding.recipientsET.setVisibility(View.GONE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Activity activity = getActivity();
        // A null activity is treated as not changing configuration, so the helper is cleared.
        if (ctHelper != null && (activity == null || !activity.isChangingConfigurations())) {
            ctHelper.clear();
        }
    }

    /**
     * The MRM report only needs recipients. For other types the first failing check among name,
     * description, executors and shops sets the error. The template and equipment checks come
     * afterwards and overwrite it, so with an empty name and equipment not loaded, the equipment
     * error is shown.
     */
    private boolean validateInputs() {
        if (getActivity() == null) return false;
        @StringRes Integer error = null;

        if (binding.rbMrmPhotoReport.isChecked()) {
            if (binding.recipientsET.getText().toString().trim().isEmpty()) {
                error = R.string.fpa_no_recipients_error;
            }
        } else {
            if (binding.newTaskNameET.getTextOrEmpty().trim().isEmpty()) {
                error = R.string.fpa_new_task_no_name;
            } else if (binding.newTasDescriptionET.getTextOrEmpty().trim().isEmpty()) {
                error = R.string.fpa_new_task_no_description;
            } else if (ctHelper.getSelectedExecutorIds().isEmpty()) {
                error = R.string.fpa_no_responsible_error;
            } else if ((binding.formCollectionRb.isChecked() || binding.rbRecountGoods.isChecked()) && ctHelper.getSelectedShopsIds().isEmpty()) {
                error = R.string.fpa_no_shops_error;
            }

            if (binding.formCollectionRb.isChecked() && (templates == null || templates.isEmpty())) {
                error = R.string.fpa_templates_not_selected;
            }

            if (binding.rbEquipment.isChecked()) {
                // The child under this tag must implement EquipmentInfoProvider for this cast.
                EquipmentInfoProvider provider = (EquipmentInfoProvider) getChildFragmentManager().findFragmentByTag(loadEquipmentsTag);
                if (provider == null) {
                    error = R.string.rep_error_loading_equipments;
                } else {
                    // This assignment is what createTask later reads, so validation has a needed
                    // side effect here.
                    equipment = provider.getEquipmentInfo();
                    if (equipment == null) {
                        error = R.string.rep_error_loading_equipments;
                    }
                }
            }
        }

        // Only one error is shown, in a dialog. Returning false stops createTask before anything
        // is sent.
        if (error != null) {
            new MaterialDialog.Builder(requireActivity())
                    .content(getString(error))
                    .positiveText(getString(R.string.fpa_word_yes))
                    .onPositive((dialog, which) -> {
                        dialog.cancel();
                    })
                    .build()
                    .show();

            return false;
        }

        return true;
    }

    /**
     * Shared date picker for the deadline and periodical buttons. It opens on the date stored for
     * the clicked button, or on tomorrow if there is none.
     */
    @Override
    public void onClick(View view) {
        Calendar calendar = Calendar.getInstance();
        if (ctHelper.getDates().get(view.getId()) == null) {
            calendar.setTimeInMillis(System.currentTimeMillis() + 86400000L);
        } else {
            Long dateInMs = ctHelper.getDates().get(view.getId());
            if (dateInMs != null) {
                calendar.setTimeInMillis(dateInMs);
            }
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(requireContext(),
                (datePicker, year, month, day) -> {
                    // The display text comes from a calendar that keeps the current time of day.
                    // The stored value instead comes from dateUtil.getUpperDateBound. DatePicker
                    // months are zero-based like Calendar's, so they pass through unchanged.
                    Calendar selectedCalendarDate = Calendar.getInstance();
                    selectedCalendarDate.set(Calendar.YEAR, year);
                    selectedCalendarDate.set(Calendar.MONTH, month);
                    selectedCalendarDate.set(Calendar.DAY_OF_MONTH, day);
                    String date = DateUtil.getStringDate(selectedCalendarDate.getTimeInMillis(), ".");
                    ((Button) view).setText(date);
                    ctHelper.getDates().put(view.getId(), dateUtil.getUpperDateBound(year, month, day));
                    Log.d("DATE_LOG", "date selected: " + date);
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        // The minimum date is set to one second before now, which keeps past days from being
        // picked.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        // The dialog itself is passed as the button listener, so OK still triggers the date
        // callback while the labels come from this app's strings.
        datePickerDialog.setButton(TimePickerDialog.BUTTON_POSITIVE, getString(R.string.fpa_ok), datePickerDialog);
        datePickerDialog.setButton(TimePickerDialog.BUTTON_NEGATIVE, getString(R.string.fpa_cancel_button_label), datePickerDialog);
        datePickerDialog.show();
    }

    /**
     * Opens on the helper's stored deadline time in 24-hour mode and writes the chosen time back
     * to both the helper and the button.
     */
    private void showTimePickerDialog(View v) {
        int selectedHour = ctHelper.getDeadLineHour();
        int selectedMinute = ctHelper.getDeadLineMinute();

        TimePickerDialog mTimePicker = new TimePickerDialog(requireContext(), (timePicker, hoursOfDay, minutes) -> {
            // set current time into textview
            ((Button) v).setText(getTimeStringRepresentation(hoursOfDay, minutes));
            ctHelper.setDeadLineHour(hoursOfDay);
            ctHelper.setDeadLineMinute(minutes);
        }, selectedHour, selectedMinute, true);//Yes 24 hour time
        mTimePicker.setButton(TimePickerDialog.BUTTON_POSITIVE, getString(R.string.fpa_ok), mTimePicker);
        mTimePicker.setButton(TimePickerDialog.BUTTON_NEGATIVE, getString(R.string.fpa_cancel_button_label), mTimePicker);
        mTimePicker.show();
    }

    /**
     * The left arrow is enabled once the first visible position is past 0. The right arrow stays
     * enabled while the last visible position is below 27.
     */
    private void setNavButtonsVisibility() {
        if (binding.monthDaysRv.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) binding.monthDaysRv.getLayoutManager();
            int firstVisible = manager.findFirstVisibleItemPosition();
            int lastVisible = manager.findLastVisibleItemPosition();
            binding.daysLeftBt.setEnabled(firstVisible > 0);
            binding.daysRightBt.setEnabled(lastVisible < 27);
        }
    }

    /**
     * Presenter-driven progress, mapped onto the base fragment's progress helpers.
     */
    @Override
    public void showLoading(boolean show) {
        if (show) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    /**
     * Without create permission the screen cannot be used, so confirming the dialog leaves it.
     */
    @Override
    public void showNoCreatingPermissionsDialog() {
        new MaterialDialog.Builder(requireActivity())
                .content(getString(R.string.fpa_manual_tasks_no_permissions_create))
                .positiveText(getString(R.string.fpa_word_yes))
                .onPositive((dialog, which) -> {
                    goBack();
                })
                .build()
                .show();
    }
}
