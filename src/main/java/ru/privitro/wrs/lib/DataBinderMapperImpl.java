/*
 * Maps layout references and view tag strings to binding classes for the AndroidX data binding
 * library. getDataBinder turns a layoutId into a local id from 1 to 55 through
 * INTERNAL_LAYOUT_ID_LOOKUP and reads the root view's tag. It then sends the local id to one of
 * two switch methods, in blocks of 50, and there the tag's exact string picks the plain, sw600dp
 * or sw720dp binding class. getLayoutId does the reverse lookup from tag to layout,
 * convertBrIdToString turns small integer ids into property names, and collectDependencies names
 * one further mapper to consult. All of these tables are static, are filled only in static
 * initializers, and are only read after that.
 */
package ru.privitro.wrs.lib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.privitro.wrs.lib.databinding.ActivityChecklistsBindingImpl;
import ru.privitro.wrs.lib.databinding.ChecklistTabPhotoGalleryBindingImpl;
import ru.privitro.wrs.lib.databinding.FpaFragmentHelpBindingImpl;
import ru.privitro.wrs.lib.databinding.FpaFragmentManualTaskOneBindingImpl;
import ru.privitro.wrs.lib.databinding.FpaFragmentSelectResponsibleBindingImpl;
import ru.privitro.wrs.lib.databinding.FpaFragmentWebViewBindingImpl;
import ru.privitro.wrs.lib.databinding.FpaItemCategoryBindingImpl;
import ru.privitro.wrs.lib.databinding.FpaItemCategoryBindingSw600dpImpl;
import ru.privitro.wrs.lib.databinding.FpaItemChecklistBindingImpl;
import ru.privitro.wrs.lib.databinding.FpaItemChecklistBindingSw600dpImpl;
import ru.privitro.wrs.lib.databinding.FpaItemChildTaskBindingImpl;
import ru.privitro.wrs.lib.databinding.FpaItemChildTaskBindingSw600dpImpl;
import ru.privitro.wrs.lib.databinding.FpaItemManualTaskBindingImpl;
import ru.privitro.wrs.lib.databinding.FpaItemManualTaskBindingSw600dpImpl;
import ru.privitro.wrs.lib.databinding.FpaItemQuestionBindingImpl;
import ru.privitro.wrs.lib.databinding.FpaItemQuestionBindingSw600dpImpl;
import ru.privitro.wrs.lib.databinding.FpaItemQuestionBindingSw720dpImpl;
import ru.privitro.wrs.lib.databinding.FpaItemQuestionHistoryBindingImpl;
import ru.privitro.wrs.lib.databinding.FpaItemQuestionHistoryBindingSw600dpImpl;
import ru.privitro.wrs.lib.databinding.FpaItemQuestionHistoryBindingSw720dpImpl;
import ru.privitro.wrs.lib.databinding.FragmentApproveByDirBindingImpl;
import ru.privitro.wrs.lib.databinding.FragmentAttachmentBindingImpl;
import ru.privitro.wrs.lib.databinding.FragmentCategoryBindingImpl;
import ru.privitro.wrs.lib.databinding.FragmentChecklists2BindingImpl;
import ru.privitro.wrs.lib.databinding.FragmentChildTasksBindingImpl;
import ru.privitro.wrs.lib.databinding.FragmentChildTasksFilterBindingImpl;
import ru.privitro.wrs.lib.databinding.FragmentCreateBindingImpl;
import ru.privitro.wrs.lib.databinding.FragmentCreateManualTaskBindingImpl;
import ru.privitro.wrs.lib.databinding.FragmentCreateManualTaskBindingSw600dpImpl;
import ru.privitro.wrs.lib.databinding.FragmentHistoryAttachmentBindingImpl;
import ru.privitro.wrs.lib.databinding.FragmentIncidentsWebBindingImpl;
import ru.privitro.wrs.lib.databinding.FragmentManualTasksBindingImpl;
import ru.privitro.wrs.lib.databinding.FragmentMtAttachmentsBindingImpl;
import ru.privitro.wrs.lib.databinding.FragmentOneHistoryPhotoBindingImpl;
import ru.privitro.wrs.lib.databinding.FragmentOnePhotoBindingImpl;
import ru.privitro.wrs.lib.databinding.FragmentOneTaskPhotoBindingImpl;
import ru.privitro.wrs.lib.databinding.FragmentOneWeekBindingImpl;
import ru.privitro.wrs.lib.databinding.FragmentParentTasksFilterBindingImpl;
import ru.privitro.wrs.lib.databinding.FragmentPortfelWebviewBindingImpl;
import ru.privitro.wrs.lib.databinding.FragmentPreparedAttachmentsBindingImpl;
import ru.privitro.wrs.lib.databinding.FragmentShopListSearchBindingImpl;
import ru.privitro.wrs.lib.databinding.FragmentShopsBindingImpl;
import ru.privitro.wrs.lib.databinding.FragmentTabPhotoGalleryBindingImpl;
import ru.privitro.wrs.lib.databinding.FragmentTabPhotoMixedGalleryBindingImpl;
import ru.privitro.wrs.lib.databinding.FragmentTaskOneBindingImpl;
import ru.privitro.wrs.lib.databinding.FragmentTasksListBindingImpl;
import ru.privitro.wrs.lib.databinding.ItemChecklistHistoryBindingImpl;
import ru.privitro.wrs.lib.databinding.ItemDayOfWeekBindingImpl;
import ru.privitro.wrs.lib.databinding.ItemGalleryBindingImpl;
import ru.privitro.wrs.lib.databinding.ItemGonextBindingImpl;
import ru.privitro.wrs.lib.databinding.ItemHistoryGalleryBindingImpl;
import ru.privitro.wrs.lib.databinding.ItemMessageBindingImpl;
import ru.privitro.wrs.lib.databinding.ItemMtFileBindingImpl;
import ru.privitro.wrs.lib.databinding.ItemMtImageBindingImpl;
import ru.privitro.wrs.lib.databinding.ItemQuestion2BindingImpl;
import ru.privitro.wrs.lib.databinding.ItemQuestion2HistoryBindingImpl;
import ru.privitro.wrs.lib.databinding.ItemQuestionCategoryBindingImpl;
import ru.privitro.wrs.lib.databinding.ItemQuestionCategoryBindingSw600dpImpl;
import ru.privitro.wrs.lib.databinding.ItemShop2BindingImpl;
import ru.privitro.wrs.lib.databinding.ItemShop3BindingImpl;
import ru.privitro.wrs.lib.databinding.ItemShopHistoryBindingImpl;
import ru.privitro.wrs.lib.databinding.ItemSyncButtonBindingImpl;
import ru.privitro.wrs.lib.databinding.ItemTailBindingImpl;
import ru.privitro.wrs.lib.databinding.ItemTodaySwitchBindingImpl;
import ru.privitro.wrs.lib.databinding.ViewExpandableDescriptionBindingImpl;

/**
 * Extends DataBinderMapper so the data binding library can ask it for bindings. It holds no
 * instance state: every table is static and final, so all instances share the same lookups and
 * behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run from 1 to 55 with no gaps, one per layout name. Numbering starts at 1 because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder treats 0 as a layout it does
   * not handle. Renumbering must keep the constants, the puts below, the switch cases and the
   * blocks of 50 in step.
   */
  private static final int LAYOUT_ACTIVITYCHECKLISTS = 1;

  private static final int LAYOUT_CHECKLISTTABPHOTOGALLERY = 2;

  private static final int LAYOUT_FPAFRAGMENTHELP = 3;

  private static final int LAYOUT_FPAFRAGMENTMANUALTASKONE = 4;

  private static final int LAYOUT_FPAFRAGMENTSELECTRESPONSIBLE = 5;

  private static final int LAYOUT_FPAFRAGMENTWEBVIEW = 6;

  /**
   * One local id names a layout, not a variant. Here a single id covers both the plain and the
   * sw600dp form, and the view's tag chooses between them inside the switch.
   */
  private static final int LAYOUT_FPAITEMCATEGORY = 7;

  private static final int LAYOUT_FPAITEMCHECKLIST = 8;

  private static final int LAYOUT_FPAITEMCHILDTASK = 9;

  private static final int LAYOUT_FPAITEMMANUALTASK = 10;

  /**
   * Value 11 is shared by three variants (plain, sw600dp and sw720dp), each with its own binding
   * class.
   */
  private static final int LAYOUT_FPAITEMQUESTION = 11;

  /**
   * Value 12 also has three variants, tested in a different order in the switch; the order does
   * not change the result.
   */
  private static final int LAYOUT_FPAITEMQUESTIONHISTORY = 12;

  private static final int LAYOUT_FRAGMENTAPPROVEBYDIR = 13;

  private static final int LAYOUT_FRAGMENTATTACHMENT = 14;

  private static final int LAYOUT_FRAGMENTCATEGORY = 15;

  private static final int LAYOUT_FRAGMENTCHECKLISTS2 = 16;

  private static final int LAYOUT_FRAGMENTCHILDTASKS = 17;

  private static final int LAYOUT_FRAGMENTCHILDTASKSFILTER = 18;

  private static final int LAYOUT_FRAGMENTCREATE = 19;

  /**
   * Value 20 has a plain and an sw600dp variant, the only fragment-level layout here with a width
   * variant.
   */
  private static final int LAYOUT_FRAGMENTCREATEMANUALTASK = 20;

  private static final int LAYOUT_FRAGMENTHISTORYATTACHMENT = 21;

  private static final int LAYOUT_FRAGMENTINCIDENTSWEB = 22;

  private static final int LAYOUT_FRAGMENTMANUALTASKS = 23;

  private static final int LAYOUT_FRAGMENTMTATTACHMENTS = 24;

  private static final int LAYOUT_FRAGMENTONEHISTORYPHOTO = 25;

  private static final int LAYOUT_FRAGMENTONEPHOTO = 26;

  private static final int LAYOUT_FRAGMENTONETASKPHOTO = 27;

  private static final int LAYOUT_FRAGMENTONEWEEK = 28;

  private static final int LAYOUT_FRAGMENTPARENTTASKSFILTER = 29;

  private static final int LAYOUT_FRAGMENTPORTFELWEBVIEW = 30;

  private static final int LAYOUT_FRAGMENTPREPAREDATTACHMENTS = 31;

  private static final int LAYOUT_FRAGMENTSHOPLISTSEARCH = 32;

  private static final int LAYOUT_FRAGMENTSHOPS = 33;

  private static final int LAYOUT_FRAGMENTTABPHOTOGALLERY = 34;

  private static final int LAYOUT_FRAGMENTTABPHOTOMIXEDGALLERY = 35;

  private static final int LAYOUT_FRAGMENTTASKONE = 36;

  private static final int LAYOUT_FRAGMENTTASKSLIST = 37;

  private static final int LAYOUT_ITEMCHECKLISTHISTORY = 38;

  private static final int LAYOUT_ITEMDAYOFWEEK = 39;

  private static final int LAYOUT_ITEMGALLERY = 40;

  private static final int LAYOUT_ITEMGONEXT = 41;

  private static final int LAYOUT_ITEMHISTORYGALLERY = 42;

  private static final int LAYOUT_ITEMMESSAGE = 43;

  private static final int LAYOUT_ITEMMTFILE = 44;

  private static final int LAYOUT_ITEMMTIMAGE = 45;

  private static final int LAYOUT_ITEMQUESTION2 = 46;

  private static final int LAYOUT_ITEMQUESTION2HISTORY = 47;

  private static final int LAYOUT_ITEMQUESTIONCATEGORY = 48;

  private static final int LAYOUT_ITEMSHOP2 = 49;

  /**
   * Value 50 is the last id in the first block: (50 - 1) / 50 = 0, so internalGetViewDataBinding0
   * handles it.
   */
  private static final int LAYOUT_ITEMSHOP3 = 50;

  /**
   * Value 51 starts the second block: (51 - 1) / 50 = 1, so this id and the four after it go to
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ITEMSHOPHISTORY = 51;

  private static final int LAYOUT_ITEMSYNCBUTTON = 52;

  private static final int LAYOUT_ITEMTAIL = 53;

  private static final int LAYOUT_ITEMTODAYSWITCH = 54;

  /**
   * Highest id, 55, which also equals the number of puts into INTERNAL_LAYOUT_ID_LOOKUP and that
   * array's initial capacity.
   */
  private static final int LAYOUT_VIEWEXPANDABLEDESCRIPTION = 55;

  /**
   * Turns a layoutId given to getDataBinder into a local id. Keys are the R.layout values and
   * values are 1 to 55. The array is sized for exactly the 55 entries put below, and any key that
   * was never put reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(55);

  static {
    // Each put pairs one layout with its local id. If a layout is left out here, getDataBinder
    // returns null for it even when the switch has a case. Adding a layout takes a constant, a put
    // here, a case in a switch method and an entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_checklists, LAYOUT_ACTIVITYCHECKLISTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checklist_tab_photo_gallery, LAYOUT_CHECKLISTTABPHOTOGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fpa_fragment_help, LAYOUT_FPAFRAGMENTHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fpa_fragment_manual_task_one, LAYOUT_FPAFRAGMENTMANUALTASKONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fpa_fragment_select_responsible, LAYOUT_FPAFRAGMENTSELECTRESPONSIBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fpa_fragment_web_view, LAYOUT_FPAFRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fpa_item_category, LAYOUT_FPAITEMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fpa_item_checklist, LAYOUT_FPAITEMCHECKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fpa_item_child_task, LAYOUT_FPAITEMCHILDTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fpa_item_manual_task, LAYOUT_FPAITEMMANUALTASK);
    // fpa_item_question gets one entry here even though it has three binding classes, because all
    // its variants share local id 11.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fpa_item_question, LAYOUT_FPAITEMQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fpa_item_question_history, LAYOUT_FPAITEMQUESTIONHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_approve_by_dir, LAYOUT_FRAGMENTAPPROVEBYDIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_attachment, LAYOUT_FRAGMENTATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category, LAYOUT_FRAGMENTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_checklists_2, LAYOUT_FRAGMENTCHECKLISTS2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_child_tasks, LAYOUT_FRAGMENTCHILDTASKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_child_tasks_filter, LAYOUT_FRAGMENTCHILDTASKSFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create, LAYOUT_FRAGMENTCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_manual_task, LAYOUT_FRAGMENTCREATEMANUALTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history_attachment, LAYOUT_FRAGMENTHISTORYATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_incidents_web, LAYOUT_FRAGMENTINCIDENTSWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manual_tasks, LAYOUT_FRAGMENTMANUALTASKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mt_attachments, LAYOUT_FRAGMENTMTATTACHMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_one_history_photo, LAYOUT_FRAGMENTONEHISTORYPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_one_photo, LAYOUT_FRAGMENTONEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_one_task_photo, LAYOUT_FRAGMENTONETASKPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_one_week, LAYOUT_FRAGMENTONEWEEK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_parent_tasks_filter, LAYOUT_FRAGMENTPARENTTASKSFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_portfel_webview, LAYOUT_FRAGMENTPORTFELWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_prepared_attachments, LAYOUT_FRAGMENTPREPAREDATTACHMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_list_search, LAYOUT_FRAGMENTSHOPLISTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shops, LAYOUT_FRAGMENTSHOPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_photo_gallery, LAYOUT_FRAGMENTTABPHOTOGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_photo_mixed_gallery, LAYOUT_FRAGMENTTABPHOTOMIXEDGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_task_one, LAYOUT_FRAGMENTTASKONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tasks_list, LAYOUT_FRAGMENTTASKSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_checklist_history, LAYOUT_ITEMCHECKLISTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_day_of_week, LAYOUT_ITEMDAYOFWEEK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gallery, LAYOUT_ITEMGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gonext, LAYOUT_ITEMGONEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_gallery, LAYOUT_ITEMHISTORYGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message, LAYOUT_ITEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mt_file, LAYOUT_ITEMMTFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mt_image, LAYOUT_ITEMMTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question_2, LAYOUT_ITEMQUESTION2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question_2_history, LAYOUT_ITEMQUESTION2HISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question_category, LAYOUT_ITEMQUESTIONCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shop_2, LAYOUT_ITEMSHOP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shop_3, LAYOUT_ITEMSHOP3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shop_history, LAYOUT_ITEMSHOPHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sync_button, LAYOUT_ITEMSYNCBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tail, LAYOUT_ITEMTAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_today_switch, LAYOUT_ITEMTODAYSWITCH);
    // The last put uses id 55, which falls in the second dispatch block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_expandable_description, LAYOUT_VIEWEXPANDABLEDESCRIPTION);
  }

  /**
   * Builds the binding for local ids 1 to 50. For each id the view's tag is compared by exact
   * string equality with the tags known for that layout. A match constructs the matching binding
   * class from component and view; any other tag throws IllegalArgumentException. Example: id 1
   * with tag "layout/activity_checklists_0" returns an ActivityChecklistsBindingImpl, while
   * "layout/activity_checklists_1" throws.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Every case either returns or throws, so no case falls through into the next even though none
    // ends with break.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYCHECKLISTS: {
        // Comparing from the literal's side keeps the test valid for a tag that is not a String:
        // String.equals returns false for any other type instead of throwing ClassCastException,
        // and the case then throws IllegalArgumentException below.
        if ("layout/activity_checklists_0".equals(tag)) {
          return new ActivityChecklistsBindingImpl(component, view);
        }
        // Reached when the tag names another layout or an unknown variant. The message includes
        // the received tag so the mismatch is visible in the exception.
        throw new IllegalArgumentException("The tag for activity_checklists is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKLISTTABPHOTOGALLERY: {
        if ("layout/checklist_tab_photo_gallery_0".equals(tag)) {
          return new ChecklistTabPhotoGalleryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checklist_tab_photo_gallery is invalid. Received: " + tag);
      }
      case  LAYOUT_FPAFRAGMENTHELP: {
        if ("layout/fpa_fragment_help_0".equals(tag)) {
          return new FpaFragmentHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fpa_fragment_help is invalid. Received: " + tag);
      }
      case  LAYOUT_FPAFRAGMENTMANUALTASKONE: {
        if ("layout/fpa_fragment_manual_task_one_0".equals(tag)) {
          return new FpaFragmentManualTaskOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fpa_fragment_manual_task_one is invalid. Received: " + tag);
      }
      case  LAYOUT_FPAFRAGMENTSELECTRESPONSIBLE: {
        if ("layout/fpa_fragment_select_responsible_0".equals(tag)) {
          return new FpaFragmentSelectResponsibleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fpa_fragment_select_responsible is invalid. Received: " + tag);
      }
      case  LAYOUT_FPAFRAGMENTWEBVIEW: {
        if ("layout/fpa_fragment_web_view_0".equals(tag)) {
          return new FpaFragmentWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fpa_fragment_web_view is invalid. Received: " + tag);
      }
      // Layouts with width variants test one tag per variant. The plain and sw600dp tags are
      // different strings, so at most one test can match and the order of the ifs does not affect
      // the result. "layout/fpa_item_category_0" yields FpaItemCategoryBindingImpl and
      // "layout-sw600dp/fpa_item_category_0" yields FpaItemCategoryBindingSw600dpImpl.
      case  LAYOUT_FPAITEMCATEGORY: {
        if ("layout/fpa_item_category_0".equals(tag)) {
          return new FpaItemCategoryBindingImpl(component, view);
        }
        if ("layout-sw600dp/fpa_item_category_0".equals(tag)) {
          return new FpaItemCategoryBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fpa_item_category is invalid. Received: " + tag);
      }
      // Same two variants, with sw600dp tested first. The order does not matter because each
      // comparison is exact.
      case  LAYOUT_FPAITEMCHECKLIST: {
        if ("layout-sw600dp/fpa_item_checklist_0".equals(tag)) {
          return new FpaItemChecklistBindingSw600dpImpl(component, view);
        }
        if ("layout/fpa_item_checklist_0".equals(tag)) {
          return new FpaItemChecklistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fpa_item_checklist is invalid. Received: " + tag);
      }
      case  LAYOUT_FPAITEMCHILDTASK: {
        if ("layout/fpa_item_child_task_0".equals(tag)) {
          return new FpaItemChildTaskBindingImpl(component, view);
        }
        if ("layout-sw600dp/fpa_item_child_task_0".equals(tag)) {
          return new FpaItemChildTaskBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fpa_item_child_task is invalid. Received: " + tag);
      }
      case  LAYOUT_FPAITEMMANUALTASK: {
        if ("layout-sw600dp/fpa_item_manual_task_0".equals(tag)) {
          return new FpaItemManualTaskBindingSw600dpImpl(component, view);
        }
        if ("layout/fpa_item_manual_task_0".equals(tag)) {
          return new FpaItemManualTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fpa_item_manual_task is invalid. Received: " + tag);
      }
      // Three variants share local id 11. The sw720dp, sw600dp and plain tags each map to their
      // own class, and any other tag falls through to the throw.
      case  LAYOUT_FPAITEMQUESTION: {
        if ("layout-sw720dp/fpa_item_question_0".equals(tag)) {
          return new FpaItemQuestionBindingSw720dpImpl(component, view);
        }
        if ("layout-sw600dp/fpa_item_question_0".equals(tag)) {
          return new FpaItemQuestionBindingSw600dpImpl(component, view);
        }
        if ("layout/fpa_item_question_0".equals(tag)) {
          return new FpaItemQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fpa_item_question is invalid. Received: " + tag);
      }
      // Same three-way scheme as id 11. The plain tag is tested between the two width tags, which
      // again has no effect because only one string can equal the tag.
      case  LAYOUT_FPAITEMQUESTIONHISTORY: {
        if ("layout-sw720dp/fpa_item_question_history_0".equals(tag)) {
          return new FpaItemQuestionHistoryBindingSw720dpImpl(component, view);
        }
        if ("layout/fpa_item_question_history_0".equals(tag)) {
          return new FpaItemQuestionHistoryBindingImpl(component, view);
        }
        if ("layout-sw600dp/fpa_item_question_history_0".equals(tag)) {
          return new FpaItemQuestionHistoryBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fpa_item_question_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPROVEBYDIR: {
        if ("layout/fragment_approve_by_dir_0".equals(tag)) {
          return new FragmentApproveByDirBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_approve_by_dir is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTATTACHMENT: {
        if ("layout/fragment_attachment_0".equals(tag)) {
          return new FragmentAttachmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_attachment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCATEGORY: {
        if ("layout/fragment_category_0".equals(tag)) {
          return new FragmentCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHECKLISTS2: {
        if ("layout/fragment_checklists_2_0".equals(tag)) {
          return new FragmentChecklists2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_checklists_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHILDTASKS: {
        if ("layout/fragment_child_tasks_0".equals(tag)) {
          return new FragmentChildTasksBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_child_tasks is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHILDTASKSFILTER: {
        if ("layout/fragment_child_tasks_filter_0".equals(tag)) {
          return new FragmentChildTasksFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_child_tasks_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCREATE: {
        if ("layout/fragment_create_0".equals(tag)) {
          return new FragmentCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create is invalid. Received: " + tag);
      }
      // Local id 20 accepts a plain tag and an sw600dp tag, building
      // FragmentCreateManualTaskBindingImpl or its Sw600dp class.
      case  LAYOUT_FRAGMENTCREATEMANUALTASK: {
        if ("layout/fragment_create_manual_task_0".equals(tag)) {
          return new FragmentCreateManualTaskBindingImpl(component, view);
        }
        if ("layout-sw600dp/fragment_create_manual_task_0".equals(tag)) {
          return new FragmentCreateManualTaskBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_manual_task is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHISTORYATTACHMENT: {
        if ("layout/fragment_history_attachment_0".equals(tag)) {
          return new FragmentHistoryAttachmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_history_attachment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINCIDENTSWEB: {
        if ("layout/fragment_incidents_web_0".equals(tag)) {
          return new FragmentIncidentsWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_incidents_web is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMANUALTASKS: {
        if ("layout/fragment_manual_tasks_0".equals(tag)) {
          return new FragmentManualTasksBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manual_tasks is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMTATTACHMENTS: {
        if ("layout/fragment_mt_attachments_0".equals(tag)) {
          return new FragmentMtAttachmentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mt_attachments is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONEHISTORYPHOTO: {
        if ("layout/fragment_one_history_photo_0".equals(tag)) {
          return new FragmentOneHistoryPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_one_history_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONEPHOTO: {
        if ("layout/fragment_one_photo_0".equals(tag)) {
          return new FragmentOnePhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_one_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONETASKPHOTO: {
        if ("layout/fragment_one_task_photo_0".equals(tag)) {
          return new FragmentOneTaskPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_one_task_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONEWEEK: {
        if ("layout/fragment_one_week_0".equals(tag)) {
          return new FragmentOneWeekBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_one_week is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPARENTTASKSFILTER: {
        if ("layout/fragment_parent_tasks_filter_0".equals(tag)) {
          return new FragmentParentTasksFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_parent_tasks_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPORTFELWEBVIEW: {
        if ("layout/fragment_portfel_webview_0".equals(tag)) {
          return new FragmentPortfelWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_portfel_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPREPAREDATTACHMENTS: {
        if ("layout/fragment_prepared_attachments_0".equals(tag)) {
          return new FragmentPreparedAttachmentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_prepared_attachments is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOPLISTSEARCH: {
        if ("layout/fragment_shop_list_search_0".equals(tag)) {
          return new FragmentShopListSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shop_list_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOPS: {
        if ("layout/fragment_shops_0".equals(tag)) {
          return new FragmentShopsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shops is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTABPHOTOGALLERY: {
        if ("layout/fragment_tab_photo_gallery_0".equals(tag)) {
          return new FragmentTabPhotoGalleryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_photo_gallery is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTABPHOTOMIXEDGALLERY: {
        if ("layout/fragment_tab_photo_mixed_gallery_0".equals(tag)) {
          return new FragmentTabPhotoMixedGalleryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_photo_mixed_gallery is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTASKONE: {
        if ("layout/fragment_task_one_0".equals(tag)) {
          return new FragmentTaskOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_task_one is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTASKSLIST: {
        if ("layout/fragment_tasks_list_0".equals(tag)) {
          return new FragmentTasksListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tasks_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHECKLISTHISTORY: {
        if ("layout/item_checklist_history_0".equals(tag)) {
          return new ItemChecklistHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_checklist_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDAYOFWEEK: {
        if ("layout/item_day_of_week_0".equals(tag)) {
          return new ItemDayOfWeekBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_day_of_week is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGALLERY: {
        if ("layout/item_gallery_0".equals(tag)) {
          return new ItemGalleryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gallery is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGONEXT: {
        if ("layout/item_gonext_0".equals(tag)) {
          return new ItemGonextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gonext is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHISTORYGALLERY: {
        if ("layout/item_history_gallery_0".equals(tag)) {
          return new ItemHistoryGalleryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_history_gallery is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGE: {
        if ("layout/item_message_0".equals(tag)) {
          return new ItemMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMTFILE: {
        if ("layout/item_mt_file_0".equals(tag)) {
          return new ItemMtFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mt_file is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMTIMAGE: {
        if ("layout/item_mt_image_0".equals(tag)) {
          return new ItemMtImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mt_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMQUESTION2: {
        if ("layout/item_question_2_0".equals(tag)) {
          return new ItemQuestion2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_question_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMQUESTION2HISTORY: {
        if ("layout/item_question_2_history_0".equals(tag)) {
          return new ItemQuestion2HistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_question_2_history is invalid. Received: " + tag);
      }
      // Local id 48 is the last layout with a width variant. Both
      // "layout/item_question_category_0" and "layout-sw600dp/item_question_category_0" are
      // accepted.
      case  LAYOUT_ITEMQUESTIONCATEGORY: {
        if ("layout/item_question_category_0".equals(tag)) {
          return new ItemQuestionCategoryBindingImpl(component, view);
        }
        if ("layout-sw600dp/item_question_category_0".equals(tag)) {
          return new ItemQuestionCategoryBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_question_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHOP2: {
        if ("layout/item_shop_2_0".equals(tag)) {
          return new ItemShop2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shop_2 is invalid. Received: " + tag);
      }
      // Local id 50 is the last case this method handles. Ids 51 and above belong to
      // internalGetViewDataBinding1.
      case  LAYOUT_ITEMSHOP3: {
        if ("layout/item_shop_3_0".equals(tag)) {
          return new ItemShop3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shop_3 is invalid. Received: " + tag);
      }
    }
    // getDataBinder only passes ids 1 to 50 here, and each of those has a case above that returns
    // or throws. So this line is reached only when a caller passes some other id.
    return null;
  }

  /**
   * Same scheme for the second block, local ids 51 to 55, which getDataBinder picks when (id - 1)
   * / 50 equals 1. Every layout here has only a plain variant. Ids past 100 would need a third
   * method and a matching methodIndex branch, because getDataBinder tests only 0 and 1.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local id 51: (51 - 1) / 50 = 1 routes it here. The tag must be exactly
      // "layout/item_shop_history_0".
      case  LAYOUT_ITEMSHOPHISTORY: {
        if ("layout/item_shop_history_0".equals(tag)) {
          return new ItemShopHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shop_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSYNCBUTTON: {
        if ("layout/item_sync_button_0".equals(tag)) {
          return new ItemSyncButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sync_button is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTAIL: {
        if ("layout/item_tail_0".equals(tag)) {
          return new ItemTailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTODAYSWITCH: {
        if ("layout/item_today_switch_0".equals(tag)) {
          return new ItemTodaySwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_today_switch is invalid. Received: " + tag);
      }
      // Local id 55 is the highest id, so it marks the end of the second block's range.
      case  LAYOUT_VIEWEXPANDABLEDESCRIPTION: {
        if ("layout/view_expandable_description_0".equals(tag)) {
          return new ViewExpandableDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_expandable_description is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 51 to 55, which getDataBinder never sends here.
    return null;
  }

  /**
   * Main entry for one root view. It translates layoutId to a local id, requires a tag on the
   * view, then picks the switch method by block. It returns null when layoutId is not one of the
   * 55 layouts here. It throws RuntimeException for a missing tag, and the switch methods throw
   * IllegalArgumentException for an unexpected tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId that was never put reads back as 0, fails the test below and skips straight to
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be handled here, so views of other layouts
      // are never required to carry a tag.
      final Object tag = view.getTag();
      // A null tag is rejected before dispatch. Without this check every case would still fail,
      // but with an IllegalArgumentException reading "Received: null" instead.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in blocks of 50 per lookup method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked example: local id 50 gives (50 - 1) / 50 = 0 and goes to the first method; 51 gives
      // 50 / 50 = 1 and goes to the second; 55 gives 54 / 50 = 1. Subtracting 1 first keeps id 50
      // in block 0; without it 50 / 50 would be 1.
      if(methodIndex == 0) {
        return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
      }
      // Local ids reach at most 55, so methodIndex is 0 or 1 for every id in the table. The final
      // return covers any other value.
      if(methodIndex == 1) {
        return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for layoutIds absent from INTERNAL_LAYOUT_ID_LOOKUP, so the caller gets null rather
    // than an exception.
    return null;
  }

  /**
   * Entry for a layout given as several root views. A null or empty array returns null at once.
   * Otherwise, for a known layoutId, the first view must carry a tag or RuntimeException is
   * thrown. No branch here constructs a binding, so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard runs before views[0] is read, so an empty array cannot cause
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same rule as the single-view overload: 0 means the layout is not handled, and the tag is
    // then never inspected.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the other views' tags are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unknown layouts and for known ones whose first view has a tag.
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout value through InnerLayoutIdLookup. A null or
   * unknown tag gives 0. Width variants collapse: "layout/fpa_item_question_0",
   * "layout-sw600dp/fpa_item_question_0" and "layout-sw720dp/fpa_item_question_0" all return
   * R.layout.fpa_item_question.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning here before touching InnerLayoutIdLookup means a null tag never triggers that
    // class's static initializer. The result would be 0 either way, since no null key is ever put.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a tag that was never put, including a tag that differs only in
    // its variant folder or suffix.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, so a missing key returns 0 instead of throwing
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a small integer id to a property name via InnerBrLookup: 0 gives "_all", 60 gives "name",
   * 106 gives "viewModel". Any id outside 0 to 106 comes back from SparseArray.get as null and is
   * returned unchecked, so callers must allow for null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding one fresh instance of the data binding library's
   * baseAdapters DataBinderMapperImpl. Its capacity of 1 matches that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because this class has the same simple name,
    // DataBinderMapperImpl.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static holder for the id-to-name table. As a nested class it is initialized the first time
   * sKeys is read, so the 107 puts run on the first convertBrIdToString call, not when
   * DataBinderMapperImpl loads.
   */
  private static class InnerBrLookup {
    /**
     * Keys 0 to 106 are dense and unique, and the capacity of 107 equals the entry count.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(107);

    static {
      // Id 0 is "_all". Ids 1 to 106 follow the names in ascending string order, from "accepted"
      // to "viewModel".
      sKeys.put(0, "_all");
      sKeys.put(1, "accepted");
      sKeys.put(2, "actualFileDate");
      sKeys.put(3, "address");
      sKeys.put(4, "answerStat");
      sKeys.put(5, "attachments");
      sKeys.put(6, "author");
      sKeys.put(7, "authorAttachmentsExist");
      sKeys.put(8, "authorName");
      sKeys.put(9, "byLocalTimeText");
      sKeys.put(10, "canAddAttachments");
      sKeys.put(11, "canClose");
      sKeys.put(12, "canStart");
      sKeys.put(13, "changesEnabled");
      sKeys.put(14, "checked");
      sKeys.put(15, "checklist");
      sKeys.put(16, "childComment");
      sKeys.put(17, "childLinkedTaskId");
      sKeys.put(18, "cleaning");
      sKeys.put(19, "closeButtonEnabled");
      sKeys.put(20, "closeDate");
      sKeys.put(21, "closed");
      sKeys.put(22, "closedCount");
      sKeys.put(23, "commentExists");
      sKeys.put(24, "commentVisible");
      sKeys.put(25, "createdDate");
      sKeys.put(26, "day");
      sKeys.put(27, "deadlineDate");
      sKeys.put(28, "deadlineDateColor");
      sKeys.put(29, "deadlineEditingEnabled");
      sKeys.put(30, "deletable");
      sKeys.put(31, "description");
      sKeys.put(32, "displayName");
      sKeys.put(33, "distance");
      sKeys.put(34, "division");
      sKeys.put(35, "dummy");
      sKeys.put(36, "enabled");
      sKeys.put(37, "errorDescription");
      sKeys.put(38, "executor");
      sKeys.put(39, "executorAttachmentsExist");
      sKeys.put(40, "executorComment");
      sKeys.put(41, "executorCommentClever");
      sKeys.put(42, "executorName");
      sKeys.put(43, "exemplar");
      sKeys.put(44, "fileName");
      sKeys.put(45, "finishDate");
      sKeys.put(46, "finished");
      sKeys.put(47, "formTask");
      sKeys.put(48, "fullName");
      sKeys.put(49, "grade");
      sKeys.put(50, "gradeColor");
      sKeys.put(51, "hasGrade");
      sKeys.put(52, "hasSyncError");
      sKeys.put(53, "highGrade");
      sKeys.put(54, "inProgress");
      sKeys.put(55, "integrationDateColor");
      sKeys.put(56, "integrationFileDate");
      sKeys.put(57, "linkedTask");
      sKeys.put(58, "linkedTaskName");
      sKeys.put(59, "message");
      sKeys.put(60, "name");
      sKeys.put(61, "needShowPdf");
      sKeys.put(62, "observerName");
      sKeys.put(63, "overdue");
      sKeys.put(64, "overdueResponseCount");
      sKeys.put(65, "periodic");
      sKeys.put(66, "planned");
      sKeys.put(67, "progress");
      sKeys.put(68, "question");
      sKeys.put(69, "queued");
      sKeys.put(70, "region");
      sKeys.put(71, "resolverFio");
      sKeys.put(72, "result");
      sKeys.put(73, "returnable");
      sKeys.put(74, "routed");
      sKeys.put(75, "scheduleNeeded");
      sKeys.put(76, "shopName");
      sKeys.put(77, "shouldShowRequiredAttsLabel");
      sKeys.put(78, "showClosed");
      sKeys.put(79, "showDeadline");
      sKeys.put(80, "showDownloadFormBtn");
      sKeys.put(81, "showForm");
      sKeys.put(82, "showIntegrationDate");
      sKeys.put(83, "showOpenButton");
      sKeys.put(84, "showOverdueCount");
      sKeys.put(85, "showResult");
      sKeys.put(86, "showShopName");
      sKeys.put(87, "status");
      sKeys.put(88, "statusStrokeColor");
      sKeys.put(89, "statusTextColor");
      sKeys.put(90, "stopable");
      sKeys.put(91, "stringId");
      sKeys.put(92, "sumAndMdAudit");
      sKeys.put(93, "superHighGrade");
      sKeys.put(94, "supervisorComment");
      sKeys.put(95, "supervisorCommentExists");
      sKeys.put(96, "supervisorCommentVisible");
      sKeys.put(97, "supervisorCommentWithSpace");
      sKeys.put(98, "task");
      sKeys.put(99, "templateName");
      sKeys.put(100, "templateNull");
      sKeys.put(101, "type");
      sKeys.put(102, "urgent");
      sKeys.put(103, "value");
      sKeys.put(104, "version");
      sKeys.put(105, "view");
      // 106 is the highest id; every larger int returns null from convertBrIdToString.
      sKeys.put(106, "viewModel");
    }
  }

  /**
   * Static holder for the tag-to-layout entries used by getLayoutId, filled on first access to
   * sKeys. It holds 65 entries: one per layout plus ten extra tags for width variants. So eight
   * layout values appear under two or three tags.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 65 equals the number of puts below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(65);

    static {
      // Each key is exactly a string that a switch method compares against, so any tag
      // getDataBinder accepts also resolves here. Adding a layout or variant means adding its tag
      // in both places.
      sKeys.put("layout/activity_checklists_0", R.layout.activity_checklists);
      sKeys.put("layout/checklist_tab_photo_gallery_0", R.layout.checklist_tab_photo_gallery);
      sKeys.put("layout/fpa_fragment_help_0", R.layout.fpa_fragment_help);
      sKeys.put("layout/fpa_fragment_manual_task_one_0", R.layout.fpa_fragment_manual_task_one);
      sKeys.put("layout/fpa_fragment_select_responsible_0", R.layout.fpa_fragment_select_responsible);
      sKeys.put("layout/fpa_fragment_web_view_0", R.layout.fpa_fragment_web_view);
      sKeys.put("layout/fpa_item_category_0", R.layout.fpa_item_category);
      // A second tag for the same layout value. The map keeps both keys, so either variant
      // resolves to R.layout.fpa_item_category.
      sKeys.put("layout-sw600dp/fpa_item_category_0", R.layout.fpa_item_category);
      sKeys.put("layout-sw600dp/fpa_item_checklist_0", R.layout.fpa_item_checklist);
      sKeys.put("layout/fpa_item_checklist_0", R.layout.fpa_item_checklist);
      sKeys.put("layout/fpa_item_child_task_0", R.layout.fpa_item_child_task);
      sKeys.put("layout-sw600dp/fpa_item_child_task_0", R.layout.fpa_item_child_task);
      sKeys.put("layout-sw600dp/fpa_item_manual_task_0", R.layout.fpa_item_manual_task);
      sKeys.put("layout/fpa_item_manual_task_0", R.layout.fpa_item_manual_task);
      // Three tags (sw720dp, sw600dp and plain) all resolve to R.layout.fpa_item_question, unlike
      // the switch, which gives each its own binding class.
      sKeys.put("layout-sw720dp/fpa_item_question_0", R.layout.fpa_item_question);
      sKeys.put("layout-sw600dp/fpa_item_question_0", R.layout.fpa_item_question);
      sKeys.put("layout/fpa_item_question_0", R.layout.fpa_item_question);
      sKeys.put("layout-sw720dp/fpa_item_question_history_0", R.layout.fpa_item_question_history);
      sKeys.put("layout/fpa_item_question_history_0", R.layout.fpa_item_question_history);
      sKeys.put("layout-sw600dp/fpa_item_question_history_0", R.layout.fpa_item_question_history);
      sKeys.put("layout/fragment_approve_by_dir_0", R.layout.fragment_approve_by_dir);
      sKeys.put("layout/fragment_attachment_0", R.layout.fragment_attachment);
      sKeys.put("layout/fragment_category_0", R.layout.fragment_category);
      sKeys.put("layout/fragment_checklists_2_0", R.layout.fragment_checklists_2);
      sKeys.put("layout/fragment_child_tasks_0", R.layout.fragment_child_tasks);
      sKeys.put("layout/fragment_child_tasks_filter_0", R.layout.fragment_child_tasks_filter);
      sKeys.put("layout/fragment_create_0", R.layout.fragment_create);
      sKeys.put("layout/fragment_create_manual_task_0", R.layout.fragment_create_manual_task);
      // The sw600dp tag of fragment_create_manual_task resolves to the same layout value as the
      // plain tag above it.
      sKeys.put("layout-sw600dp/fragment_create_manual_task_0", R.layout.fragment_create_manual_task);
      sKeys.put("layout/fragment_history_attachment_0", R.layout.fragment_history_attachment);
      sKeys.put("layout/fragment_incidents_web_0", R.layout.fragment_incidents_web);
      sKeys.put("layout/fragment_manual_tasks_0", R.layout.fragment_manual_tasks);
      sKeys.put("layout/fragment_mt_attachments_0", R.layout.fragment_mt_attachments);
      sKeys.put("layout/fragment_one_history_photo_0", R.layout.fragment_one_history_photo);
      sKeys.put("layout/fragment_one_photo_0", R.layout.fragment_one_photo);
      sKeys.put("layout/fragment_one_task_photo_0", R.layout.fragment_one_task_photo);
      sKeys.put("layout/fragment_one_week_0", R.layout.fragment_one_week);
      sKeys.put("layout/fragment_parent_tasks_filter_0", R.layout.fragment_parent_tasks_filter);
      sKeys.put("layout/fragment_portfel_webview_0", R.layout.fragment_portfel_webview);
      sKeys.put("layout/fragment_prepared_attachments_0", R.layout.fragment_prepared_attachments);
      sKeys.put("layout/fragment_shop_list_search_0", R.layout.fragment_shop_list_search);
      sKeys.put("layout/fragment_shops_0", R.layout.fragment_shops);
      sKeys.put("layout/fragment_tab_photo_gallery_0", R.layout.fragment_tab_photo_gallery);
      sKeys.put("layout/fragment_tab_photo_mixed_gallery_0", R.layout.fragment_tab_photo_mixed_gallery);
      sKeys.put("layout/fragment_task_one_0", R.layout.fragment_task_one);
      sKeys.put("layout/fragment_tasks_list_0", R.layout.fragment_tasks_list);
      sKeys.put("layout/item_checklist_history_0", R.layout.item_checklist_history);
      sKeys.put("layout/item_day_of_week_0", R.layout.item_day_of_week);
      sKeys.put("layout/item_gallery_0", R.layout.item_gallery);
      sKeys.put("layout/item_gonext_0", R.layout.item_gonext);
      sKeys.put("layout/item_history_gallery_0", R.layout.item_history_gallery);
      sKeys.put("layout/item_message_0", R.layout.item_message);
      sKeys.put("layout/item_mt_file_0", R.layout.item_mt_file);
      sKeys.put("layout/item_mt_image_0", R.layout.item_mt_image);
      sKeys.put("layout/item_question_2_0", R.layout.item_question_2);
      sKeys.put("layout/item_question_2_history_0", R.layout.item_question_2_history);
      sKeys.put("layout/item_question_category_0", R.layout.item_question_category);
      sKeys.put("layout-sw600dp/item_question_category_0", R.layout.item_question_category);
      sKeys.put("layout/item_shop_2_0", R.layout.item_shop_2);
      sKeys.put("layout/item_shop_3_0", R.layout.item_shop_3);
      sKeys.put("layout/item_shop_history_0", R.layout.item_shop_history);
      sKeys.put("layout/item_sync_button_0", R.layout.item_sync_button);
      sKeys.put("layout/item_tail_0", R.layout.item_tail);
      sKeys.put("layout/item_today_switch_0", R.layout.item_today_switch);
      // The last entry, for the layout with local id 55, completes the 65 tags.
      sKeys.put("layout/view_expandable_description_0", R.layout.view_expandable_description);
    }
  }
}
