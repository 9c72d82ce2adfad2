/*
 * Turns a layout key and an inflated view into the matching generated binding object, for the 64
 * layouts registered in this mapper. A static SparseIntArray, filled once at class initialization,
 * maps each R.layout value to a local number from 1 to 64; getLayoutId and both getDataBinder
 * overloads consult it. The single-view getDataBinder looks up the local number, demands a
 * non-null view tag, and splits the range into blocks of 50 between bindFirstGroup and
 * bindSecondGroup. Those two compare the tag with an exact "layout/NAME_0" string before
 * constructing the binding. getLayoutId and convertBrIdToString resolve names at run time by
 * reflection, and collectDependencies returns one further mapper from the androidx baseAdapters
 * package.
 */
package cn.sd.ld;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.sd.ld.databinding.ActivityAboutUsLayoutBindingImpl;
import cn.sd.ld.databinding.ActivityAutoRepairToolsLayoutBindingImpl;
import cn.sd.ld.databinding.ActivityBindingEmailLayoutBindingImpl;
import cn.sd.ld.databinding.ActivityBusinessCooperationLayoutBindingImpl;
import cn.sd.ld.databinding.ActivityCaptrueLayoutBindingImpl;
import cn.sd.ld.databinding.ActivityChangeAccountLayoutBindingImpl;
import cn.sd.ld.databinding.ActivityCouponListLayoutBindingImpl;
import cn.sd.ld.databinding.ActivityDeviceOutHandlerLayoutBindingImpl;
import cn.sd.ld.databinding.ActivityFeedbackLayoutBindingImpl;
import cn.sd.ld.databinding.ActivityFeedbackTwoLayoutBindingImpl;
import cn.sd.ld.databinding.ActivityFindPasswordBindingImpl;
import cn.sd.ld.databinding.ActivityJoinInvLayoutBindingImpl;
import cn.sd.ld.databinding.ActivityMainMlLayoutBindingImpl;
import cn.sd.ld.databinding.ActivityMainaBindingImpl;
import cn.sd.ld.databinding.ActivityMeOrderLayoutBindingImpl;
import cn.sd.ld.databinding.ActivityMyCouponLayoutBindingImpl;
import cn.sd.ld.databinding.ActivityNodesLayoutBindingImpl;
import cn.sd.ld.databinding.ActivityNoticeLayoutBindingImpl;
import cn.sd.ld.databinding.ActivityPayLayoutBindingImpl;
import cn.sd.ld.databinding.ActivityPhoneImageLoadLayoutBindingImpl;
import cn.sd.ld.databinding.ActivityPositionCardBindingImpl;
import cn.sd.ld.databinding.ActivityQuestLayoutBindingImpl;
import cn.sd.ld.databinding.ActivityQuestionDesLayoutBindingImpl;
import cn.sd.ld.databinding.ActivityRepairToolsLayoutBindingImpl;
import cn.sd.ld.databinding.ActivityRewardLayoutBindingImpl;
import cn.sd.ld.databinding.ActivityScanLoginLayoutBindingImpl;
import cn.sd.ld.databinding.ActivityUpdatePwdLayoutBindingImpl;
import cn.sd.ld.databinding.ActivityWebviewLayoutBindingImpl;
import cn.sd.ld.databinding.ActivityWelcomeLayoutBindingImpl;
import cn.sd.ld.databinding.FragemntMoneyVipLayoutBindingImpl;
import cn.sd.ld.databinding.FragmentHomeLayoutBindingImpl;
import cn.sd.ld.databinding.FragmentHomeWzLayoutBindingImpl;
import cn.sd.ld.databinding.FragmentMessageDialogLayoutBindingImpl;
import cn.sd.ld.databinding.FragmentMoneyCouponDialogLayoutBindingImpl;
import cn.sd.ld.databinding.FragmentMoneyLayoutBindingImpl;
import cn.sd.ld.databinding.FragmentMoneyWzLayoutBindingImpl;
import cn.sd.ld.databinding.FragmentMyLayoutBindingImpl;
import cn.sd.ld.databinding.FragmentMyWzLayoutBindingImpl;
import cn.sd.ld.databinding.FragmentPrivacyDialogLayoutBindingImpl;
import cn.sd.ld.databinding.FragmentQwHomeLayoutBindingImpl;
import cn.sd.ld.databinding.FragmentSubDialogBindingImpl;
import cn.sd.ld.databinding.FragmentVipTypeLayoutBindingImpl;
import cn.sd.ld.databinding.ItemCouponListLayoutBindingImpl;
import cn.sd.ld.databinding.ItemFeedbackLayoutBindingImpl;
import cn.sd.ld.databinding.ItemLoadLastMoreLayoutBindingImpl;
import cn.sd.ld.databinding.ItemMeLayoutBindingImpl;
import cn.sd.ld.databinding.ItemMeWzLayoutBindingImpl;
import cn.sd.ld.databinding.ItemMoneyCouponLayoutBindingImpl;
import cn.sd.ld.databinding.ItemMyCouponLayoutBindingImpl;
import cn.sd.ld.databinding.ItemNodesLayoutBindingImpl;
import cn.sd.ld.databinding.ItemNodesQwLayoutBindingImpl;
import cn.sd.ld.databinding.ItemNoticeLayoutBindingImpl;
import cn.sd.ld.databinding.ItemPayOrderLayoutBindingImpl;
import cn.sd.ld.databinding.ItemPhoneImageBindingImpl;
import cn.sd.ld.databinding.ItemPromoteLayoutBindingImpl;
import cn.sd.ld.databinding.ItemQuestLayoutBindingImpl;
import cn.sd.ld.databinding.ItemRewardLayoutBindingImpl;
import cn.sd.ld.databinding.ItemVipLayoutBindingImpl;
import cn.sd.ld.databinding.ItemVipWzLayoutBindingImpl;
import cn.sd.ld.databinding.PhotoShowLayoutBindingImpl;
import cn.sd.ld.databinding.PopwindowFindPwdLayoutBindingImpl;
import cn.sd.ld.databinding.ReminderAgainPrivacyFragmentDialogBindingImpl;
import cn.sd.ld.databinding.ViewTitleBar2LayoutBindingImpl;
import cn.sd.ld.databinding.ViewTitleBarLayoutBindingImpl;

import com.prince.wz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclass of the androidx DataBinderMapper with no instance fields, so every instance behaves the
 * same and every lookup goes through the static table and constants below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers go up by one from 1 in declaration order. 0 is never assigned because
   * SparseIntArray.get returns 0 for a missing key, and the callers below treat any value above 0
   * as registered.
   */
  private static final int LAYOUT_ACTIVITYABOUTUSLAYOUT = 1;

  private static final int LAYOUT_ACTIVITYAUTOREPAIRTOOLSLAYOUT = 2;

  private static final int LAYOUT_ACTIVITYBINDINGEMAILLAYOUT = 3;

  private static final int LAYOUT_ACTIVITYBUSINESSCOOPERATIONLAYOUT = 4;

  private static final int LAYOUT_ACTIVITYCAPTRUELAYOUT = 5;

  private static final int LAYOUT_ACTIVITYCHANGEACCOUNTLAYOUT = 6;

  private static final int LAYOUT_ACTIVITYCOUPONLISTLAYOUT = 7;

  private static final int LAYOUT_ACTIVITYDEVICEOUTHANDLERLAYOUT = 8;

  private static final int LAYOUT_ACTIVITYFEEDBACKLAYOUT = 9;

  private static final int LAYOUT_ACTIVITYFEEDBACKTWOLAYOUT = 10;

  private static final int LAYOUT_ACTIVITYFINDPASSWORD = 11;

  private static final int LAYOUT_ACTIVITYJOININVLAYOUT = 12;

  private static final int LAYOUT_ACTIVITYMAINMLLAYOUT = 13;

  private static final int LAYOUT_ACTIVITYMAINA = 14;

  private static final int LAYOUT_ACTIVITYMEORDERLAYOUT = 15;

  private static final int LAYOUT_ACTIVITYMYCOUPONLAYOUT = 16;

  private static final int LAYOUT_ACTIVITYNODESLAYOUT = 17;

  private static final int LAYOUT_ACTIVITYNOTICELAYOUT = 18;

  private static final int LAYOUT_ACTIVITYPAYLAYOUT = 19;

  private static final int LAYOUT_ACTIVITYPHONEIMAGELOADLAYOUT = 20;

  private static final int LAYOUT_ACTIVITYPOSITIONCARD = 21;

  private static final int LAYOUT_ACTIVITYQUESTLAYOUT = 22;

  private static final int LAYOUT_ACTIVITYQUESTIONDESLAYOUT = 23;

  private static final int LAYOUT_ACTIVITYREPAIRTOOLSLAYOUT = 24;

  private static final int LAYOUT_ACTIVITYREWARDLAYOUT = 25;

  private static final int LAYOUT_ACTIVITYSCANLOGINLAYOUT = 26;

  private static final int LAYOUT_ACTIVITYUPDATEPWDLAYOUT = 27;

  private static final int LAYOUT_ACTIVITYWEBVIEWLAYOUT = 28;

  private static final int LAYOUT_ACTIVITYWELCOMELAYOUT = 29;

  private static final int LAYOUT_FRAGEMNTMONEYVIPLAYOUT = 30;

  private static final int LAYOUT_FRAGMENTHOMELAYOUT = 31;

  private static final int LAYOUT_FRAGMENTHOMEWZLAYOUT = 32;

  private static final int LAYOUT_FRAGMENTMESSAGEDIALOGLAYOUT = 33;

  private static final int LAYOUT_FRAGMENTMONEYCOUPONDIALOGLAYOUT = 34;

  private static final int LAYOUT_FRAGMENTMONEYLAYOUT = 35;

  private static final int LAYOUT_FRAGMENTMONEYWZLAYOUT = 36;

  private static final int LAYOUT_FRAGMENTMYLAYOUT = 37;

  private static final int LAYOUT_FRAGMENTMYWZLAYOUT = 38;

  private static final int LAYOUT_FRAGMENTPRIVACYDIALOGLAYOUT = 39;

  private static final int LAYOUT_FRAGMENTQWHOMELAYOUT = 40;

  private static final int LAYOUT_FRAGMENTSUBDIALOG = 41;

  private static final int LAYOUT_FRAGMENTVIPTYPELAYOUT = 42;

  /**
   * Item layouts start at 43, but the split into blocks of 50 ignores name prefixes:
   * item_nodes_layout (50) is handled by bindFirstGroup and item_nodes_qw_layout (51) by
   * bindSecondGroup.
   */
  private static final int LAYOUT_ITEMCOUPONLISTLAYOUT = 43;

  private static final int LAYOUT_ITEMFEEDBACKLAYOUT = 44;

  private static final int LAYOUT_ITEMLOADLASTMORELAYOUT = 45;

  private static final int LAYOUT_ITEMMELAYOUT = 46;

  private static final int LAYOUT_ITEMMEWZLAYOUT = 47;

  private static final int LAYOUT_ITEMMONEYCOUPONLAYOUT = 48;

  private static final int LAYOUT_ITEMMYCOUPONLAYOUT = 49;

  /**
   * 50 is the last number sent to bindFirstGroup, since (50 - 1) / 50 = 0.
   */
  private static final int LAYOUT_ITEMNODESLAYOUT = 50;

  /**
   * 51 is the first number sent to bindSecondGroup, since (51 - 1) / 50 = 1.
   */
  private static final int LAYOUT_ITEMNODESQWLAYOUT = 51;

  private static final int LAYOUT_ITEMNOTICELAYOUT = 52;

  private static final int LAYOUT_ITEMPAYORDERLAYOUT = 53;

  private static final int LAYOUT_ITEMPHONEIMAGE = 54;

  private static final int LAYOUT_ITEMPROMOTELAYOUT = 55;

  private static final int LAYOUT_ITEMQUESTLAYOUT = 56;

  private static final int LAYOUT_ITEMREWARDLAYOUT = 57;

  private static final int LAYOUT_ITEMVIPLAYOUT = 58;

  private static final int LAYOUT_ITEMVIPWZLAYOUT = 59;

  private static final int LAYOUT_PHOTOSHOWLAYOUT = 60;

  private static final int LAYOUT_POPWINDOWFINDPWDLAYOUT = 61;

  private static final int LAYOUT_REMINDERAGAINPRIVACYFRAGMENTDIALOG = 62;

  private static final int LAYOUT_VIEWTITLEBAR2LAYOUT = 63;

  /**
   * 64 is the highest number. A new layout would take 65, and numbers up to 100 still fall in
   * group 1 because (100 - 1) / 50 = 1. Number 101 would give group 2, for which getDataBinder has
   * no case.
   */
  private static final int LAYOUT_VIEWTITLEBARLAYOUT = 64;

  /**
   * Maps each R.layout value to its local number and is sized for the 64 put calls below. A key
   * that was never put reads back as 0, which every caller treats as "not registered".
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(64);

  static {
    // Each put pairs an R.layout value with the constant whose name spells the same layout. Adding
    // a layout needs four matching pieces: a new constant, a put here, a case in the right bind
    // method for its block of 50, and a tag literal with the exact layout name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us_layout, LAYOUT_ACTIVITYABOUTUSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auto_repair_tools_layout, LAYOUT_ACTIVITYAUTOREPAIRTOOLSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_binding_email_layout, LAYOUT_ACTIVITYBINDINGEMAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_business_cooperation_layout, LAYOUT_ACTIVITYBUSINESSCOOPERATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_captrue_layout, LAYOUT_ACTIVITYCAPTRUELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_account_layout, LAYOUT_ACTIVITYCHANGEACCOUNTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupon_list_layout, LAYOUT_ACTIVITYCOUPONLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_out_handler_layout, LAYOUT_ACTIVITYDEVICEOUTHANDLERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback_layout, LAYOUT_ACTIVITYFEEDBACKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback_two_layout, LAYOUT_ACTIVITYFEEDBACKTWOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_password, LAYOUT_ACTIVITYFINDPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_join_inv_layout, LAYOUT_ACTIVITYJOININVLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_ml_layout, LAYOUT_ACTIVITYMAINMLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_maina, LAYOUT_ACTIVITYMAINA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_me_order_layout, LAYOUT_ACTIVITYMEORDERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_coupon_layout, LAYOUT_ACTIVITYMYCOUPONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nodes_layout, LAYOUT_ACTIVITYNODESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notice_layout, LAYOUT_ACTIVITYNOTICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_layout, LAYOUT_ACTIVITYPAYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_image_load_layout, LAYOUT_ACTIVITYPHONEIMAGELOADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_position_card, LAYOUT_ACTIVITYPOSITIONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quest_layout, LAYOUT_ACTIVITYQUESTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question_des_layout, LAYOUT_ACTIVITYQUESTIONDESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_repair_tools_layout, LAYOUT_ACTIVITYREPAIRTOOLSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reward_layout, LAYOUT_ACTIVITYREWARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_login_layout, LAYOUT_ACTIVITYSCANLOGINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_pwd_layout, LAYOUT_ACTIVITYUPDATEPWDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview_layout, LAYOUT_ACTIVITYWEBVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome_layout, LAYOUT_ACTIVITYWELCOMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragemnt_money_vip_layout, LAYOUT_FRAGEMNTMONEYVIPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_layout, LAYOUT_FRAGMENTHOMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_wz_layout, LAYOUT_FRAGMENTHOMEWZLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_dialog_layout, LAYOUT_FRAGMENTMESSAGEDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_money_coupon_dialog_layout, LAYOUT_FRAGMENTMONEYCOUPONDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_money_layout, LAYOUT_FRAGMENTMONEYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_money_wz_layout, LAYOUT_FRAGMENTMONEYWZLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_layout, LAYOUT_FRAGMENTMYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_wz_layout, LAYOUT_FRAGMENTMYWZLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privacy_dialog_layout, LAYOUT_FRAGMENTPRIVACYDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qw_home_layout, LAYOUT_FRAGMENTQWHOMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_dialog, LAYOUT_FRAGMENTSUBDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vip_type_layout, LAYOUT_FRAGMENTVIPTYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coupon_list_layout, LAYOUT_ITEMCOUPONLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_layout, LAYOUT_ITEMFEEDBACKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_load_last_more_layout, LAYOUT_ITEMLOADLASTMORELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_me_layout, LAYOUT_ITEMMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_me_wz_layout, LAYOUT_ITEMMEWZLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_money_coupon_layout, LAYOUT_ITEMMONEYCOUPONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_coupon_layout, LAYOUT_ITEMMYCOUPONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nodes_layout, LAYOUT_ITEMNODESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nodes_qw_layout, LAYOUT_ITEMNODESQWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notice_layout, LAYOUT_ITEMNOTICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pay_order_layout, LAYOUT_ITEMPAYORDERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_phone_image, LAYOUT_ITEMPHONEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_promote_layout, LAYOUT_ITEMPROMOTELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quest_layout, LAYOUT_ITEMQUESTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reward_layout, LAYOUT_ITEMREWARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_layout, LAYOUT_ITEMVIPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_wz_layout, LAYOUT_ITEMVIPWZLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photo_show_layout, LAYOUT_PHOTOSHOWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popwindow_find_pwd_layout, LAYOUT_POPWINDOWFINDPWDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reminder_again_privacy_fragment_dialog, LAYOUT_REMINDERAGAINPRIVACYFRAGMENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_title_bar2_layout, LAYOUT_VIEWTITLEBAR2LAYOUT);
    // Last entry: view_title_bar_layout gets 64, so the table holds keys for local numbers 1
    // through 64 with none skipped.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_title_bar_layout, LAYOUT_VIEWTITLEBARLAYOUT);
  }

  /**
   * Builds a new one-element list on every call. The capacity of 1 matches the single mapper
   * added, and that mapper is also a fresh instance each time.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Uses reflection over R.layout rather than a name table, so it handles every registered layout
   * without a per-layout branch. The table check afterwards filters out fields that exist in
   * R.layout but have no local number here.
   */
  @Override
  public int getLayoutId(String tag) {
    // A tag "layout/NAME_0" gives R.layout.NAME when that layout is registered here, else 0.
    if (tag == null || !tag.startsWith("layout/") || tag.lastIndexOf('_') < 7) return 0;
    // The guard above ensures the last underscore sits at index 7 or later, so substring(7, ...)
    // never gets an end before its start. A tag such as "layout/main", with no underscore, is
    // stopped there with 0.
    try {
      // getField finds the public field by name, and getInt(null) reads it as a static int. For
      // "layout/item_vip_layout_0" the last underscore is at index 22, so the name read is
      // item_vip_layout. Whatever follows the last underscore is dropped unchecked, so a "_1"
      // suffix resolves the same way.
      int id = R.layout.class.getField(tag.substring(7, tag.lastIndexOf('_'))).getInt(null);
      // The R.layout value is returned only when the table gives it a local number above 0;
      // otherwise the result is 0, the same answer as for a malformed tag.
      return INTERNAL_LAYOUT_ID_LOOKUP.get(id) > 0 ? id : 0;
    } catch (Exception e) {
      // A missing field (NoSuchFieldException) or a field that can't be read as an int ends up
      // here and is reported as 0 instead of propagating.
      return 0;
    }
  }

  /**
   * Scans every public field of BR, compares each readable int value with localId and returns the
   * first matching field's name. The cost grows with the number of fields, and no result is cached
   * between calls.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // getFields returns public fields in no specified order. If two fields shared a value, which
    // name comes back is not fixed.
    for (java.lang.reflect.Field field : BR.class.getFields()) {
      try {
        // getInt(null) succeeds for static fields holding an int or a type that widens to int. Any
        // other field throws, and the empty catch skips it so the scan continues.
        if (field.getInt(null) == localId) return field.getName();
      } catch (Exception e) {
        // not an int constant
      }
    }
    // null means no public field of BR holds localId as an int.
    return null;
  }

  /**
   * Converts the R.layout value to a local number, requires a tag on the root view, and hands both
   * to the bind method for that block of 50. For any layoutId not in the table it returns null
   * without looking at the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered id comes back as 0 from SparseIntArray.get, skips the whole branch and
    // reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down unchanged. The bind methods compare it only with
      // equals against a string literal, so a tag of a type other than String falls through to
      // their IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        // A registered layout whose root view has a null tag stops here with RuntimeException,
        // before any bind method is chosen.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are dispatched in groups of 50 per binder method
      int groupIndex = (localizedLayoutId - 1) / 50;
      // Worked values: local 14 gives (14 - 1) / 50 = 0 and goes to bindFirstGroup; local 58 gives
      // (58 - 1) / 50 = 1 and goes to bindSecondGroup. A group index above 1 would match no case
      // and fall through to return null.
      switch(groupIndex) {
        case 0: {
          return bindFirstGroup(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return bindSecondGroup(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unregistered layouts and for a group with no case. A bind method that returns
    // null also yields null here, while one that throws propagates to the caller.
    return null;
  }

  /**
   * Returns null when views is null or empty. For a registered layout it first requires views[0]
   * to carry a tag and throws the same RuntimeException as the single-view path when it does not.
   * After that check it returns null, so no binding object is built from an array for any layout
   * listed here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, because indexing an empty array would throw
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // An unregistered layout skips the tag check entirely and goes straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the other elements of the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both after a passed tag check and for unregistered layouts.
    return null;
  }

  /**
   * Handles local numbers 1 to 50. Each case builds its binding only when the tag equals the exact
   * string "layout/<layout name>_0", and otherwise throws IllegalArgumentException naming the
   * layout and the received tag. A number outside 1 to 50 matches no case and returns null. The
   * method is public, so a direct caller must pass the local number, not the R.layout value.
   */
  public final ViewDataBinding bindFirstGroup(DataBindingComponent mapper, View view,
      int localizedLayoutId, Object tag) {
    // The parameter named mapper is the DataBindingComponent that getDataBinder received, and it
    // is passed unchanged to every binding constructor.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYABOUTUSLAYOUT: {
        // The literal comes first in equals, so a null tag yields false instead of a
        // NullPointerException and reaches the throw. getDataBinder already rejects null tags, so
        // this matters only for direct callers.
        if ("layout/activity_about_us_layout_0".equals(tag)) {
          return new ActivityAboutUsLayoutBindingImpl(mapper, view);
        }
        // A tag with the right layout name but a different suffix, such as
        // "layout/activity_about_us_layout_1", also lands here, because only the _0 form is
        // accepted.
        throw new IllegalArgumentException("The tag for activity_about_us_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTOREPAIRTOOLSLAYOUT: {
        if ("layout/activity_auto_repair_tools_layout_0".equals(tag)) {
          return new ActivityAutoRepairToolsLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for activity_auto_repair_tools_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBINDINGEMAILLAYOUT: {
        if ("layout/activity_binding_email_layout_0".equals(tag)) {
          return new ActivityBindingEmailLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for activity_binding_email_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBUSINESSCOOPERATIONLAYOUT: {
        if ("layout/activity_business_cooperation_layout_0".equals(tag)) {
          return new ActivityBusinessCooperationLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for activity_business_cooperation_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAPTRUELAYOUT: {
        if ("layout/activity_captrue_layout_0".equals(tag)) {
          return new ActivityCaptrueLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for activity_captrue_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEACCOUNTLAYOUT: {
        if ("layout/activity_change_account_layout_0".equals(tag)) {
          return new ActivityChangeAccountLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_account_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOUPONLISTLAYOUT: {
        if ("layout/activity_coupon_list_layout_0".equals(tag)) {
          return new ActivityCouponListLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for activity_coupon_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEOUTHANDLERLAYOUT: {
        if ("layout/activity_device_out_handler_layout_0".equals(tag)) {
          return new ActivityDeviceOutHandlerLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_out_handler_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACKLAYOUT: {
        if ("layout/activity_feedback_layout_0".equals(tag)) {
          return new ActivityFeedbackLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACKTWOLAYOUT: {
        if ("layout/activity_feedback_two_layout_0".equals(tag)) {
          return new ActivityFeedbackTwoLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback_two_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFINDPASSWORD: {
        if ("layout/activity_find_password_0".equals(tag)) {
          return new ActivityFindPasswordBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for activity_find_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYJOININVLAYOUT: {
        if ("layout/activity_join_inv_layout_0".equals(tag)) {
          return new ActivityJoinInvLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for activity_join_inv_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAINMLLAYOUT: {
        if ("layout/activity_main_ml_layout_0".equals(tag)) {
          return new ActivityMainMlLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_ml_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAINA: {
        if ("layout/activity_maina_0".equals(tag)) {
          return new ActivityMainaBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for activity_maina is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEORDERLAYOUT: {
        if ("layout/activity_me_order_layout_0".equals(tag)) {
          return new ActivityMeOrderLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for activity_me_order_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYCOUPONLAYOUT: {
        if ("layout/activity_my_coupon_layout_0".equals(tag)) {
          return new ActivityMyCouponLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_coupon_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNODESLAYOUT: {
        if ("layout/activity_nodes_layout_0".equals(tag)) {
          return new ActivityNodesLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for activity_nodes_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTICELAYOUT: {
        if ("layout/activity_notice_layout_0".equals(tag)) {
          return new ActivityNoticeLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for activity_notice_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYLAYOUT: {
        if ("layout/activity_pay_layout_0".equals(tag)) {
          return new ActivityPayLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHONEIMAGELOADLAYOUT: {
        if ("layout/activity_phone_image_load_layout_0".equals(tag)) {
          return new ActivityPhoneImageLoadLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for activity_phone_image_load_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOSITIONCARD: {
        if ("layout/activity_position_card_0".equals(tag)) {
          return new ActivityPositionCardBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for activity_position_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUESTLAYOUT: {
        if ("layout/activity_quest_layout_0".equals(tag)) {
          return new ActivityQuestLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for activity_quest_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUESTIONDESLAYOUT: {
        if ("layout/activity_question_des_layout_0".equals(tag)) {
          return new ActivityQuestionDesLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for activity_question_des_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREPAIRTOOLSLAYOUT: {
        if ("layout/activity_repair_tools_layout_0".equals(tag)) {
          return new ActivityRepairToolsLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for activity_repair_tools_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREWARDLAYOUT: {
        if ("layout/activity_reward_layout_0".equals(tag)) {
          return new ActivityRewardLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for activity_reward_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCANLOGINLAYOUT: {
        if ("layout/activity_scan_login_layout_0".equals(tag)) {
          return new ActivityScanLoginLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan_login_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPDATEPWDLAYOUT: {
        if ("layout/activity_update_pwd_layout_0".equals(tag)) {
          return new ActivityUpdatePwdLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_pwd_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBVIEWLAYOUT: {
        if ("layout/activity_webview_layout_0".equals(tag)) {
          return new ActivityWebviewLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWELCOMELAYOUT: {
        if ("layout/activity_welcome_layout_0".equals(tag)) {
          return new ActivityWelcomeLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for activity_welcome_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGEMNTMONEYVIPLAYOUT: {
        if ("layout/fragemnt_money_vip_layout_0".equals(tag)) {
          return new FragemntMoneyVipLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for fragemnt_money_vip_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMELAYOUT: {
        if ("layout/fragment_home_layout_0".equals(tag)) {
          return new FragmentHomeLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEWZLAYOUT: {
        if ("layout/fragment_home_wz_layout_0".equals(tag)) {
          return new FragmentHomeWzLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_wz_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGEDIALOGLAYOUT: {
        if ("layout/fragment_message_dialog_layout_0".equals(tag)) {
          return new FragmentMessageDialogLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_dialog_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMONEYCOUPONDIALOGLAYOUT: {
        if ("layout/fragment_money_coupon_dialog_layout_0".equals(tag)) {
          return new FragmentMoneyCouponDialogLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for fragment_money_coupon_dialog_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMONEYLAYOUT: {
        if ("layout/fragment_money_layout_0".equals(tag)) {
          return new FragmentMoneyLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for fragment_money_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMONEYWZLAYOUT: {
        if ("layout/fragment_money_wz_layout_0".equals(tag)) {
          return new FragmentMoneyWzLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for fragment_money_wz_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYLAYOUT: {
        if ("layout/fragment_my_layout_0".equals(tag)) {
          return new FragmentMyLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYWZLAYOUT: {
        if ("layout/fragment_my_wz_layout_0".equals(tag)) {
          return new FragmentMyWzLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_wz_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRIVACYDIALOGLAYOUT: {
        if ("layout/fragment_privacy_dialog_layout_0".equals(tag)) {
          return new FragmentPrivacyDialogLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for fragment_privacy_dialog_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQWHOMELAYOUT: {
        if ("layout/fragment_qw_home_layout_0".equals(tag)) {
          return new FragmentQwHomeLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for fragment_qw_home_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUBDIALOG: {
        if ("layout/fragment_sub_dialog_0".equals(tag)) {
          return new FragmentSubDialogBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sub_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIPTYPELAYOUT: {
        if ("layout/fragment_vip_type_layout_0".equals(tag)) {
          return new FragmentVipTypeLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vip_type_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOUPONLISTLAYOUT: {
        if ("layout/item_coupon_list_layout_0".equals(tag)) {
          return new ItemCouponListLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for item_coupon_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEEDBACKLAYOUT: {
        if ("layout/item_feedback_layout_0".equals(tag)) {
          return new ItemFeedbackLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for item_feedback_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLOADLASTMORELAYOUT: {
        if ("layout/item_load_last_more_layout_0".equals(tag)) {
          return new ItemLoadLastMoreLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for item_load_last_more_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMELAYOUT: {
        if ("layout/item_me_layout_0".equals(tag)) {
          return new ItemMeLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for item_me_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEWZLAYOUT: {
        if ("layout/item_me_wz_layout_0".equals(tag)) {
          return new ItemMeWzLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for item_me_wz_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMONEYCOUPONLAYOUT: {
        if ("layout/item_money_coupon_layout_0".equals(tag)) {
          return new ItemMoneyCouponLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for item_money_coupon_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYCOUPONLAYOUT: {
        if ("layout/item_my_coupon_layout_0".equals(tag)) {
          return new ItemMyCouponLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for item_my_coupon_layout is invalid. Received: " + tag);
      }
      // Local number 50, the last case in this group; the next layout, 51, is handled by
      // bindSecondGroup.
      case  LAYOUT_ITEMNODESLAYOUT: {
        if ("layout/item_nodes_layout_0".equals(tag)) {
          return new ItemNodesLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for item_nodes_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case here, for example 51 through 64 passed in directly,
    // since every matched case either returns or throws.
    return null;
  }

  /**
   * Builds bindings the same tag-checked way as bindFirstGroup, for local numbers 51 to 64.
   * getDataBinder sends it every number whose (number - 1) / 50 equals 1, so numbers 65 to 100
   * would also arrive here and, having no case, return null.
   */
  public final ViewDataBinding bindSecondGroup(DataBindingComponent mapper, View view,
      int localizedLayoutId, Object tag) {
    // The component is again passed to each constructor as mapper, and the tag is compared with
    // equals with the literal on the left, so null or non-String tags reach the throw.
    switch(localizedLayoutId) {
      // Case 51, the first in this group: (51 - 1) / 50 = 1.
      case  LAYOUT_ITEMNODESQWLAYOUT: {
        if ("layout/item_nodes_qw_layout_0".equals(tag)) {
          return new ItemNodesQwLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for item_nodes_qw_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNOTICELAYOUT: {
        if ("layout/item_notice_layout_0".equals(tag)) {
          return new ItemNoticeLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for item_notice_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYORDERLAYOUT: {
        if ("layout/item_pay_order_layout_0".equals(tag)) {
          return new ItemPayOrderLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for item_pay_order_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPHONEIMAGE: {
        if ("layout/item_phone_image_0".equals(tag)) {
          return new ItemPhoneImageBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for item_phone_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROMOTELAYOUT: {
        if ("layout/item_promote_layout_0".equals(tag)) {
          return new ItemPromoteLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for item_promote_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMQUESTLAYOUT: {
        if ("layout/item_quest_layout_0".equals(tag)) {
          return new ItemQuestLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for item_quest_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREWARDLAYOUT: {
        if ("layout/item_reward_layout_0".equals(tag)) {
          return new ItemRewardLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for item_reward_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPLAYOUT: {
        if ("layout/item_vip_layout_0".equals(tag)) {
          return new ItemVipLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPWZLAYOUT: {
        if ("layout/item_vip_wz_layout_0".equals(tag)) {
          return new ItemVipWzLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_wz_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PHOTOSHOWLAYOUT: {
        if ("layout/photo_show_layout_0".equals(tag)) {
          return new PhotoShowLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for photo_show_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_POPWINDOWFINDPWDLAYOUT: {
        if ("layout/popwindow_find_pwd_layout_0".equals(tag)) {
          return new PopwindowFindPwdLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for popwindow_find_pwd_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_REMINDERAGAINPRIVACYFRAGMENTDIALOG: {
        if ("layout/reminder_again_privacy_fragment_dialog_0".equals(tag)) {
          return new ReminderAgainPrivacyFragmentDialogBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for reminder_again_privacy_fragment_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTITLEBAR2LAYOUT: {
        if ("layout/view_title_bar2_layout_0".equals(tag)) {
          return new ViewTitleBar2LayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for view_title_bar2_layout is invalid. Received: " + tag);
      }
      // Case 64, the highest local number in the table.
      case  LAYOUT_VIEWTITLEBARLAYOUT: {
        if ("layout/view_title_bar_layout_0".equals(tag)) {
          return new ViewTitleBarLayoutBindingImpl(mapper, view);
        }
        throw new IllegalArgumentException("The tag for view_title_bar_layout is invalid. Received: " + tag);
      }
    }
    // Reached only when no case matched, for example numbers 1 through 50 passed in directly,
    // because every case returns or throws.
    return null;
  }
}
