/*
 * Turns an inflated layout's root view into its typed binding object. A layout resource id is
 * first mapped through layoutIds to a local number from 1 to 78. That number picks one of two
 * switch methods in blocks of 50, and the chosen case checks the root view's tag string before
 * constructing the matching binding class. Two more tables serve the reverse lookups the base
 * mapper asks for: tag string to layout resource id, and binding-variable number to name. A
 * layout's local number, its case label and its tag string must agree across these tables, or
 * lookups return null or throw.
 */
package com.talmefen.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmefen.app.databinding.ActivityAboutBindingImpl;
import com.talmefen.app.databinding.ActivityBackIdCardCaptureBindingImpl;
import com.talmefen.app.databinding.ActivityBalanceBindingImpl;
import com.talmefen.app.databinding.ActivityBareheadedCaptureBindingImpl;
import com.talmefen.app.databinding.ActivityBindCardBindingImpl;
import com.talmefen.app.databinding.ActivityBuyOrderpackageSuccessBindingImpl;
import com.talmefen.app.databinding.ActivityCardBalanceBindingImpl;
import com.talmefen.app.databinding.ActivityChangeFlowCardBindingImpl;
import com.talmefen.app.databinding.ActivityChangePackageBindingImpl;
import com.talmefen.app.databinding.ActivityChangePackageSuccessBindingImpl;
import com.talmefen.app.databinding.ActivityChatBindingImpl;
import com.talmefen.app.databinding.ActivityCommonPromotionBindingImpl;
import com.talmefen.app.databinding.ActivityComplaintsFeedbackBindingImpl;
import com.talmefen.app.databinding.ActivityComplaintsFeedbackListBindingImpl;
import com.talmefen.app.databinding.ActivityComplaintsSuccessBindingImpl;
import com.talmefen.app.databinding.ActivityCouponDetailBindingImpl;
import com.talmefen.app.databinding.ActivityCouponSelectBindingImpl;
import com.talmefen.app.databinding.ActivityDefaultBaseListBindingImpl;
import com.talmefen.app.databinding.ActivityDefaultSimpleBaseListBindingImpl;
import com.talmefen.app.databinding.ActivityFeedbackDetailBindingImpl;
import com.talmefen.app.databinding.ActivityFlowBuyRecordBindingImpl;
import com.talmefen.app.databinding.ActivityFrontIdCardCaptureBindingImpl;
import com.talmefen.app.databinding.ActivityGuideBindingImpl;
import com.talmefen.app.databinding.ActivityHtmlBindingImpl;
import com.talmefen.app.databinding.ActivityIdCardUploadBindingImpl;
import com.talmefen.app.databinding.ActivityIdentityInfoBindingImpl;
import com.talmefen.app.databinding.ActivityLoginBindingImpl;
import com.talmefen.app.databinding.ActivityLogisticsBindingImpl;
import com.talmefen.app.databinding.ActivityMainBindingImpl;
import com.talmefen.app.databinding.ActivityMyWalletBindingImpl;
import com.talmefen.app.databinding.ActivityOrderPackageNewBindingImpl;
import com.talmefen.app.databinding.ActivityPaymentBindingImpl;
import com.talmefen.app.databinding.ActivityPreCardDetailBindingImpl;
import com.talmefen.app.databinding.ActivityPreCardPayBindingImpl;
import com.talmefen.app.databinding.ActivityPreCardRechargeBindingImpl;
import com.talmefen.app.databinding.ActivityPreCardTopBindingImpl;
import com.talmefen.app.databinding.ActivityPromotionRechargeSuccessBindingImpl;
import com.talmefen.app.databinding.ActivityPromotionWithCouponBindingImpl;
import com.talmefen.app.databinding.ActivityRealNameAuthBindingImpl;
import com.talmefen.app.databinding.ActivityRechargeExplainBindingImpl;
import com.talmefen.app.databinding.ActivityRechargeListBindingImpl;
import com.talmefen.app.databinding.ActivitySalePromotionOneBindingImpl;
import com.talmefen.app.databinding.ActivitySettingBindingImpl;
import com.talmefen.app.databinding.ActivityShoppingPageBindingImpl;
import com.talmefen.app.databinding.ActivitySimpleWebBindingImpl;
import com.talmefen.app.databinding.ActivitySplashBindingImpl;
import com.talmefen.app.databinding.ActivitySureOrderBindingImpl;
import com.talmefen.app.databinding.ActivityTestBindingImpl;
import com.talmefen.app.databinding.ActivityTrafficBuyRecordBindingImpl;
import com.talmefen.app.databinding.ActivityVideoRecordBindingImpl;
import com.talmefen.app.databinding.ActivityWebBindingImpl;
import com.talmefen.app.databinding.ActivityWxEntryBindingImpl;
import com.talmefen.app.databinding.ActivityXzOrderBindingImpl;
import com.talmefen.app.databinding.ActivityXzUploadImgBindingImpl;
import com.talmefen.app.databinding.FragmentBuySuccessBindingImpl;
import com.talmefen.app.databinding.FragmentChatBindingImpl;
import com.talmefen.app.databinding.FragmentCouponListBindingImpl;
import com.talmefen.app.databinding.FragmentCouponListProBindingImpl;
import com.talmefen.app.databinding.FragmentDataCardNextBindingImpl;
import com.talmefen.app.databinding.FragmentDefaultBaseListBindingImpl;
import com.talmefen.app.databinding.FragmentHomeBindingImpl;
import com.talmefen.app.databinding.FragmentHomeCardBindingImpl;
import com.talmefen.app.databinding.FragmentHomeCardNextProBindingImpl;
import com.talmefen.app.databinding.FragmentHomeCardProBindingImpl;
import com.talmefen.app.databinding.FragmentHomeNextCardBindingImpl;
import com.talmefen.app.databinding.FragmentHomeProBindingImpl;
import com.talmefen.app.databinding.FragmentMarketBindingImpl;
import com.talmefen.app.databinding.FragmentMlHomeBindingImpl;
import com.talmefen.app.databinding.FragmentMlHomeCardBindingImpl;
import com.talmefen.app.databinding.FragmentMlHomeNextCardBindingImpl;
import com.talmefen.app.databinding.FragmentMviCardBindingImpl;
import com.talmefen.app.databinding.FragmentNewBindCarPackageBindingImpl;
import com.talmefen.app.databinding.FragmentPaymentBindingImpl;
import com.talmefen.app.databinding.FragmentPersonalBindingImpl;
import com.talmefen.app.databinding.FragmentRealNameInputBindingImpl;
import com.talmefen.app.databinding.FragmentShoppingBindingImpl;
import com.talmefen.app.databinding.FragmentTakeVideoBindingImpl;
import com.talmefen.app.databinding.FragmentUploadIdcardBindingImpl;
import com.lormeren.bmy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds only static tables and no instance fields, so every instance answers the same way. The
 * shown code writes the tables only in their static initializers and reads them everywhere else.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are layout resource ids from the imported R class, and values are the local numbers 1 to
   * 78 used as case labels by the two switch methods. SparseIntArray.get returns 0 for a missing
   * key, which is why 0 is never used as a local number and callers test for a value above zero.
   * The argument 78 is only the starting capacity and matches the entry count below.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(78);

  static {
    // Numbers follow the order of these put calls: activity layouts first, then fragment layouts,
    // each sorted by name. Each number here must equal the case label of the same layout in
    // createBindingGroupOne or createBindingGroupTwo, and renumbering an entry means changing that
    // label too.
    layoutIds.put(R.layout.activity_about, 1);
    layoutIds.put(R.layout.activity_back_id_card_capture, 2);
    layoutIds.put(R.layout.activity_balance, 3);
    layoutIds.put(R.layout.activity_bareheaded_capture, 4);
    layoutIds.put(R.layout.activity_bind_card, 5);
    layoutIds.put(R.layout.activity_buy_orderpackage_success, 6);
    layoutIds.put(R.layout.activity_card_balance, 7);
    layoutIds.put(R.layout.activity_change_flow_card, 8);
    layoutIds.put(R.layout.activity_change_package, 9);
    layoutIds.put(R.layout.activity_change_package_success, 10);
    // activity_chat gets 11 and fragment_chat further down gets 56. The two layouts stay separate
    // because their tag strings differ by the activity_ and fragment_ prefixes.
    layoutIds.put(R.layout.activity_chat, 11);
    layoutIds.put(R.layout.activity_common_promotion, 12);
    layoutIds.put(R.layout.activity_complaints_feedback, 13);
    layoutIds.put(R.layout.activity_complaints_feedback_list, 14);
    layoutIds.put(R.layout.activity_complaints_success, 15);
    layoutIds.put(R.layout.activity_coupon_detail, 16);
    layoutIds.put(R.layout.activity_coupon_select, 17);
    layoutIds.put(R.layout.activity_default_base_list, 18);
    layoutIds.put(R.layout.activity_default_simple_base_list, 19);
    layoutIds.put(R.layout.activity_feedback_detail, 20);
    layoutIds.put(R.layout.activity_flow_buy_record, 21);
    layoutIds.put(R.layout.activity_front_id_card_capture, 22);
    layoutIds.put(R.layout.activity_guide, 23);
    layoutIds.put(R.layout.activity_html, 24);
    layoutIds.put(R.layout.activity_id_card_upload, 25);
    layoutIds.put(R.layout.activity_identity_info, 26);
    layoutIds.put(R.layout.activity_login, 27);
    layoutIds.put(R.layout.activity_logistics, 28);
    layoutIds.put(R.layout.activity_main, 29);
    layoutIds.put(R.layout.activity_my_wallet, 30);
    layoutIds.put(R.layout.activity_order_package_new, 31);
    layoutIds.put(R.layout.activity_payment, 32);
    layoutIds.put(R.layout.activity_pre_card_detail, 33);
    layoutIds.put(R.layout.activity_pre_card_pay, 34);
    layoutIds.put(R.layout.activity_pre_card_recharge, 35);
    layoutIds.put(R.layout.activity_pre_card_top, 36);
    layoutIds.put(R.layout.activity_promotion_recharge_success, 37);
    layoutIds.put(R.layout.activity_promotion_with_coupon, 38);
    layoutIds.put(R.layout.activity_real_name_auth, 39);
    layoutIds.put(R.layout.activity_recharge_explain, 40);
    layoutIds.put(R.layout.activity_recharge_list, 41);
    layoutIds.put(R.layout.activity_sale_promotion_one, 42);
    layoutIds.put(R.layout.activity_setting, 43);
    layoutIds.put(R.layout.activity_shopping_page, 44);
    layoutIds.put(R.layout.activity_simple_web, 45);
    layoutIds.put(R.layout.activity_splash, 46);
    layoutIds.put(R.layout.activity_sure_order, 47);
    layoutIds.put(R.layout.activity_test, 48);
    layoutIds.put(R.layout.activity_traffic_buy_record, 49);
    // Local number 50 is the last one routed to group one: (50 - 1) / 50 = 0.
    layoutIds.put(R.layout.activity_video_record, 50);
    // Local number 51 is the first one routed to group two: (51 - 1) / 50 = 1. So activity_web,
    // despite being an activity layout, is built in createBindingGroupTwo.
    layoutIds.put(R.layout.activity_web, 51);
    layoutIds.put(R.layout.activity_wx_entry, 52);
    layoutIds.put(R.layout.activity_xz_order, 53);
    layoutIds.put(R.layout.activity_xz_upload_img, 54);
    // Fragment layouts start at 55 and go on from where the activity layouts end, rather than
    // starting a new range.
    layoutIds.put(R.layout.fragment_buy_success, 55);
    layoutIds.put(R.layout.fragment_chat, 56);
    layoutIds.put(R.layout.fragment_coupon_list, 57);
    layoutIds.put(R.layout.fragment_coupon_list_pro, 58);
    layoutIds.put(R.layout.fragment_data_card_next, 59);
    layoutIds.put(R.layout.fragment_default_base_list, 60);
    layoutIds.put(R.layout.fragment_home, 61);
    layoutIds.put(R.layout.fragment_home_card, 62);
    layoutIds.put(R.layout.fragment_home_card_next_pro, 63);
    layoutIds.put(R.layout.fragment_home_card_pro, 64);
    layoutIds.put(R.layout.fragment_home_next_card, 65);
    layoutIds.put(R.layout.fragment_home_pro, 66);
    layoutIds.put(R.layout.fragment_market, 67);
    layoutIds.put(R.layout.fragment_ml_home, 68);
    layoutIds.put(R.layout.fragment_ml_home_card, 69);
    layoutIds.put(R.layout.fragment_ml_home_next_card, 70);
    layoutIds.put(R.layout.fragment_mvi_card, 71);
    layoutIds.put(R.layout.fragment_new_bind_car_package, 72);
    // fragment_payment gets 73, distinct from activity_payment at 32. Its case checks for
    // layout/fragment_payment_0, so a view carrying the activity tag is rejected there.
    layoutIds.put(R.layout.fragment_payment, 73);
    layoutIds.put(R.layout.fragment_personal, 74);
    layoutIds.put(R.layout.fragment_real_name_input, 75);
    layoutIds.put(R.layout.fragment_shopping, 76);
    layoutIds.put(R.layout.fragment_take_video, 77);
    // The highest number, 78, gives group (78 - 1) / 50 = 1. A layout numbered 101 or more would
    // give group 2, which getDataBinder does not test, so it would fall through to the null
    // return.
    layoutIds.put(R.layout.fragment_upload_idcard, 78);
  }

  /**
   * Looks up the local number for layoutId, requires a root-view tag for any known layout, and
   * hands the tag to the group method that owns the number. Example: R.layout.activity_main maps
   * to 29, the group is (29 - 1) / 50 = 0, and createBindingGroupOne builds
   * ActivityMainBindingImpl if the tag is layout/activity_main_0.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id that was never put into layoutIds reads as 0. The method then returns null
    // without reading the view's tag at all.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the group is chosen, so one null check covers both groups. A known
      // layout whose root has no tag ends with a RuntimeException rather than a null binding,
      // which keeps it apart from the unknown-layout case.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Bindings are split into groups of 50 layouts each
      int group = (localizedLayoutId - 1) / 50;
      // Local numbers 1 to 78 can only give group 0 or 1: 1 to 50 give 0 and 51 to 78 give 1.
      if (group == 0) {
        return createBindingGroupOne(component, view, localizedLayoutId, tag);
      }
      // Taken for local numbers 51 to 78.
      if (group == 1) {
        return createBindingGroupTwo(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for layouts not in layoutIds, and for any group other than 0 or 1, which the current
    // table cannot produce.
    return null;
  }

  /**
   * Serves bindings whose root is several views. A null or empty array returns null before any
   * lookup. For a known layout, the first view must carry a tag or a RuntimeException is thrown.
   * No layout in this class is built from an array, so every path that passes the check ends in
   * the null return.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Tested first so that views[0] below cannot throw on a null array or an empty one.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table and the same 0-for-unknown rule as the single-view overload.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag string, such as layout/activity_main_0, to its layout resource
   * id. A null tag and a tag missing from InnerLayoutIdLookup both give 0, so callers can treat 0
   * as not found.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing. Returning tmpVal directly for an unknown tag would
    // make the Integer-to-int conversion throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable number to its name through InnerBrLookup. Numbers 0 to 3 give _all,
   * click, view or viewmodel. Any other number gives null, because SparseArray.get returns null
   * for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call, so a caller that changes the returned list does not affect
   * later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity is only a size hint; the one mapper added below is the data-binding adapters.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The fully qualified name is needed because that mapper's simple name is the same as this
    // class's own.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for local numbers 1 to 50. layoutId here is the local number from
   * layoutIds, not the resource id. Each case compares the tag with the one exact string its
   * layout must carry and otherwise throws IllegalArgumentException naming that layout. A tag that
   * is not a String also fails, since String.equals is false for other types.
   */
  public final ViewDataBinding createBindingGroupOne(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // Every case ends in a return or a throw, so no case falls through into the next even though
    // there are no break statements.
    switch(layoutId) {
      // Example: with tag layout/activity_about_0 this returns a new ActivityAboutBindingImpl on
      // the given view. With any other tag, such as layout/activity_balance_0, it throws with that
      // tag in the message instead of trying another case.
      case 1: {
        if ("layout/activity_about_0".equals(tag)) {
          return new ActivityAboutBindingImpl(component, view);
        }
        // The message carries both the expected layout name and the received value. A direct call
        // with a null tag prints Received: null, but getDataBinder stops null tags before they get
        // here.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_back_id_card_capture_0".equals(tag)) {
          return new ActivityBackIdCardCaptureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_back_id_card_capture is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_balance_0".equals(tag)) {
          return new ActivityBalanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_balance is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_bareheaded_capture_0".equals(tag)) {
          return new ActivityBareheadedCaptureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bareheaded_capture is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_bind_card_0".equals(tag)) {
          return new ActivityBindCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_card is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_buy_orderpackage_success_0".equals(tag)) {
          return new ActivityBuyOrderpackageSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_buy_orderpackage_success is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_card_balance_0".equals(tag)) {
          return new ActivityCardBalanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_card_balance is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_change_flow_card_0".equals(tag)) {
          return new ActivityChangeFlowCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_flow_card is invalid. Received: " + tag);
      }
      // activity_change_package and activity_change_package_success are separate cases. equals
      // compares whole strings, so neither layout's tag can match the other's case.
      case 9: {
        if ("layout/activity_change_package_0".equals(tag)) {
          return new ActivityChangePackageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_package is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_change_package_success_0".equals(tag)) {
          return new ActivityChangePackageSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_package_success is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_chat_0".equals(tag)) {
          return new ActivityChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_common_promotion_0".equals(tag)) {
          return new ActivityCommonPromotionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_promotion is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_complaints_feedback_0".equals(tag)) {
          return new ActivityComplaintsFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_complaints_feedback is invalid. Received: " + tag);
      }
      // Same situation as case 13: the _list suffix makes this tag a different string, so the two
      // complaints layouts cannot be confused.
      case 14: {
        if ("layout/activity_complaints_feedback_list_0".equals(tag)) {
          return new ActivityComplaintsFeedbackListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_complaints_feedback_list is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/activity_complaints_success_0".equals(tag)) {
          return new ActivityComplaintsSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_complaints_success is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/activity_coupon_detail_0".equals(tag)) {
          return new ActivityCouponDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coupon_detail is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/activity_coupon_select_0".equals(tag)) {
          return new ActivityCouponSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coupon_select is invalid. Received: " + tag);
      }
      // Cases 18 and 19 differ only by the word simple in the tag, and each accepts just its own
      // string.
      case 18: {
        if ("layout/activity_default_base_list_0".equals(tag)) {
          return new ActivityDefaultBaseListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_default_base_list is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/activity_default_simple_base_list_0".equals(tag)) {
          return new ActivityDefaultSimpleBaseListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_default_simple_base_list is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/activity_feedback_detail_0".equals(tag)) {
          return new ActivityFeedbackDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback_detail is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/activity_flow_buy_record_0".equals(tag)) {
          return new ActivityFlowBuyRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_flow_buy_record is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/activity_front_id_card_capture_0".equals(tag)) {
          return new ActivityFrontIdCardCaptureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_front_id_card_capture is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/activity_guide_0".equals(tag)) {
          return new ActivityGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/activity_html_0".equals(tag)) {
          return new ActivityHtmlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_html is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/activity_id_card_upload_0".equals(tag)) {
          return new ActivityIdCardUploadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_id_card_upload is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/activity_identity_info_0".equals(tag)) {
          return new ActivityIdentityInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_identity_info is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/activity_logistics_0".equals(tag)) {
          return new ActivityLogisticsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_logistics is invalid. Received: " + tag);
      }
      // Local number 29 from layoutIds lands here; the resource id itself is never used as a case
      // label.
      case 29: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/activity_my_wallet_0".equals(tag)) {
          return new ActivityMyWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_wallet is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/activity_order_package_new_0".equals(tag)) {
          return new ActivityOrderPackageNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_package_new is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/activity_payment_0".equals(tag)) {
          return new ActivityPaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/activity_pre_card_detail_0".equals(tag)) {
          return new ActivityPreCardDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pre_card_detail is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/activity_pre_card_pay_0".equals(tag)) {
          return new ActivityPreCardPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pre_card_pay is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/activity_pre_card_recharge_0".equals(tag)) {
          return new ActivityPreCardRechargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pre_card_recharge is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/activity_pre_card_top_0".equals(tag)) {
          return new ActivityPreCardTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pre_card_top is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/activity_promotion_recharge_success_0".equals(tag)) {
          return new ActivityPromotionRechargeSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_promotion_recharge_success is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/activity_promotion_with_coupon_0".equals(tag)) {
          return new ActivityPromotionWithCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_promotion_with_coupon is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/activity_real_name_auth_0".equals(tag)) {
          return new ActivityRealNameAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_real_name_auth is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/activity_recharge_explain_0".equals(tag)) {
          return new ActivityRechargeExplainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recharge_explain is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/activity_recharge_list_0".equals(tag)) {
          return new ActivityRechargeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recharge_list is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/activity_sale_promotion_one_0".equals(tag)) {
          return new ActivitySalePromotionOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sale_promotion_one is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      // activity_shopping_page is distinct from fragment_shopping at 76, and each checks its own
      // full tag.
      case 44: {
        if ("layout/activity_shopping_page_0".equals(tag)) {
          return new ActivityShoppingPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shopping_page is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/activity_simple_web_0".equals(tag)) {
          return new ActivitySimpleWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_simple_web is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/activity_sure_order_0".equals(tag)) {
          return new ActivitySureOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sure_order is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/activity_test_0".equals(tag)) {
          return new ActivityTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/activity_traffic_buy_record_0".equals(tag)) {
          return new ActivityTrafficBuyRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_traffic_buy_record is invalid. Received: " + tag);
      }
      // Last case of this method. getDataBinder never sends 51 or higher here, because those
      // numbers compute group 1.
      case 50: {
        if ("layout/activity_video_record_0".equals(tag)) {
          return new ActivityVideoRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_record is invalid. Received: " + tag);
      }
    }
    // Reached only when layoutId is outside 1 to 50, which getDataBinder never passes to this
    // method.
    return null;
  }

  /**
   * Follows the same pattern for local numbers 51 to 78, which getDataBinder sends here when
   * (number - 1) / 50 is 1. Case labels keep the numbering of layoutIds instead of restarting at
   * 1, so each label is the same number stored in that table.
   */
  public final ViewDataBinding createBindingGroupTwo(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    switch(layoutId) {
      // Example: activity_web has local number 51, and (51 - 1) / 50 = 1 routes it here. Its tag
      // must be exactly layout/activity_web_0, which is a different string from
      // layout/activity_simple_web_0 checked by case 45.
      case 51: {
        if ("layout/activity_web_0".equals(tag)) {
          return new ActivityWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/activity_wx_entry_0".equals(tag)) {
          return new ActivityWxEntryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wx_entry is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/activity_xz_order_0".equals(tag)) {
          return new ActivityXzOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_xz_order is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/activity_xz_upload_img_0".equals(tag)) {
          return new ActivityXzUploadImgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_xz_upload_img is invalid. Received: " + tag);
      }
      // Fragment layouts are checked the same way as activity layouts, by the root tag only.
      case 55: {
        if ("layout/fragment_buy_success_0".equals(tag)) {
          return new FragmentBuySuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_buy_success is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/fragment_chat_0".equals(tag)) {
          return new FragmentChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/fragment_coupon_list_0".equals(tag)) {
          return new FragmentCouponListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_coupon_list is invalid. Received: " + tag);
      }
      // The _pro suffix makes this tag differ from case 57's. A fragment_coupon_list root handed
      // number 58 would throw rather than get the wrong binding class.
      case 58: {
        if ("layout/fragment_coupon_list_pro_0".equals(tag)) {
          return new FragmentCouponListProBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_coupon_list_pro is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/fragment_data_card_next_0".equals(tag)) {
          return new FragmentDataCardNextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_data_card_next is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/fragment_default_base_list_0".equals(tag)) {
          return new FragmentDefaultBaseListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_default_base_list is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/fragment_home_card_0".equals(tag)) {
          return new FragmentHomeCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_card is invalid. Received: " + tag);
      }
      // Cases 62 to 66 are similar home_card variants. Each accepts only its full tag string, so
      // the order of words like next and pro in the name matters.
      case 63: {
        if ("layout/fragment_home_card_next_pro_0".equals(tag)) {
          return new FragmentHomeCardNextProBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_card_next_pro is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/fragment_home_card_pro_0".equals(tag)) {
          return new FragmentHomeCardProBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_card_pro is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/fragment_home_next_card_0".equals(tag)) {
          return new FragmentHomeNextCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_next_card is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/fragment_home_pro_0".equals(tag)) {
          return new FragmentHomeProBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_pro is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/fragment_market_0".equals(tag)) {
          return new FragmentMarketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_market is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/fragment_ml_home_0".equals(tag)) {
          return new FragmentMlHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ml_home is invalid. Received: " + tag);
      }
      // The tag includes the ml_ part, so a layout/fragment_home_card_0 tag reaching this case
      // throws rather than matching.
      case 69: {
        if ("layout/fragment_ml_home_card_0".equals(tag)) {
          return new FragmentMlHomeCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ml_home_card is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/fragment_ml_home_next_card_0".equals(tag)) {
          return new FragmentMlHomeNextCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ml_home_next_card is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/fragment_mvi_card_0".equals(tag)) {
          return new FragmentMviCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mvi_card is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/fragment_new_bind_car_package_0".equals(tag)) {
          return new FragmentNewBindCarPackageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_bind_car_package is invalid. Received: " + tag);
      }
      // Distinct from case 32: a fragment_payment root carries layout/fragment_payment_0. Pairing
      // it with activity_payment's number would therefore throw instead of building the wrong
      // binding.
      case 73: {
        if ("layout/fragment_payment_0".equals(tag)) {
          return new FragmentPaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payment is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/fragment_personal_0".equals(tag)) {
          return new FragmentPersonalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personal is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/fragment_real_name_input_0".equals(tag)) {
          return new FragmentRealNameInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_real_name_input is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/fragment_shopping_0".equals(tag)) {
          return new FragmentShoppingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shopping is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/fragment_take_video_0".equals(tag)) {
          return new FragmentTakeVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_take_video is invalid. Received: " + tag);
      }
      // Highest number in the table. Numbers 79 to 100 would also be routed to this method but
      // match no case.
      case 78: {
        if ("layout/fragment_upload_idcard_0".equals(tag)) {
          return new FragmentUploadIdcardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_upload_idcard is invalid. Received: " + tag);
      }
    }
    // Reached for a number in this method's range with no case, that is 79 to 100, none of which
    // layoutIds holds.
    return null;
  }

  /**
   * Names for binding-variable numbers, read only by convertBrIdToString. Number 0 is _all, and 1
   * to 3 are click, view and viewmodel. The capacity 4 matches the entry count.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "view");
      sKeys.put(3, "viewmodel");
    }
  }

  /**
   * Inverse direction of the switch cases: each key is the exact tag a root view carries, and each
   * value is that layout's resource id, read by getLayoutId. Entries follow the same order as
   * layoutIds, so the nth put here corresponds to local number n.
   */
  public static class InnerLayoutIdLookup {
    /**
     * 78 is only the initial capacity. HashMap rounds it up to a table of 128 slots with a resize
     * threshold of 96 at the default 0.75 load factor, so the 78 puts below cause no resize.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(78);

    static {
      // Each key must equal the string the matching switch case tests for that layout. Otherwise
      // getLayoutId could find a layout whose binding then throws IllegalArgumentException, or
      // fail to find one that the switch would accept.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_back_id_card_capture_0", R.layout.activity_back_id_card_capture);
      sKeys.put("layout/activity_balance_0", R.layout.activity_balance);
      sKeys.put("layout/activity_bareheaded_capture_0", R.layout.activity_bareheaded_capture);
      sKeys.put("layout/activity_bind_card_0", R.layout.activity_bind_card);
      sKeys.put("layout/activity_buy_orderpackage_success_0", R.layout.activity_buy_orderpackage_success);
      sKeys.put("layout/activity_card_balance_0", R.layout.activity_card_balance);
      sKeys.put("layout/activity_change_flow_card_0", R.layout.activity_change_flow_card);
      sKeys.put("layout/activity_change_package_0", R.layout.activity_change_package);
      sKeys.put("layout/activity_change_package_success_0", R.layout.activity_change_package_success);
      sKeys.put("layout/activity_chat_0", R.layout.activity_chat);
      sKeys.put("layout/activity_common_promotion_0", R.layout.activity_common_promotion);
      sKeys.put("layout/activity_complaints_feedback_0", R.layout.activity_complaints_feedback);
      sKeys.put("layout/activity_complaints_feedback_list_0", R.layout.activity_complaints_feedback_list);
      sKeys.put("layout/activity_complaints_success_0", R.layout.activity_complaints_success);
      sKeys.put("layout/activity_coupon_detail_0", R.layout.activity_coupon_detail);
      sKeys.put("layout/activity_coupon_select_0", R.layout.activity_coupon_select);
      sKeys.put("layout/activity_default_base_list_0", R.layout.activity_default_base_list);
      sKeys.put("layout/activity_default_simple_base_list_0", R.layout.activity_default_simple_base_list);
      sKeys.put("layout/activity_feedback_detail_0", R.layout.activity_feedback_detail);
      sKeys.put("layout/activity_flow_buy_record_0", R.layout.activity_flow_buy_record);
      sKeys.put("layout/activity_front_id_card_capture_0", R.layout.activity_front_id_card_capture);
      sKeys.put("layout/activity_guide_0", R.layout.activity_guide);
      sKeys.put("layout/activity_html_0", R.layout.activity_html);
      sKeys.put("layout/activity_id_card_upload_0", R.layout.activity_id_card_upload);
      sKeys.put("layout/activity_identity_info_0", R.layout.activity_identity_info);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_logistics_0", R.layout.activity_logistics);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_my_wallet_0", R.layout.activity_my_wallet);
      sKeys.put("layout/activity_order_package_new_0", R.layout.activity_order_package_new);
      sKeys.put("layout/activity_payment_0", R.layout.activity_payment);
      sKeys.put("layout/activity_pre_card_detail_0", R.layout.activity_pre_card_detail);
      sKeys.put("layout/activity_pre_card_pay_0", R.layout.activity_pre_card_pay);
      sKeys.put("layout/activity_pre_card_recharge_0", R.layout.activity_pre_card_recharge);
      sKeys.put("layout/activity_pre_card_top_0", R.layout.activity_pre_card_top);
      sKeys.put("layout/activity_promotion_recharge_success_0", R.layout.activity_promotion_recharge_success);
      sKeys.put("layout/activity_promotion_with_coupon_0", R.layout.activity_promotion_with_coupon);
      sKeys.put("layout/activity_real_name_auth_0", R.layout.activity_real_name_auth);
      sKeys.put("layout/activity_recharge_explain_0", R.layout.activity_recharge_explain);
      sKeys.put("layout/activity_recharge_list_0", R.layout.activity_recharge_list);
      sKeys.put("layout/activity_sale_promotion_one_0", R.layout.activity_sale_promotion_one);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_shopping_page_0", R.layout.activity_shopping_page);
      sKeys.put("layout/activity_simple_web_0", R.layout.activity_simple_web);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_sure_order_0", R.layout.activity_sure_order);
      sKeys.put("layout/activity_test_0", R.layout.activity_test);
      sKeys.put("layout/activity_traffic_buy_record_0", R.layout.activity_traffic_buy_record);
      sKeys.put("layout/activity_video_record_0", R.layout.activity_video_record);
      // From this entry on, the layouts are the ones built in createBindingGroupTwo, starting with
      // local number 51.
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/activity_wx_entry_0", R.layout.activity_wx_entry);
      sKeys.put("layout/activity_xz_order_0", R.layout.activity_xz_order);
      sKeys.put("layout/activity_xz_upload_img_0", R.layout.activity_xz_upload_img);
      sKeys.put("layout/fragment_buy_success_0", R.layout.fragment_buy_success);
      sKeys.put("layout/fragment_chat_0", R.layout.fragment_chat);
      sKeys.put("layout/fragment_coupon_list_0", R.layout.fragment_coupon_list);
      sKeys.put("layout/fragment_coupon_list_pro_0", R.layout.fragment_coupon_list_pro);
      sKeys.put("layout/fragment_data_card_next_0", R.layout.fragment_data_card_next);
      sKeys.put("layout/fragment_default_base_list_0", R.layout.fragment_default_base_list);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_home_card_0", R.layout.fragment_home_card);
      sKeys.put("layout/fragment_home_card_next_pro_0", R.layout.fragment_home_card_next_pro);
      sKeys.put("layout/fragment_home_card_pro_0", R.layout.fragment_home_card_pro);
      sKeys.put("layout/fragment_home_next_card_0", R.layout.fragment_home_next_card);
      sKeys.put("layout/fragment_home_pro_0", R.layout.fragment_home_pro);
      sKeys.put("layout/fragment_market_0", R.layout.fragment_market);
      sKeys.put("layout/fragment_ml_home_0", R.layout.fragment_ml_home);
      sKeys.put("layout/fragment_ml_home_card_0", R.layout.fragment_ml_home_card);
      sKeys.put("layout/fragment_ml_home_next_card_0", R.layout.fragment_ml_home_next_card);
      sKeys.put("layout/fragment_mvi_card_0", R.layout.fragment_mvi_card);
      sKeys.put("layout/fragment_new_bind_car_package_0", R.layout.fragment_new_bind_car_package);
      sKeys.put("layout/fragment_payment_0", R.layout.fragment_payment);
      sKeys.put("layout/fragment_personal_0", R.layout.fragment_personal);
      sKeys.put("layout/fragment_real_name_input_0", R.layout.fragment_real_name_input);
      sKeys.put("layout/fragment_shopping_0", R.layout.fragment_shopping);
      sKeys.put("layout/fragment_take_video_0", R.layout.fragment_take_video);
      // Last entry, paired with local number 78 and case 78. The table holds 78 keys, one for each
      // layout in layoutIds.
      sKeys.put("layout/fragment_upload_idcard_0", R.layout.fragment_upload_idcard);
    }
  }
}
