// Generated data-binding mapper of this app: maps each binding layout to its binding class.
package android.databinding;

import org.obvaren.zgzye.R;

/**
 * Turns a layout resource id into a binding object for a view, and turns a layout tag string into
 * that resource id. The two lookups are kept in step, so a non-zero result of getLayoutId can be
 * passed straight to getDataBinder. Neither method reads or writes a field, so an instance holds
 * no state and each answer depends only on the arguments. The class and getLayoutId have package
 * access, so only code in the android.databinding package can reach them. Both switches list the
 * same 124 layouts in the same alphabetical order, which makes a missing pair easy to spot.
 */
class DataBinderMapper {

    /**
     * Has an empty body. The class declares no fields, so any two instances give the same answers
     * for the same arguments, and it does not matter which instance a caller uses.
     */
    public DataBinderMapper() {
    }

    /**
     * Compares layoutId against each R.layout constant and returns whatever the matching class's
     * static bind method builds from view and bindingComponent. The argument order flips, because
     * bind takes the view first and the component second. Both arguments are passed through
     * untouched, so any check on them happens inside the bind method. An id with no case yields
     * null rather than an exception, so callers must test the result. For example,
     * getDataBinder(component, view, 0) returns null, because Android resource ids are never 0.
     */
    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        // Java requires case labels to be distinct constant expressions. This switch therefore
        // compiles only while every R.layout field used here is a compile-time constant and no two
        // of them share a value. Two layouts with the same id would stop the build rather than let
        // one case silently hide the other.
        switch(layoutId) {
            // Each case returns at once, so control never falls through into the next case. A
            // switch matches by value, not by position, so reordering the cases would not change
            // which binding class is picked for an id.
            case R.layout.activity_add_activity_product:
                return org.obvaren.zgzye.databinding.ActivityAddActivityProductBinding.bind(view, bindingComponent);
            case R.layout.activity_add_ask_to_buy:
                return org.obvaren.zgzye.databinding.ActivityAddAskToBuyBinding.bind(view, bindingComponent);
            // Each class name in this switch is the layout name with its first letter upper-cased,
            // each underscore removed, the letter after it upper-cased, and Binding appended. So
            // activity_add_produ_ctselect_category becomes
            // ActivityAddProduCtselectCategoryBinding, keeping the layout's own split of words
            // exactly as written.
            case R.layout.activity_add_produ_ctselect_category:
                return org.obvaren.zgzye.databinding.ActivityAddProduCtselectCategoryBinding.bind(view, bindingComponent);
            case R.layout.activity_add_product:
                return org.obvaren.zgzye.databinding.ActivityAddProductBinding.bind(view, bindingComponent);
            case R.layout.activity_apply_company:
                return org.obvaren.zgzye.databinding.ActivityApplyCompanyBinding.bind(view, bindingComponent);
            case R.layout.activity_apply_submit:
                return org.obvaren.zgzye.databinding.ActivityApplySubmitBinding.bind(view, bindingComponent);
            case R.layout.activity_ask_to_buy:
                return org.obvaren.zgzye.databinding.ActivityAskToBuyBinding.bind(view, bindingComponent);
            case R.layout.activity_category_product:
                return org.obvaren.zgzye.databinding.ActivityCategoryProductBinding.bind(view, bindingComponent);
            case R.layout.activity_circle_message1:
                return org.obvaren.zgzye.databinding.ActivityCircleMessage1Binding.bind(view, bindingComponent);
            case R.layout.activity_classify_product:
                return org.obvaren.zgzye.databinding.ActivityClassifyProductBinding.bind(view, bindingComponent);
            case R.layout.activity_clear_cache:
                return org.obvaren.zgzye.databinding.ActivityClearCacheBinding.bind(view, bindingComponent);
            case R.layout.activity_comment:
                return org.obvaren.zgzye.databinding.ActivityCommentBinding.bind(view, bindingComponent);
            case R.layout.activity_company_add:
                return org.obvaren.zgzye.databinding.ActivityCompanyAddBinding.bind(view, bindingComponent);
            case R.layout.activity_company_introduce_edit:
                return org.obvaren.zgzye.databinding.ActivityCompanyIntroduceEditBinding.bind(view, bindingComponent);
            case R.layout.activity_company_new:
                return org.obvaren.zgzye.databinding.ActivityCompanyNewBinding.bind(view, bindingComponent);
            case R.layout.activity_company_photo:
                return org.obvaren.zgzye.databinding.ActivityCompanyPhotoBinding.bind(view, bindingComponent);
            case R.layout.activity_company_photo_perview:
                return org.obvaren.zgzye.databinding.ActivityCompanyPhotoPerviewBinding.bind(view, bindingComponent);
            case R.layout.activity_confirm_order:
                return org.obvaren.zgzye.databinding.ActivityConfirmOrderBinding.bind(view, bindingComponent);
            case R.layout.activity_coupon_manage:
                return org.obvaren.zgzye.databinding.ActivityCouponManageBinding.bind(view, bindingComponent);
            case R.layout.activity_coupon_manage_detail:
                return org.obvaren.zgzye.databinding.ActivityCouponManageDetailBinding.bind(view, bindingComponent);
            case R.layout.activity_friend_cicle:
                return org.obvaren.zgzye.databinding.ActivityFriendCicleBinding.bind(view, bindingComponent);
            case R.layout.activity_friend_cicle_history:
                return org.obvaren.zgzye.databinding.ActivityFriendCicleHistoryBinding.bind(view, bindingComponent);
            case R.layout.activity_get_coupon:
                return org.obvaren.zgzye.databinding.ActivityGetCouponBinding.bind(view, bindingComponent);
            case R.layout.activity_history_coupon:
                return org.obvaren.zgzye.databinding.ActivityHistoryCouponBinding.bind(view, bindingComponent);
            case R.layout.activity_image_single_show:
                return org.obvaren.zgzye.databinding.ActivityImageSingleShowBinding.bind(view, bindingComponent);
            case R.layout.activity_informations_details:
                return org.obvaren.zgzye.databinding.ActivityInformationsDetailsBinding.bind(view, bindingComponent);
            // A full round trip through both methods looks like this: the tag
            // "layout/activity_login_0" gives R.layout.activity_login in getLayoutId, and that id
            // reaches this case, so ActivityLoginBinding.bind(view, bindingComponent) builds the
            // result.
            case R.layout.activity_login:
                return org.obvaren.zgzye.databinding.ActivityLoginBinding.bind(view, bindingComponent);
            case R.layout.activity_logistics:
                return org.obvaren.zgzye.databinding.ActivityLogisticsBinding.bind(view, bindingComponent);
            case R.layout.activity_main_home:
                return org.obvaren.zgzye.databinding.ActivityMainHomeBinding.bind(view, bindingComponent);
            case R.layout.activity_marketing:
                return org.obvaren.zgzye.databinding.ActivityMarketingBinding.bind(view, bindingComponent);
            case R.layout.activity_my_add_acount:
                return org.obvaren.zgzye.databinding.ActivityMyAddAcountBinding.bind(view, bindingComponent);
            case R.layout.activity_my_bill:
                return org.obvaren.zgzye.databinding.ActivityMyBillBinding.bind(view, bindingComponent);
            case R.layout.activity_my_collect:
                return org.obvaren.zgzye.databinding.ActivityMyCollectBinding.bind(view, bindingComponent);
            case R.layout.activity_my_commission:
                return org.obvaren.zgzye.databinding.ActivityMyCommissionBinding.bind(view, bindingComponent);
            case R.layout.activity_my_connection:
                return org.obvaren.zgzye.databinding.ActivityMyConnectionBinding.bind(view, bindingComponent);
            case R.layout.activity_my_coupon:
                return org.obvaren.zgzye.databinding.ActivityMyCouponBinding.bind(view, bindingComponent);
            case R.layout.activity_my_manage_account:
                return org.obvaren.zgzye.databinding.ActivityMyManageAccountBinding.bind(view, bindingComponent);
            case R.layout.activity_my_message:
                return org.obvaren.zgzye.databinding.ActivityMyMessageBinding.bind(view, bindingComponent);
            case R.layout.activity_my_payment_details:
                return org.obvaren.zgzye.databinding.ActivityMyPaymentDetailsBinding.bind(view, bindingComponent);
            case R.layout.activity_my_select_account:
                return org.obvaren.zgzye.databinding.ActivityMySelectAccountBinding.bind(view, bindingComponent);
            case R.layout.activity_my_shop_withdrawal:
                return org.obvaren.zgzye.databinding.ActivityMyShopWithdrawalBinding.bind(view, bindingComponent);
            case R.layout.activity_my_top_up:
                return org.obvaren.zgzye.databinding.ActivityMyTopUpBinding.bind(view, bindingComponent);
            case R.layout.activity_my_withdrawal:
                return org.obvaren.zgzye.databinding.ActivityMyWithdrawalBinding.bind(view, bindingComponent);
            case R.layout.activity_mywallet:
                return org.obvaren.zgzye.databinding.ActivityMywalletBinding.bind(view, bindingComponent);
            case R.layout.activity_news_message:
                return org.obvaren.zgzye.databinding.ActivityNewsMessageBinding.bind(view, bindingComponent);
            case R.layout.activity_order:
                return org.obvaren.zgzye.databinding.ActivityOrderBinding.bind(view, bindingComponent);
            case R.layout.activity_order_delivery:
                return org.obvaren.zgzye.databinding.ActivityOrderDeliveryBinding.bind(view, bindingComponent);
            case R.layout.activity_order_details:
                return org.obvaren.zgzye.databinding.ActivityOrderDetailsBinding.bind(view, bindingComponent);
            case R.layout.activity_order_manage_detail:
                return org.obvaren.zgzye.databinding.ActivityOrderManageDetailBinding.bind(view, bindingComponent);
            case R.layout.activity_order_manage_search:
                return org.obvaren.zgzye.databinding.ActivityOrderManageSearchBinding.bind(view, bindingComponent);
            case R.layout.activity_order_manager:
                return org.obvaren.zgzye.databinding.ActivityOrderManagerBinding.bind(view, bindingComponent);
            // activity_overlay, activity_overlay_map and activity_overlay_map_background are
            // separate ids with separate binding classes. Matching is by exact value, so this case
            // never catches the other two even though its name is a prefix of theirs.
            case R.layout.activity_overlay:
                return org.obvaren.zgzye.databinding.ActivityOverlayBinding.bind(view, bindingComponent);
            case R.layout.activity_overlay_map:
                return org.obvaren.zgzye.databinding.ActivityOverlayMapBinding.bind(view, bindingComponent);
            case R.layout.activity_overlay_map_background:
                return org.obvaren.zgzye.databinding.ActivityOverlayMapBackgroundBinding.bind(view, bindingComponent);
            case R.layout.activity_person_data:
                return org.obvaren.zgzye.databinding.ActivityPersonDataBinding.bind(view, bindingComponent);
            case R.layout.activity_product:
                return org.obvaren.zgzye.databinding.ActivityProductBinding.bind(view, bindingComponent);
            case R.layout.activity_product_attribute_set:
                return org.obvaren.zgzye.databinding.ActivityProductAttributeSetBinding.bind(view, bindingComponent);
            case R.layout.activity_product_comment:
                return org.obvaren.zgzye.databinding.ActivityProductCommentBinding.bind(view, bindingComponent);
            case R.layout.activity_product_detail:
                return org.obvaren.zgzye.databinding.ActivityProductDetailBinding.bind(view, bindingComponent);
            case R.layout.activity_product_details_dialog:
                return org.obvaren.zgzye.databinding.ActivityProductDetailsDialogBinding.bind(view, bindingComponent);
            case R.layout.activity_product_manage:
                return org.obvaren.zgzye.databinding.ActivityProductManageBinding.bind(view, bindingComponent);
            case R.layout.activity_product_manage_comment_reply:
                return org.obvaren.zgzye.databinding.ActivityProductManageCommentReplyBinding.bind(view, bindingComponent);
            case R.layout.activity_product_manage_group_product_list:
                return org.obvaren.zgzye.databinding.ActivityProductManageGroupProductListBinding.bind(view, bindingComponent);
            case R.layout.activity_product_manage_group_setting:
                return org.obvaren.zgzye.databinding.ActivityProductManageGroupSettingBinding.bind(view, bindingComponent);
            case R.layout.activity_product_manage_new:
                return org.obvaren.zgzye.databinding.ActivityProductManageNewBinding.bind(view, bindingComponent);
            case R.layout.activity_select_open_account:
                return org.obvaren.zgzye.databinding.ActivitySelectOpenAccountBinding.bind(view, bindingComponent);
            case R.layout.activity_shop_classify:
                return org.obvaren.zgzye.databinding.ActivityShopClassifyBinding.bind(view, bindingComponent);
            case R.layout.activity_shop_management:
                return org.obvaren.zgzye.databinding.ActivityShopManagementBinding.bind(view, bindingComponent);
            case R.layout.activity_shopping_car:
                return org.obvaren.zgzye.databinding.ActivityShoppingCarBinding.bind(view, bindingComponent);
            case R.layout.activity_site_message_detail:
                return org.obvaren.zgzye.databinding.ActivitySiteMessageDetailBinding.bind(view, bindingComponent);
            case R.layout.activity_timelimit:
                return org.obvaren.zgzye.databinding.ActivityTimelimitBinding.bind(view, bindingComponent);
            case R.layout.activity_withdrawals_losgs:
                return org.obvaren.zgzye.databinding.ActivityWithdrawalsLosgsBinding.bind(view, bindingComponent);
            // From here on the layout names no longer start with activity_, but handling is the
            // same. The switch makes no distinction between activity, dialog, fragment, header or
            // list-item layouts; each is bound by its own class through bind(view,
            // bindingComponent).
            case R.layout.company_home_head:
                return org.obvaren.zgzye.databinding.CompanyHomeHeadBinding.bind(view, bindingComponent);
            case R.layout.dialog_change_num:
                return org.obvaren.zgzye.databinding.DialogChangeNumBinding.bind(view, bindingComponent);
            case R.layout.dialog_code_item:
                return org.obvaren.zgzye.databinding.DialogCodeItemBinding.bind(view, bindingComponent);
            case R.layout.dialog_longclick_delete:
                return org.obvaren.zgzye.databinding.DialogLongclickDeleteBinding.bind(view, bindingComponent);
            case R.layout.dialog_order_manage_agreerefund:
                return org.obvaren.zgzye.databinding.DialogOrderManageAgreerefundBinding.bind(view, bindingComponent);
            case R.layout.dialog_order_manage_changeprice:
                return org.obvaren.zgzye.databinding.DialogOrderManageChangepriceBinding.bind(view, bindingComponent);
            case R.layout.dialog_order_manage_closereason:
                return org.obvaren.zgzye.databinding.DialogOrderManageClosereasonBinding.bind(view, bindingComponent);
            case R.layout.dialog_order_manage_edit:
                return org.obvaren.zgzye.databinding.DialogOrderManageEditBinding.bind(view, bindingComponent);
            case R.layout.dialog_product_add_edit:
                return org.obvaren.zgzye.databinding.DialogProductAddEditBinding.bind(view, bindingComponent);
            case R.layout.dialog_product_add_edit_two:
                return org.obvaren.zgzye.databinding.DialogProductAddEditTwoBinding.bind(view, bindingComponent);
            case R.layout.dialog_product_manage_add_group:
                return org.obvaren.zgzye.databinding.DialogProductManageAddGroupBinding.bind(view, bindingComponent);
            case R.layout.dialog_product_manage_add_new_group:
                return org.obvaren.zgzye.databinding.DialogProductManageAddNewGroupBinding.bind(view, bindingComponent);
            case R.layout.dialog_product_manage_add_product_num:
                return org.obvaren.zgzye.databinding.DialogProductManageAddProductNumBinding.bind(view, bindingComponent);
            case R.layout.dialog_product_manage_show:
                return org.obvaren.zgzye.databinding.DialogProductManageShowBinding.bind(view, bindingComponent);
            case R.layout.dialog_shopping_changetype:
                return org.obvaren.zgzye.databinding.DialogShoppingChangetypeBinding.bind(view, bindingComponent);
            case R.layout.dialog_tool:
                return org.obvaren.zgzye.databinding.DialogToolBinding.bind(view, bindingComponent);
            // Digits in a layout name pass through the naming rule unchanged, because only a
            // letter that follows an underscore is upper-cased. So fragment1 maps to
            // Fragment1Binding, and activity_circle_message1 earlier maps to
            // ActivityCircleMessage1Binding.
            case R.layout.fragment1:
                return org.obvaren.zgzye.databinding.Fragment1Binding.bind(view, bindingComponent);
            case R.layout.fragment2:
                return org.obvaren.zgzye.databinding.Fragment2Binding.bind(view, bindingComponent);
            case R.layout.fragment3:
                return org.obvaren.zgzye.databinding.Fragment3Binding.bind(view, bindingComponent);
            case R.layout.fragment4:
                return org.obvaren.zgzye.databinding.Fragment4Binding.bind(view, bindingComponent);
            case R.layout.fragment_add_ali_pay:
                return org.obvaren.zgzye.databinding.FragmentAddAliPayBinding.bind(view, bindingComponent);
            // fragment_askto_buy and activity_ask_to_buy are different layouts that split their
            // words differently. Each therefore gets its own class, FragmentAsktoBuyBinding here
            // and ActivityAskToBuyBinding above, and neither case matches the other's id.
            case R.layout.fragment_askto_buy:
                return org.obvaren.zgzye.databinding.FragmentAsktoBuyBinding.bind(view, bindingComponent);
            case R.layout.fragment_company_productlist:
                return org.obvaren.zgzye.databinding.FragmentCompanyProductlistBinding.bind(view, bindingComponent);
            case R.layout.fragment_coupon_manage:
                return org.obvaren.zgzye.databinding.FragmentCouponManageBinding.bind(view, bindingComponent);
            case R.layout.fragment_fragment_appoint_coupon:
                return org.obvaren.zgzye.databinding.FragmentFragmentAppointCouponBinding.bind(view, bindingComponent);
            case R.layout.fragment_fragment_company_home:
                return org.obvaren.zgzye.databinding.FragmentFragmentCompanyHomeBinding.bind(view, bindingComponent);
            case R.layout.fragment_fragment_company_home_view_pager:
                return org.obvaren.zgzye.databinding.FragmentFragmentCompanyHomeViewPagerBinding.bind(view, bindingComponent);
            case R.layout.fragment_fragment_home_shop:
                return org.obvaren.zgzye.databinding.FragmentFragmentHomeShopBinding.bind(view, bindingComponent);
            case R.layout.fragment_fragment_information:
                return org.obvaren.zgzye.databinding.FragmentFragmentInformationBinding.bind(view, bindingComponent);
            case R.layout.fragment_fragment_my:
                return org.obvaren.zgzye.databinding.FragmentFragmentMyBinding.bind(view, bindingComponent);
            case R.layout.fragment_fragment_order:
                return org.obvaren.zgzye.databinding.FragmentFragmentOrderBinding.bind(view, bindingComponent);
            case R.layout.fragment_fragment_shop_classify_list:
                return org.obvaren.zgzye.databinding.FragmentFragmentShopClassifyListBinding.bind(view, bindingComponent);
            case R.layout.fragment_fragment_shop_coupon:
                return org.obvaren.zgzye.databinding.FragmentFragmentShopCouponBinding.bind(view, bindingComponent);
            case R.layout.fragment_friend_cicle:
                return org.obvaren.zgzye.databinding.FragmentFriendCicleBinding.bind(view, bindingComponent);
            case R.layout.fragment_home1:
                return org.obvaren.zgzye.databinding.FragmentHome1Binding.bind(view, bindingComponent);
            case R.layout.fragment_home2:
                return org.obvaren.zgzye.databinding.FragmentHome2Binding.bind(view, bindingComponent);
            case R.layout.fragment_my_add_bank_card:
                return org.obvaren.zgzye.databinding.FragmentMyAddBankCardBinding.bind(view, bindingComponent);
            case R.layout.fragment_my_connection_one:
                return org.obvaren.zgzye.databinding.FragmentMyConnectionOneBinding.bind(view, bindingComponent);
            case R.layout.fragment_my_connection_two:
                return org.obvaren.zgzye.databinding.FragmentMyConnectionTwoBinding.bind(view, bindingComponent);
            case R.layout.fragment_my_new:
                return org.obvaren.zgzye.databinding.FragmentMyNewBinding.bind(view, bindingComponent);
            case R.layout.fragment_product_manage_new:
                return org.obvaren.zgzye.databinding.FragmentProductManageNewBinding.bind(view, bindingComponent);
            case R.layout.fragment_shop_classify_list_item:
                return org.obvaren.zgzye.databinding.FragmentShopClassifyListItemBinding.bind(view, bindingComponent);
            case R.layout.fragment_shopping_cart:
                return org.obvaren.zgzye.databinding.FragmentShoppingCartBinding.bind(view, bindingComponent);
            case R.layout.hade_add_activity_product:
                return org.obvaren.zgzye.databinding.HadeAddActivityProductBinding.bind(view, bindingComponent);
            case R.layout.head_confirm_order_adress_item:
                return org.obvaren.zgzye.databinding.HeadConfirmOrderAdressItemBinding.bind(view, bindingComponent);
            case R.layout.home_carousel:
                return org.obvaren.zgzye.databinding.HomeCarouselBinding.bind(view, bindingComponent);
            case R.layout.home_listview_footer:
                return org.obvaren.zgzye.databinding.HomeListviewFooterBinding.bind(view, bindingComponent);
            case R.layout.home_listview_head:
                return org.obvaren.zgzye.databinding.HomeListviewHeadBinding.bind(view, bindingComponent);
            // recyclerview_ and recycleview_ are two distinct prefixes in this list. Each class
            // name follows its own layout's spelling, so RecyclerviewTiemLimitHeadBinding and
            // RecycleviewAddProductHeadImgItemItemBinding differ in that prefix as well.
            case R.layout.recyclerview_tiem_limit_head:
                return org.obvaren.zgzye.databinding.RecyclerviewTiemLimitHeadBinding.bind(view, bindingComponent);
            case R.layout.recycleview_add_product_head_img_item_item:
                return org.obvaren.zgzye.databinding.RecycleviewAddProductHeadImgItemItemBinding.bind(view, bindingComponent);
            case R.layout.recycleview_add_product_head_item_item:
                return org.obvaren.zgzye.databinding.RecycleviewAddProductHeadItemItemBinding.bind(view, bindingComponent);
            case R.layout.rv_informations_hade_item:
                // This is the last of the 124 cases. Any id not listed above, including one for a
                // layout that has no binding class, leaves the switch without a match and reaches
                // the null return below.
                return org.obvaren.zgzye.databinding.RvInformationsHadeItemBinding.bind(view, bindingComponent);
        }
        // Reached only when no case matched. This is also where the 0 from getLayoutId ends up, so
        // an unknown or null tag fed through both methods comes out as null here instead of
        // throwing.
        return null;
    }

    /**
     * Maps a layout tag string of the form "layout/" + layout name + "_0" to that layout's
     * resource id. It returns 0 for a null tag or any string not listed, and 0 can be told apart
     * from a real result because Android resource ids are never 0. Every id it can return has a
     * case in getDataBinder, so passing a non-zero result there always selects a binding class.
     */
    int getLayoutId(String tag) {
        // Java throws a NullPointerException when a switch is made on a null String. This guard
        // turns a null tag into the same 0 as an unrecognised one, so a view without a tag
        // produces no exception here.
        if (tag == null) {
            return 0;
        }
        // A String switch checks hashCode and then equals, so matching is exact and
        // case-sensitive, with no trimming or prefix matching. For example,
        // "Layout/activity_login_0" or "layout/activity_login_0 " with a trailing space reaches no
        // case and yields 0.
        switch(tag) {
            // The _0 suffix is part of the string being compared.
            // "layout/activity_add_activity_product" without it, or ending in _1, matches nothing
            // and returns 0.
            case "layout/activity_add_activity_product_0":
                // The value returned is the same constant that getDataBinder's first case compares
                // against. This tag therefore ends up bound through
                // ActivityAddActivityProductBinding.
                return R.layout.activity_add_activity_product;
            case "layout/activity_add_ask_to_buy_0":
                return R.layout.activity_add_ask_to_buy;
            case "layout/activity_add_produ_ctselect_category_0":
                return R.layout.activity_add_produ_ctselect_category;
            case "layout/activity_add_product_0":
                return R.layout.activity_add_product;
            case "layout/activity_apply_company_0":
                return R.layout.activity_apply_company;
            case "layout/activity_apply_submit_0":
                return R.layout.activity_apply_submit;
            case "layout/activity_ask_to_buy_0":
                return R.layout.activity_ask_to_buy;
            case "layout/activity_category_product_0":
                return R.layout.activity_category_product;
            case "layout/activity_circle_message1_0":
                return R.layout.activity_circle_message1;
            case "layout/activity_classify_product_0":
                return R.layout.activity_classify_product;
            case "layout/activity_clear_cache_0":
                return R.layout.activity_clear_cache;
            case "layout/activity_comment_0":
                return R.layout.activity_comment;
            case "layout/activity_company_add_0":
                return R.layout.activity_company_add;
            case "layout/activity_company_introduce_edit_0":
                return R.layout.activity_company_introduce_edit;
            case "layout/activity_company_new_0":
                return R.layout.activity_company_new;
            case "layout/activity_company_photo_0":
                return R.layout.activity_company_photo;
            // The tag must carry the layout name letter for letter as the layout itself is
            // spelled, here activity_company_photo_perview. Any other spelling of the middle part
            // falls through to 0.
            case "layout/activity_company_photo_perview_0":
                return R.layout.activity_company_photo_perview;
            case "layout/activity_confirm_order_0":
                return R.layout.activity_confirm_order;
            case "layout/activity_coupon_manage_0":
                return R.layout.activity_coupon_manage;
            case "layout/activity_coupon_manage_detail_0":
                return R.layout.activity_coupon_manage_detail;
            case "layout/activity_friend_cicle_0":
                return R.layout.activity_friend_cicle;
            case "layout/activity_friend_cicle_history_0":
                return R.layout.activity_friend_cicle_history;
            case "layout/activity_get_coupon_0":
                return R.layout.activity_get_coupon;
            case "layout/activity_history_coupon_0":
                return R.layout.activity_history_coupon;
            case "layout/activity_image_single_show_0":
                return R.layout.activity_image_single_show;
            case "layout/activity_informations_details_0":
                return R.layout.activity_informations_details;
            // This tag and the activity_login case in getDataBinder form one pair. Changing the
            // layout's name means updating both the tag string here and the constant and class
            // name there, or the pair breaks.
            case "layout/activity_login_0":
                return R.layout.activity_login;
            case "layout/activity_logistics_0":
                return R.layout.activity_logistics;
            case "layout/activity_main_home_0":
                return R.layout.activity_main_home;
            case "layout/activity_marketing_0":
                return R.layout.activity_marketing;
            case "layout/activity_my_add_acount_0":
                return R.layout.activity_my_add_acount;
            case "layout/activity_my_bill_0":
                return R.layout.activity_my_bill;
            case "layout/activity_my_collect_0":
                return R.layout.activity_my_collect;
            case "layout/activity_my_commission_0":
                return R.layout.activity_my_commission;
            case "layout/activity_my_connection_0":
                return R.layout.activity_my_connection;
            case "layout/activity_my_coupon_0":
                return R.layout.activity_my_coupon;
            case "layout/activity_my_manage_account_0":
                return R.layout.activity_my_manage_account;
            case "layout/activity_my_message_0":
                return R.layout.activity_my_message;
            case "layout/activity_my_payment_details_0":
                return R.layout.activity_my_payment_details;
            case "layout/activity_my_select_account_0":
                return R.layout.activity_my_select_account;
            case "layout/activity_my_shop_withdrawal_0":
                return R.layout.activity_my_shop_withdrawal;
            case "layout/activity_my_top_up_0":
                return R.layout.activity_my_top_up;
            case "layout/activity_my_withdrawal_0":
                return R.layout.activity_my_withdrawal;
            case "layout/activity_mywallet_0":
                return R.layout.activity_mywallet;
            case "layout/activity_news_message_0":
                return R.layout.activity_news_message;
            case "layout/activity_order_0":
                return R.layout.activity_order;
            case "layout/activity_order_delivery_0":
                return R.layout.activity_order_delivery;
            case "layout/activity_order_details_0":
                return R.layout.activity_order_details;
            case "layout/activity_order_manage_detail_0":
                return R.layout.activity_order_manage_detail;
            case "layout/activity_order_manage_search_0":
                return R.layout.activity_order_manage_search;
            case "layout/activity_order_manager_0":
                return R.layout.activity_order_manager;
            case "layout/activity_overlay_0":
                return R.layout.activity_overlay;
            case "layout/activity_overlay_map_0":
                return R.layout.activity_overlay_map;
            case "layout/activity_overlay_map_background_0":
                return R.layout.activity_overlay_map_background;
            case "layout/activity_person_data_0":
                return R.layout.activity_person_data;
            case "layout/activity_product_0":
                return R.layout.activity_product;
            case "layout/activity_product_attribute_set_0":
                return R.layout.activity_product_attribute_set;
            case "layout/activity_product_comment_0":
                return R.layout.activity_product_comment;
            case "layout/activity_product_detail_0":
                return R.layout.activity_product_detail;
            case "layout/activity_product_details_dialog_0":
                return R.layout.activity_product_details_dialog;
            case "layout/activity_product_manage_0":
                return R.layout.activity_product_manage;
            case "layout/activity_product_manage_comment_reply_0":
                return R.layout.activity_product_manage_comment_reply;
            case "layout/activity_product_manage_group_product_list_0":
                return R.layout.activity_product_manage_group_product_list;
            case "layout/activity_product_manage_group_setting_0":
                return R.layout.activity_product_manage_group_setting;
            case "layout/activity_product_manage_new_0":
                return R.layout.activity_product_manage_new;
            case "layout/activity_select_open_account_0":
                return R.layout.activity_select_open_account;
            case "layout/activity_shop_classify_0":
                return R.layout.activity_shop_classify;
            case "layout/activity_shop_management_0":
                return R.layout.activity_shop_management;
            case "layout/activity_shopping_car_0":
                return R.layout.activity_shopping_car;
            case "layout/activity_site_message_detail_0":
                return R.layout.activity_site_message_detail;
            case "layout/activity_timelimit_0":
                return R.layout.activity_timelimit;
            case "layout/activity_withdrawals_losgs_0":
                return R.layout.activity_withdrawals_losgs;
            // Names that do not start with activity_ use the same format. The tag is "layout/"
            // followed by the plain layout name and "_0", with no extra part for dialogs,
            // fragments or headers.
            case "layout/company_home_head_0":
                return R.layout.company_home_head;
            case "layout/dialog_change_num_0":
                return R.layout.dialog_change_num;
            case "layout/dialog_code_item_0":
                return R.layout.dialog_code_item;
            case "layout/dialog_longclick_delete_0":
                return R.layout.dialog_longclick_delete;
            case "layout/dialog_order_manage_agreerefund_0":
                return R.layout.dialog_order_manage_agreerefund;
            case "layout/dialog_order_manage_changeprice_0":
                return R.layout.dialog_order_manage_changeprice;
            case "layout/dialog_order_manage_closereason_0":
                return R.layout.dialog_order_manage_closereason;
            case "layout/dialog_order_manage_edit_0":
                return R.layout.dialog_order_manage_edit;
            case "layout/dialog_product_add_edit_0":
                return R.layout.dialog_product_add_edit;
            case "layout/dialog_product_add_edit_two_0":
                return R.layout.dialog_product_add_edit_two;
            case "layout/dialog_product_manage_add_group_0":
                return R.layout.dialog_product_manage_add_group;
            case "layout/dialog_product_manage_add_new_group_0":
                return R.layout.dialog_product_manage_add_new_group;
            case "layout/dialog_product_manage_add_product_num_0":
                return R.layout.dialog_product_manage_add_product_num;
            case "layout/dialog_product_manage_show_0":
                return R.layout.dialog_product_manage_show;
            case "layout/dialog_shopping_changetype_0":
                return R.layout.dialog_shopping_changetype;
            case "layout/dialog_tool_0":
                return R.layout.dialog_tool;
            // For a layout name that ends in a digit, the suffix follows the digit directly,
            // giving "layout/fragment1_0". The bare "layout/fragment1" has no case and returns 0.
            case "layout/fragment1_0":
                return R.layout.fragment1;
            case "layout/fragment2_0":
                return R.layout.fragment2;
            case "layout/fragment3_0":
                return R.layout.fragment3;
            case "layout/fragment4_0":
                return R.layout.fragment4;
            case "layout/fragment_add_ali_pay_0":
                return R.layout.fragment_add_ali_pay;
            case "layout/fragment_askto_buy_0":
                return R.layout.fragment_askto_buy;
            case "layout/fragment_company_productlist_0":
                return R.layout.fragment_company_productlist;
            case "layout/fragment_coupon_manage_0":
                return R.layout.fragment_coupon_manage;
            case "layout/fragment_fragment_appoint_coupon_0":
                return R.layout.fragment_fragment_appoint_coupon;
            case "layout/fragment_fragment_company_home_0":
                return R.layout.fragment_fragment_company_home;
            case "layout/fragment_fragment_company_home_view_pager_0":
                return R.layout.fragment_fragment_company_home_view_pager;
            case "layout/fragment_fragment_home_shop_0":
                return R.layout.fragment_fragment_home_shop;
            case "layout/fragment_fragment_information_0":
                return R.layout.fragment_fragment_information;
            case "layout/fragment_fragment_my_0":
                return R.layout.fragment_fragment_my;
            case "layout/fragment_fragment_order_0":
                return R.layout.fragment_fragment_order;
            case "layout/fragment_fragment_shop_classify_list_0":
                return R.layout.fragment_fragment_shop_classify_list;
            case "layout/fragment_fragment_shop_coupon_0":
                return R.layout.fragment_fragment_shop_coupon;
            case "layout/fragment_friend_cicle_0":
                return R.layout.fragment_friend_cicle;
            // fragment_home1 and fragment_home2 are different tags that return different ids. Only
            // the whole string decides the result, so a tag differing in that one digit selects
            // the other layout.
            case "layout/fragment_home1_0":
                return R.layout.fragment_home1;
            case "layout/fragment_home2_0":
                return R.layout.fragment_home2;
            case "layout/fragment_my_add_bank_card_0":
                return R.layout.fragment_my_add_bank_card;
            case "layout/fragment_my_connection_one_0":
                return R.layout.fragment_my_connection_one;
            case "layout/fragment_my_connection_two_0":
                return R.layout.fragment_my_connection_two;
            case "layout/fragment_my_new_0":
                return R.layout.fragment_my_new;
            case "layout/fragment_product_manage_new_0":
                return R.layout.fragment_product_manage_new;
            case "layout/fragment_shop_classify_list_item_0":
                return R.layout.fragment_shop_classify_list_item;
            case "layout/fragment_shopping_cart_0":
                return R.layout.fragment_shopping_cart;
            case "layout/hade_add_activity_product_0":
                return R.layout.hade_add_activity_product;
            case "layout/head_confirm_order_adress_item_0":
                return R.layout.head_confirm_order_adress_item;
            case "layout/home_carousel_0":
                return R.layout.home_carousel;
            case "layout/home_listview_footer_0":
                return R.layout.home_listview_footer;
            case "layout/home_listview_head_0":
                return R.layout.home_listview_head;
            case "layout/recyclerview_tiem_limit_head_0":
                return R.layout.recyclerview_tiem_limit_head;
            case "layout/recycleview_add_product_head_img_item_item_0":
                return R.layout.recycleview_add_product_head_img_item_item;
            case "layout/recycleview_add_product_head_item_item_0":
                return R.layout.recycleview_add_product_head_item_item;
            // This is the last of the 124 tags. If a layout is added to only one of the two
            // switches, the pair goes out of step. A tag listed here with no getDataBinder case
            // would produce a valid id but a null binding, and a getDataBinder case with no tag
            // here would be unreachable from a tag, which returns 0.
            case "layout/rv_informations_hade_item_0":
                return R.layout.rv_informations_hade_item;
        }
        // Reached for any non-null string that matched no case. Traced end to end, the tag
        // "layout/unknown_0" gives 0 here, and getDataBinder(component, view, 0) then returns
        // null.
        return 0;
    }
}
