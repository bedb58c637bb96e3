/*
 * Lets the user choose who receives a manual task, in one of two modes. In flat-list mode it loads
 * the dependent shops for the user ids passed in the arguments and shows them as a single-level
 * selectable list. In hierarchy mode a spinner picks a rights level. Divisions, regions and shops
 * are then shown as a tree of NodeItem/TreeNode pairs with their directors, and the task-manager
 * level is shown as a radio list. Server data goes into per-level cache lists, is turned into
 * nodes (restoring the earlier selection from CreateTaskHelper) and is shown in an
 * AndroidTreeView. Node clicks arrive as NodeSelectionEvent and keep the select-all box and SAP
 * text in sync. The select button writes the chosen ids, executors, rights and a plural
 * description into the CreateTaskHelper singleton before going back.
 */
package ru.privitro.wrs.manualTasks;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.databinding.DataBindingUtil;

import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.core.data.AppSettings;
import ru.privitro.wrs.core.legacy.eventbus.ReauthRequired;
import ru.privitro.wrs.core.model.Shop;
import ru.privitro.wrs.core.net.model.Cluster;
import ru.privitro.wrs.core.net.model.Division;
import ru.privitro.wrs.core.net.model.User;
import ru.privitro.wrs.core.net.model.request.DependentShops;
import ru.privitro.wrs.data.RightRepo;
import ru.privitro.wrs.event.ShowAlert;
import ru.privitro.wrs.event.ShowSnack;
import ru.privitro.wrs.lib.databinding.FpaFragmentSelectResponsibleBinding;
import ru.privitro.wrs.manualTasks.event.NodeSelectionEvent;
import ru.privitro.wrs.manualTasks.responsible.NodeItem;
import ru.privitro.wrs.manualTasks.responsible.NodeItemHolder;
import ru.privitro.wrs.net.WrsNet;
import ru.privitro.wrs.ui.ACommonFragment;
import ru.privitro.wrs.util.GoneVisibleAnimator;
import ru.privitro.wrs.util.Logger;
import ru.privitro.wrs.util.PackageUtil;

public class SelectResponsibleFragment extends ACommonFragment {

	private final static String IS_FLAT_LIST = "IS_FLAT_LIST";
	private final static String USER_IDS = "USER_IDS";
	private final static String IS_FORM = "IS_FORM";

	/**
	 * Synthetic root item whose direct children are the top-level nodes; it is reused across
	 * rebuilds, its children are cleared each time, and every selection query goes through it.
	 */
	private NodeItem parentItem;
	/**
	 * Dependent shops for flat-list mode, replaced by the server response; because the instance is
	 * retained, a recreated view finds them already loaded and skips the request.
	 */
	private List<Shop> shops = new ArrayList<>();

	private FpaFragmentSelectResponsibleBinding b;
	/**
	 * Built by showTaskManagersList; each radio button's id is a user id, which getSelectedIds
	 * reads back as the chosen manager.
	 */
	private RadioGroup managersRG;
	private final Lazy<AppSettings> appSettings = KoinJavaComponent.inject(AppSettings.class);

	@NonNull
	public static SelectResponsibleFragment getInstance(boolean isFlatList, List<Integer> ids, boolean isForm) {
		Bundle bundle = new Bundle();
		bundle.putBoolean(IS_FLAT_LIST, isFlatList);
		bundle.putIntegerArrayList(USER_IDS, (ArrayList<Integer>) ids);
		bundle.putBoolean(IS_FORM, isForm);
		SelectResponsibleFragment fragment = new SelectResponsibleFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Ids of the items selected at the current level, rebuilt by every getSelectedIds call; its
	 * size drives the plural description in lastWayForResponsible.
	 */
	private final ArrayList<Integer> selectedIds = new ArrayList<>();
	private static final String ROLE_REG_MANAGER = "ROLE_REG_MANAGER";

	/**
	 * Rebuilt by each showData and showOnlyShops call, and searched level by level by
	 * findAndSelectNode.
	 */
	private TreeNode treeRoot;
	// spinner position (starting at 1) -> rights level
	private final SparseIntArray rights = new SparseIntArray();

	/**
	 * Starts at the shop level but is replaced by the last spinner position's level when any role
	 * exists.
	 */
	private int selectedRights = Rights.CREATE_TASK_SHOP;
	private final List<User> taskManagers = new ArrayList<>();
	/**
	 * Per-level caches filled once by createHierarchyCallback; since nothing here clears them,
	 * switching back to a level reuses its data without another request.
	 */
	private final List<Division> divisionsForDivs = new ArrayList<>();
	private final List<Division> divisionsForRegions = new ArrayList<>();
	private final List<Division> divisionsForShops = new ArrayList<>();

	private AndroidTreeView treeView;
	private boolean allSelected = false;
	private final Lazy<SelectResponsibleViewModel> selectResponsibleViewModel = KoinJavaComponent.inject(SelectResponsibleViewModel.class);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the caches, shops, tree and selection fields alive across configuration changes,
		// which the restore and skip-request paths below rely on.
		setRetainInstance(true);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final Context context = inflater.getContext();
		b = DataBindingUtil.inflate(inflater, R.layout.fpa_fragment_select_responsible, container, false);

		// The roles must be resolved first, because that call fills the position-to-rights map
		// that the spinner setup reads.
		String[] roles = onCreateViewResolveRoles();
		onCreateViewSetupRoles(roles);

		String userRoles = appSettings.getValue().getRoles();
		// Only users with the regional manager role see the "only my objects" switch, pre-set from
		// the stored setting.
		if (userRoles != null && userRoles.contains(ROLE_REG_MANAGER)) {
			b.llServer.setVisibility(View.VISIBLE);
			b.onlyMyObjects.setChecked(appSettings.getValue().getOnlyMyObjects());
		}

		// Stores the new setting and redraws the current level from its unfiltered cache, passing
		// it through the view model's filter when checked; at the task-manager level nothing is
		// redrawn.
		b.onlyMyObjects.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				appSettings.getValue().setOnlyMyObjects(isChecked);
				if (isChecked) {
					switch (selectedRights) {
						case Rights.CREATE_TASK_DIV:
							showData(selectResponsibleViewModel.getValue().filterList(divisionsForDivs));
							break;
						case Rights.CREATE_TASK_REG:
							showData(selectResponsibleViewModel.getValue().filterList(divisionsForRegions));
							break;
						case Rights.CREATE_TASK_SHOP:
							showData(selectResponsibleViewModel.getValue().filterList(divisionsForShops));
							break;
					}
				} else {
					switch (selectedRights) {
						case Rights.CREATE_TASK_DIV:
							showData(divisionsForDivs);
							break;
						case Rights.CREATE_TASK_REG:
							showData(divisionsForRegions);
							break;
						case Rights.CREATE_TASK_SHOP:
							showData(divisionsForShops);
							break;
					}
				}
			}
		});
		// The tag tells user clicks from programmatic changes: onEvent sets it to true before
		// calling setChecked, so the change is not pushed down to the children again. A null tag
		// parses as false, so the first click counts as a user click, and the tag is reset to
		// false after every call.
		b.selectAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if (!Boolean.parseBoolean(String.valueOf(b.selectAll.getTag()))) {
				parentItem.setSelected(isChecked, true);
				allSelected = isChecked;

				if (selectedRights == Rights.CREATE_TASK_SHOP) {
					// Refreshes selectedIds and, at the shop level, the SAP text after a bulk
					// select.
					getSelectedIds();
				}
			}

			b.selectAll.setTag(false);
		});
		// In hierarchy mode the previous executors are dropped before new ones are collected, and
		// the shop ids are cleared in both modes. An empty selection resets the helper's ids and
		// description and just leaves the screen.
		b.selectBt.setOnClickListener(view -> {
			CreateTaskHelper taskHelper = CreateTaskHelper.INSTANCE;
			if (getArguments() != null && !getArguments().getBoolean(IS_FLAT_LIST)) {
				taskHelper.getSelectedExecutorIds().clear();
				taskHelper.clearExecutors();
			}
			taskHelper.getSelectedShopsIds().clear();
			// Recomputes selectedIds, whose size is then used for the plural description.
			String selected = getSelectedIds();
			taskHelper.setAllSelected(allSelected);
			if (!selected.isEmpty()) {
				lastWayForResponsible(context);
			} else {
				taskHelper.setSelectedIds(new ArrayList<>());
				taskHelper.setDescription("");
				goBack();
			}
		});
		// Lets the user type or paste SAP codes to select the matching shops in the tree.
		b.parseBT.setOnClickListener(view -> {
			String input = b.selectionET.getTextOrEmpty().trim();
			if (!input.isEmpty()) {
				splitAndHandleSaps(input);
			}
		});
		if (savedInstanceState != null) {
			String state = savedInstanceState.getString("tState");
			if (!TextUtils.isEmpty(state)) {
				// The tree view only exists here when the retained instance already built one; in
				// a fresh instance it is still null and the saved state is ignored.
				if (treeView != null) {
					treeView.restoreState(state);
				}
			}
		}
		return (b.getRoot());
	}

	@NonNull
	private String[] onCreateViewResolveRoles() {
		List<String> r = new ArrayList<>();
		RightRepo rightRepo = RightRepo.INSTANCE;
		boolean canCreateTaskManager = rightRepo.canCreateTaskManagers();
		int pos = 1;
		if (canCreateTaskManager) {
			r.add(getString(R.string.fpa_manual_tasks_right_create_for_task_manager));
			rights.put(pos, Rights.CREATE_TASK_TM);
			pos += 1;
		}
		if (rightRepo.canCreateDivisions()) {
			// When PackageUtil.isEldorado holds for this package, the division and region titles
			// change places while the rights mapped to the positions stay the same.
			if (PackageUtil.isEldorado(getPackage())) {
				r.add(getString(R.string.fpa_manual_tasks_right_create_for_region));
			} else {
				r.add(getString(R.string.fpa_manual_tasks_right_create_for_division));
			}
			rights.put(pos, Rights.CREATE_TASK_DIV);
			pos += 1;
		}
		if (rightRepo.canCreateRegions()) {
			if (PackageUtil.isEldorado(getPackage())) {
				r.add(getString(R.string.fpa_manual_tasks_right_create_for_division));
			} else {
				r.add(getString(R.string.fpa_manual_tasks_right_create_for_region));
			}

			rights.put(pos, Rights.CREATE_TASK_REG);
			pos += 1;
		}
		if (rightRepo.canCreateShopDefault()) {
			r.add(getString(R.string.fpa_dm));
			rights.put(pos, Rights.CREATE_TASK_SHOP);
		}
		String[] roles = new String[r.size()];
		r.toArray(roles);
		return roles;
	}

	/**
	 * Sets up the rights level spinner, or, for the flat list, loads the dependent shops.
	 *
	 * @param roles spinner titles
	 */
	private void onCreateViewSetupRoles(final String[] roles) {
		// Flat-list mode applies when IS_FLAT_LIST is set or there are no arguments.
		if (getArguments() == null || getArguments().getBoolean(IS_FLAT_LIST)) {
			// Requests the shops only if none are held yet. On failure the current list is still
			// shown, and an empty list leads showOnlyShops to leave with a snack.
			if (shops == null || shops.isEmpty()) {
				showProgress();
				DependentShops dependentShops = new DependentShops(getArguments().getIntegerArrayList(USER_IDS), getArguments().getBoolean(IS_FORM));
				WrsNet.getSession().getDependentShops(dependentShops, new Callback<List<Shop>>() {
					@Override
					public void success(List<Shop> s, Response response) {
						SelectResponsibleFragment.this.shops = s;
						showOnlyShops();
						hideProgress();
					}

					@Override
					public void failure(RetrofitError error) {
						showOnlyShops();
						hideProgress();
					}
				});
			} else {
				showOnlyShops();
			}
		} else {
			if (roles.length != 0) {
				// Keys are consecutive from 1, so the size is the last key, which is the last and
				// lowest level. For example, {1: TM, 2: DIV, 3: SHOP} has size 3 and gives SHOP,
				// matching setSelection(count - 1) below.
				selectedRights = rights.get(rights.size());
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<>(
					requireActivity(), android.R.layout.simple_spinner_item, roles);

			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			b.roleSP.setAdapter(adapter);
			b.roleSP.setSelection(adapter.getCount() - 1);
			AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// Spinner positions are 0-based while the map keys are 1-based, hence the + 1.
					// Data is reloaded only when the level really changes, so a callback repeating
					// the current level does nothing.
					if (selectedRights != rights.get(position + 1)) {
						selectedRights = rights.get(position + 1);
						onLevelChanged();
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			};
			// With a single level there is nothing to switch, so the spinner is locked.
			if (roles.length > 1)
				b.roleSP.setOnItemSelectedListener(listener);
			else {
				b.roleSP.setEnabled(false);
				b.roleSP.setClickable(false);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (getArguments() == null || getArguments().getBoolean(IS_FLAT_LIST)) {
			setAppBarTitle(R.string.fpa_select_shops_title);

		} else {
			setAppBarTitle(R.string.fpa_manual_tasks_choice_responsible);
			// Runs on every resume: it resets the select-all state and SAP text, then shows the
			// level from its cache or starts loading it.
			onLevelChanged();
		}
	}

	/**
	 * Formats a user as "position: first last, email"; the name part is added only if the first
	 * name, last name or email is non-empty. For example, position "Director", first "Ann", last
	 * "Lee", email "ann@mail" gives "Director: Ann Lee, ann@mail".
	 */
	private String userToText(User user) {
		StringBuilder s = new StringBuilder();
		if (user != null) {
			final String role = user.getPosition() != null ? user.getPosition() : "";
			s.append(role);
		}
		if (user != null && (!TextUtils.isEmpty(user.getFirstName()) || !TextUtils.isEmpty(user.getLastName()) || !TextUtils.isEmpty(user.getEmail()))) {
			s.append(s.length() > 0 ? ": " : "");
			String separatorName = "";
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(user.getFirstName() != null ?
					user.getFirstName() : "");
			separatorName = stringBuilder.length() > 0 ? " " : "";
			stringBuilder.append(separatorName);
			stringBuilder.append(user.getLastName() != null ?
					user.getLastName() : "");
			separatorName = stringBuilder.length() > 0 ? ", " : "";
			stringBuilder.append(separatorName);
			stringBuilder.append(user.getEmail() != null ?
					user.getEmail() : "");
			s.append(stringBuilder);
		}
		return s.toString();
	}

	/**
	 * Replaces the container with a single-choice radio list. Select-all and SAP input are hidden
	 * because only one manager can be picked, and buttons whose user id is already among the
	 * helper's executors start checked.
	 */
	private void showTaskManagersList() {
		if (getActivity() != null) {
			if (!taskManagers.isEmpty()) {
				GoneVisibleAnimator.visible(b.container);
				GoneVisibleAnimator.gone(b.selectAll);
				GoneVisibleAnimator.gone(b.parseBT);
				GoneVisibleAnimator.gone(b.selectionET);

				if (b.container.getChildCount() > 0) {
					b.container.removeAllViews();
				}

				managersRG = new RadioGroup(getActivity());
				managersRG.setOrientation(LinearLayout.VERTICAL);
				final List<User> selectedUsers = CreateTaskHelper.INSTANCE.getSelectedExecutorIds();
				for (User u : taskManagers) {
					RadioButton rb = new RadioButton(getActivity());
					rb.setText(userToText(u));
					rb.setId(u.getId());
					if (!selectedUsers.isEmpty()) {
						for (User sUsers : selectedUsers) {
							if (sUsers != null && sUsers.getId() != null) {
								if (sUsers.getId().equals(u.getId()))
									rb.setChecked(true);
							}
						}
					}
					managersRG.addView(rb);

				}
				b.container.addView(managersRG);
			}
		}
	}

	/**
	 * Shows the dependent shops as one level under the root; there is no spinner or SAP input in
	 * this mode.
	 */
	private void showOnlyShops() {
		if (getActivity() == null) {
			return;
		}
		GoneVisibleAnimator.visible(b.container);
		b.roleSP.setVisibility(View.GONE);
		b.parseBT.setVisibility(View.GONE);
		b.selectionET.setVisibility(View.GONE);

		if (parentItem == null) {
			parentItem = NodeItem.parent();
		}
		parentItem.clearChildren();
		treeRoot = TreeNode.root();

		if (shops != null && !shops.isEmpty()) {

			// Removes duplicate shops using Shop equality; the HashSet does not keep the server
			// order.
			Set<Shop> set = new HashSet<>(shops);
			List<Shop> shops = new ArrayList<>(set);

			GoneVisibleAnimator.visible(b.selectAll);
			if (CreateTaskHelper.INSTANCE.getAllSelected()) {
				// performClick toggles the checkbox and runs its listener.
				b.selectAll.performClick();
			}
			createShopNodes(parentItem, treeRoot, shops);

			treeView = new AndroidTreeView(getActivity(), treeRoot);
			treeView.setDefaultAnimation(true);
			treeView.setSelectionModeEnabled(true);
			b.container.addView(treeView.getView());
			getSelectedIds();
		} else {
			// With no shops there is nothing to choose, so the screen closes and a snack tells the
			// user.
			goBack();
			EventBus.getDefault().post(new ShowSnack(R.string.fpa_shops_not_found));

		}
	}

	/**
	 * Rebuilds the tree for a hierarchy level. A null list shows a "no data" toast and adds an
	 * empty tree. An empty list returns right after clearing, so the container stays empty. The
	 * SAP input is visible only at the shop level.
	 */
	private void showData(@Nullable List<Division> responseBody) {
		if (getActivity() == null) {
			return;
		}
		GoneVisibleAnimator.visible(b.container);
		GoneVisibleAnimator.visible(b.selectAll);
		int visibility = selectedRights == Rights.CREATE_TASK_SHOP ? View.VISIBLE : View.GONE;
		b.parseBT.setVisibility(visibility);
		b.selectionET.setVisibility(visibility);
		if (treeView != null) {
			b.container.removeAllViews();
		}


		if (parentItem == null) {
			parentItem = NodeItem.parent();
		}
		parentItem.clearChildren();
		selectedIds.clear();

		treeRoot = TreeNode.root();
		if (responseBody == null) {
			Toast.makeText(requireContext(), getString(R.string.fpa_no_data), Toast.LENGTH_SHORT).show();
		} else if (responseBody.isEmpty()) {
			return;
		} else {
			createTree(responseBody);
			getSelectedIds();
		}

		treeView = new AndroidTreeView(getActivity(), treeRoot);
		treeView.setDefaultAnimation(true);
		treeView.setSelectionModeEnabled(true);
		b.container.addView(treeView.getView());
	}

	/**
	 * Each division becomes a top node holding its division directors and its clusters. A cluster
	 * holds its region directors and its shops, and a shop holds its director. This puts divisions
	 * at level 1, clusters at level 2, shops at level 3 and shop directors at level 4.
	 */
	private void createTree(List<Division> divisions) {
		for (Division d : divisions) {

			// Group nodes carry the rights of their level, as do the director nodes under them.
			// Since getSelectedIds in hierarchy mode keeps only User values of the current level,
			// only that level's directors are picked up.
			NodeItem nodeItem = new NodeItem(Rights.CREATE_TASK_DIV, d, d.getId(),
					null, d.getName(),
					Collections.emptyList(), parentItem);
			TreeNode treeNode = createTreeNode(nodeItem);


			createDivisionDirNodes(nodeItem, treeNode, d.getDirs());
			createClusterNodes(nodeItem, treeNode, d);

			this.parentItem.addChild(nodeItem);
			treeRoot.addChildren(treeNode);
		}
	}


	private void createClusterNodes(NodeItem parentItem, TreeNode parentNode, Division regOrDiv) {
		for (Cluster c : regOrDiv.getClusters()) {
			NodeItem nodeItem = new NodeItem(Rights.CREATE_TASK_REG, c, c.getId(), null,
					c.getName(), Collections.emptyList(), parentItem);

			TreeNode treeNode = createTreeNode(nodeItem);

			createDirNodes(nodeItem, treeNode, c.getDirs());
			createShopNodes(nodeItem, treeNode, c.getChildren());

			parentItem.setSelectable(true);
			parentItem.addChild(nodeItem);

			parentNode.addChild(treeNode);
		}
	}


	private void createDivisionDirNodes(NodeItem parentItem, TreeNode parentNode, List<User> dirs) {
		if (dirs == null) {
			return;
		}
		for (User u : dirs) {
			String name = u.getFullName() == null ? "" : u.getFullName();
			NodeItem nodeItem = new NodeItem(Rights.CREATE_TASK_DIV, u, u.getId(), null, name, Collections.emptyList(), parentItem);

			parentItem.setSelectable(true);
			parentItem.addChild(nodeItem);

			parentNode.addChild(createTreeNode(nodeItem));
		}
	}

	private void createDirNodes(NodeItem parentItem, TreeNode parentNode, List<User> dirs) {
		if (dirs == null) {
			return;
		}
		for (User u : dirs) {
			String name = u.getFullName() == null ? "" : u.getFullName();
			NodeItem nodeItem = new NodeItem(Rights.CREATE_TASK_REG, u, u.getId(), null, name, Collections.emptyList(), parentItem);

			parentItem.setSelectable(true);
			parentItem.addChild(nodeItem);

			parentNode.addChild(createTreeNode(nodeItem));
		}
	}

	/**
	 * The shop's SAP is copied into its director nodes so that a selected director can still give
	 * a SAP in getSelectedIds.
	 */
	private void createShopDirNodes(NodeItem parentItem, TreeNode parentNode, List<User> dir, String sap) {
		if (dir == null) {
			return;
		}
		for (User u : dir) {
			String name = u.getFullName() == null ? "" : u.getFullName();
			NodeItem nodeItem = new NodeItem(Rights.CREATE_TASK_SHOP, u, u.getId(), sap, name, Collections.emptyList(), parentItem);

			parentItem.setSelectable(true);
			parentItem.addChild(nodeItem);

			parentNode.addChild(createTreeNode(nodeItem));
		}
	}

	private void createShopNodes(NodeItem parentItem, TreeNode parentNode, List<Shop> shops) {
		for (Shop c : shops) {
			// The shop id is narrowed to int to match the NodeItem id; the label is "sap,
			// locality".
			NodeItem nodeItem = new NodeItem(Rights.CREATE_TASK_SHOP, c, (int) c.getId(), c.getSap(),
					c.getSap() + ", " + c.getLocality(),
					Collections.emptyList(), parentItem);

			TreeNode treeNode = createTreeNode(nodeItem);

			// The single director is wrapped in a list so the shared director-node builder can be
			// used.
			List<User> dirs = new ArrayList<>();
			if (c.getDir() != null) {
				dirs.add(c.getDir());
			}
			createShopDirNodes(nodeItem, treeNode, dirs, c.getSap());

			parentItem.setSelectable(true);
			parentItem.addChild(nodeItem);

			parentNode.addChild(treeNode);
		}
	}

	/**
	 * Creates a tree node, restoring the selection saved in {@link CreateTaskHelper}.
	 *
	 * @param nodeItem node
	 * @return create node
	 */
	private TreeNode createTreeNode(NodeItem nodeItem) {
		// Restores an earlier selection only when the saved rights equal both the current level
		// and the node's rights. Flat mode then looks the id up among the saved shop ids, and
		// hierarchy mode asks the helper by rights and id. For example, saved REG, current REG and
		// a REG node whose id is stored means the node is built selected.
		CreateTaskHelper taskHelper = CreateTaskHelper.INSTANCE;
		if (taskHelper.getSavedSelectedRights() != null && taskHelper.getSavedSelectedRights() == selectedRights) {
			if (nodeItem.getRights() == taskHelper.getSavedSelectedRights()) {
				if (getArguments() == null || getArguments().getBoolean(IS_FLAT_LIST)) {
					if (taskHelper.getSelectedShopsIds().contains(nodeItem.getId())) {
						nodeItem.setSelected(true, true);
					}
				} else if (taskHelper.isContainsSelectedIdId(nodeItem.getRights(), nodeItem.getId())) {
					nodeItem.setSelected(true, true);
				}
			}
		}
		return new TreeNode(nodeItem).setViewHolder(new NodeItemHolder(getActivity()));
	}

	/**
	 * Handles node clicks. All items count as selected when the number of selected items equals
	 * the number of parentItem's direct children. The tag is set before setChecked so the
	 * select-all listener does not cascade back.
	 */
	public void onEvent(NodeSelectionEvent event) {
		allSelected = parentItem.getSelectedItems().size() == parentItem.getChildren().size();
		if (allSelected != b.selectAll.isChecked()) {
			b.selectAll.setTag(true);
			b.selectAll.setChecked(allSelected);
		}
		getSelectedIds();
	}

	/**
	 * Linear search of the loaded managers by id; returns null when none matches.
	 */
	private User findUserFromTasksManagers(int id) {
		for (User user : taskManagers) {
			if (user != null && user.getId() != null && user.getId() == id) {
				return user;
			}
		}
		return null;
	}

	/**
	 * Rebuilds selectedIds and returns the ids joined by commas. At the shop level or in flat mode
	 * it also writes the SAPs, one per line, into the selection field. For example, selected shop
	 * directors 5 and 9 with SAPs A1 and B2 return "5,9" and set the field to "A1\nB2".
	 */
	private String getSelectedIds() {
		selectedIds.clear();
		if (getArguments() == null) {
			return "";
		}
		final boolean isBuilding = getArguments().getBoolean(IS_FLAT_LIST);
		// At the task-manager level the checked radio id is the result, and the matching user, or
		// a new User holding just that id, is added to the helper's executors. If no radio group
		// exists yet, the tree path below is used.
		if (selectedRights == Rights.CREATE_TASK_TM) {
			if (managersRG != null) {
				final int checkedRadioButtonId = managersRG.getCheckedRadioButtonId();
				if (checkedRadioButtonId != -1) {
					final Integer id = checkedRadioButtonId;
					selectedIds.add(id);
					User user = findUserFromTasksManagers(checkedRadioButtonId);
					if (user == null) {
						user = new User();
						user.setId(id);
					}
					CreateTaskHelper.INSTANCE.getSelectedExecutorIds().add(user);
					return String.valueOf(id);
				}
				return "";
			}
		}
		final StringBuilder ids = new StringBuilder();
		final StringBuilder saps = new StringBuilder();
		if (parentItem == null) {
			return "";
		}

		for (NodeItem item : parentItem.getSelectedItems()) {
			// In hierarchy mode only User values, which are directors, count; in flat mode every
			// selected item counts.
			if (item.getRights() == selectedRights && (item.getValue() instanceof User || isBuilding)) {

				selectedIds.add(item.getId());
				ids.append(item.getId());
				ids.append(",");
				// Only the shop level and flat mode collect SAPs; other levels stop after
				// recording the id.
				if (selectedRights != Rights.CREATE_TASK_SHOP && !getArguments().getBoolean(IS_FLAT_LIST)) {
					continue;
				}
				saps.append(item.getSap());
				saps.append("\n");
			}
		}
		// True when at least one SAP was appended; the final newline is then cut from the last
		// "\n" to the end.
		final boolean empotySap = !saps.toString().isEmpty();
		if (empotySap) {
			saps.replace(
					saps.toString().lastIndexOf("\n"),
					saps.length(),
					"");
		}
		if (ids.length() > 0) {
			// Drops the trailing comma left by the loop.
			ids.setLength(ids.length() - 1);
		}
		if (selectedRights == Rights.CREATE_TASK_SHOP || getArguments().getBoolean(IS_FLAT_LIST)) {
			b.selectionET.setText(saps.toString());
		}
		return ids.toString();
	}

	/**
	 * Copies the selection into the helper: item ids become shop ids in flat mode, and User values
	 * become executors in hierarchy mode. The select button has already cleared these lists before
	 * this runs.
	 */
	private void collectSelectedIds() {
		if (parentItem == null) {
			return;
		}
		CreateTaskHelper taskHelper = CreateTaskHelper.INSTANCE;
		taskHelper.setAllSelected(parentItem.isSelected());//parent - NodeItem.parent();
		for (NodeItem item : parentItem.getSelectedItems()) {
			if (getArguments() == null || getArguments().getBoolean(IS_FLAT_LIST)) {
				taskHelper.getSelectedShopsIds().add(item.getId());
			} else {
				Object value = item.getValue();
				if (value instanceof User) {
					taskHelper.getSelectedExecutorIds().add((User) value);
				}
			}
		}
	}

	private void splitAndHandleSaps(String string) {

		// Splits on commas, periods, semicolons, newlines and spaces; adjacent separators yield
		// empty tokens, which are skipped below.
		String[] saps = string.split("[,.;\n ]");
		if (treeView == null || treeRoot == null) {
			return;
		}
		ArrayList<String> finded = findAndSelectNode(treeRoot, Arrays.asList(saps), new ArrayList<>());
		SpannableStringBuilder ssb = new SpannableStringBuilder(string);
		StringBuilder wrongSaps = new StringBuilder();
		int wrongNum = 0;
		for (String sap : saps) {
			// Unmatched codes are coloured red at their first occurrence in the text and listed in
			// an alert headed by a plural message. For example, "A1, ZZ" splits into "A1", "" and
			// "ZZ"; if only A1 is found, ZZ turns red and is reported.
			if (!sap.isEmpty() && !finded.contains(sap)) {
				ssb.setSpan(new ForegroundColorSpan(Color.RED),
						string.indexOf(sap),
						string.indexOf(sap) + sap.length(),
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				wrongSaps.append(sap);
				wrongSaps.append(", ");
				wrongNum++;
			}
		}

		if (wrongSaps.length() > 0) {
			wrongSaps.setLength(wrongSaps.length() - 2);
			wrongSaps.insert(0, getResources()
					.getQuantityString(R.plurals.fpa_new_task_incorrect_sap, wrongNum));
			EventBus.getDefault().post(new ShowAlert(wrongSaps.toString()));
		}
		b.selectionET.setText(ssb);
	}

	/**
	 * Recurses by tree level: a matching shop at level 3 or director at level 4 is selected and
	 * its ancestors are expanded so it becomes visible. Only a matched shop's directors are
	 * visited, so a shop with a director adds its SAP twice, which contains() tolerates.
	 */
	private ArrayList<String> findAndSelectNode(TreeNode node, List<String> saps, ArrayList<String> finded) {
		if (node.getLevel() == 4) {
			if (node.getValue() instanceof NodeItem) {
				final NodeItem value = (NodeItem) node.getValue();
				if (value.getSap() != null && saps.contains(value.getSap())) {
					treeView.expandNode(node.getParent().getParent().getParent());
					treeView.expandNode(node.getParent().getParent());
					treeView.expandNode(node.getParent());

					value.setSelected(true, false);
					finded.add(value.getSap());
				}
			}
		} else if (node.getLevel() == 3) {
			if (node.getValue() instanceof NodeItem) {
				final NodeItem value = (NodeItem) node.getValue();
				if (value.getSap() != null && saps.contains(value.getSap())) {
					treeView.expandNode(node.getParent().getParent());
					treeView.expandNode(node.getParent());
					value.setSelected(true, false);
					finded.add(value.getSap());
					if (node.getChildren() == null || node.getChildren().isEmpty()) {
						return finded;
					}
					for (TreeNode childNode : node.getChildren()) {
						findAndSelectNode(childNode, saps, finded);
					}
				}
			}
		} else {
			if (node.getChildren() == null || node.getChildren().isEmpty()) {
				return finded;
			}
			for (TreeNode childNode : node.getChildren()) {
				findAndSelectNode(childNode, saps, finded);
			}
		}
		return finded;
	}


	/**
	 * Clears the select-all state in both the helper and the checkbox, the ids and the SAP text.
	 * It then shows the new level from its cache or fetches it.
	 */
	private void onLevelChanged() {
		CreateTaskHelper.INSTANCE.setAllSelected(false);
		b.selectAll.setChecked(false);
		selectedIds.clear();
		b.selectionET.setText("");


		switch (selectedRights) {
			case Rights.CREATE_TASK_DIV:
				if (divisionsForDivs.isEmpty()) {
					showProgress();
					// The callback fills the cache list of this level, so later visits skip the
					// request.
					actualizeAccount(() -> WrsNet.getSession().getHierarchyDivisions("true", createHierarchyCallback(divisionsForDivs)));

				} else {
					showData(divisionsForDivs);
				}
				break;
			case Rights.CREATE_TASK_REG:
				if (divisionsForRegions.isEmpty()) {
					showProgress();
					actualizeAccount(() -> WrsNet.getSession().getHierarchyRegions("true", appSettings.getValue().getBusinessDirId(), createHierarchyCallback(divisionsForRegions)));

				} else {
					showData(divisionsForRegions);
				}
				break;
			case Rights.CREATE_TASK_SHOP:
				if (divisionsForShops.isEmpty()) {
					showProgress();
					actualizeAccount(() -> WrsNet.getSession().getHierarchy("shops", createHierarchyCallback(divisionsForShops)));

				} else {
					showData(divisionsForShops);
				}
				break;
			case Rights.CREATE_TASK_TM:
				if (taskManagers.isEmpty()) {
					showProgress();
					// The role sets the request scope, with the first match winning: admin asks
					// for COMPANY with no dir id, operation director for COMPANY with its business
					// dir id, and curator for DIVISION with its business dir id. Any other role
					// gets a no-permission alert and no request.
					actualizeAccount(() -> {
						String role = appSettings.getValue().getRoles();
						if (role == null) {
							return;
						}
						String businessDirCode;
						Integer dirId = null;
						if (role.contains("ROLE_ADMIN")) {
							businessDirCode = "COMPANY";
						} else if (role.contains("ROLE_OPERATION_DIRECTOR")) {
							businessDirCode = "COMPANY";
							dirId = appSettings.getValue().getBusinessDirId();
						} else if (role.contains("ROLE_CURATOR")) {
							businessDirCode = "DIVISION";
							dirId = appSettings.getValue().getBusinessDirId();
						} else {
							businessDirCode = "";

							hideProgress();
							EventBus.getDefault().post(new ShowAlert(R.string.fpa_manual_tasks_no_permissions_create));
						}
						if (!businessDirCode.isEmpty()) {
							WrsNet.getSession().getTaskManagersList("ROLE_TASK_MANAGER", dirId, businessDirCode, createTaskManagersCallback(taskManagers));
						}
					});

				} else {
					showTaskManagersList();
				}
				break;
			default:
				showData(null);
				break;
		}
	}

	/**
	 * Runs the action at once on the calling thread.
	 */
	private void actualizeAccount(Runnable r) {
		r.run();
	}

	@NonNull
	private Callback<List<Division>> createHierarchyCallback(List<Division> divisions) {
		return new Callback<List<Division>>() {
			@Override
			public void success(List<Division> d, Response response) {
				hideProgress();
				divisions.addAll(d);


				List<Division> divisionsForChildren = new ArrayList<>();
				final String roles = appSettings.getValue().getRoles();
				if (appSettings.getValue().getOnlyMyObjects() && roles != null && roles.contains("ROLE_REG_MANAGER")) {
					divisionsForChildren = selectResponsibleViewModel.getValue().filterList(d);
				} else {
					divisionsForChildren = d;
				}
				showData(divisionsForChildren);
			}

			@Override
			public void failure(RetrofitError error) {
				showData(Collections.emptyList());
				parseRetrofitError(error);
			}
		};
	}

	@NonNull
	private Callback<List<User>> createTaskManagersCallback(List<User> taskManagers) {
		return new Callback<List<User>>() {
			@Override
			public void success(List<User> users, Response response) {
				hideProgress();
				taskManagers.addAll(users);
				showTaskManagersList();
			}

			@Override
			public void failure(RetrofitError error) {
				showData(Collections.emptyList());
				parseRetrofitError(error);
			}
		};
	}

	/**
	 * Chooses the description the helper will show from the level and the number of selected ids;
	 * flat shop mode uses an empty description. For example, three regions give
	 * getQuantityString(fpa_selected_regions, 3, 3).
	 */
	private void lastWayForResponsible(Context context) {
		showProgress();
		switch (selectedRights) {
			case Rights.CREATE_TASK_SHOP:
				if (getArguments() == null || getArguments().getBoolean(IS_FLAT_LIST)) {
					onSuccess(context, "");
				} else {
					onSuccess(context, R.plurals.fpa_selected_dirs, selectedIds.size());
				}
				break;
			case Rights.CREATE_TASK_REG:
				onSuccess(context, R.plurals.fpa_selected_regions, selectedIds.size());
				break;
			case Rights.CREATE_TASK_DIV:
				onSuccess(context, R.plurals.fpa_selected_divisions, selectedIds.size());
				break;
			case Rights.CREATE_TASK_TM:
				onSuccess(context, R.plurals.fpa_selected_tasks_managers, selectedIds.size());
				break;
		}
	}

	private void onSuccess(Context context, @PluralsRes int resId, int quantity) {
		onSuccess(context, getResources().getQuantityString(resId, quantity, quantity));
	}

	private void onSuccess(Context context, String appBarTitle) {
		if (context == null) {
			return;
		}
		CreateTaskHelper taskHelper = CreateTaskHelper.INSTANCE;
		taskHelper.setDescription(appBarTitle);
		// The saved rights are what createTreeNode compares against next time to restore this
		// selection.
		taskHelper.setSelectedRights(selectedRights);
		taskHelper.setSavedSelectedRights(selectedRights);
		collectSelectedIds();
		goBack();
	}

	/**
	 * A 401 status asks for re-authentication and any other status shows a task error. When there
	 * is no response at all, getResponse() is null, and the exception this raises is caught and
	 * reported as "no connection".
	 */
	private void parseRetrofitError(RetrofitError error) {
		hideProgress();
		try {
			if (error.getResponse().getStatus() == 401) {
				EventBus.getDefault().post(new ReauthRequired());
			} else {
				showSnack(R.string.fpa_new_task_error);
			}
		} catch (Exception e) {
			Logger.logDebugException(e);
			showSnack(R.string.fpa_no_connection);
		}
	}
}
