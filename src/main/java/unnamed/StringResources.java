/*
 * Defines 574 public static final int constants in one final class, each bound to a distinct
 * integer literal between 2131886080 and 2131886664. The class has no methods and no instance
 * state, so other code uses a field only by reading its number, and the names act purely as labels
 * for opaque keys. Values rise strictly in declaration order, and most steps are one, leaving
 * eleven numbers in that span unassigned. Each initializer is a constant expression, so the Java
 * compiler copies the number into any class that reads the field; editing a value here reaches
 * only callers that are recompiled.
 */
package unnamed;

/**
 * Declared final, so it cannot be subclassed. It declares no constructor, so Java supplies an
 * implicit public no-argument one; an instance would carry no state, because all 574 members are
 * static. Each field is a compile-time constant, which lets code use it as a case label in a
 * switch. The values are all distinct, so any set of these fields can appear together as labels of
 * one switch without a duplicate-label compile error.
 */
public final class StringResources {
    /**
     * Lowest value in the class. Every later field holds a larger number than the one declared
     * before it, so the values are strictly ascending and no two are equal. A new field placed
     * between two neighbours whose values differ by one can only get a new number if the later
     * values are renumbered.
     */
    public static final int AdMobAppID = 2131886080;
    public static final int AdMobExpressNativeAdsID = 2131886081;
    public static final int AdMobInterstitialMediationID = 2131886082;
    /**
     * The InterstitialMediation trio holds 2131886082 for the plain name, 2131886083 for NonPersID
     * and 2131886084 for PersID. The numbers follow the character order of the names, and NonPers
     * sorts before Pers because 'N' comes before 'P'.
     */
    public static final int AdMobInterstitialMediationNonPersID = 2131886083;
    public static final int AdMobInterstitialMediationPersID = 2131886084;
    public static final int AdMobMediationID = 2131886085;
    public static final int AdMobMediationNonPersID = 2131886086;
    /**
     * A name that is a prefix of another sorts first. AdMobMediationNonPersID therefore holds
     * 2131886086 and AdMobMediationNonPersIDconf2 the next value, 2131886087. The same holds for
     * the PersID and PersIDconf2 pair at 2131886092 and 2131886093.
     */
    public static final int AdMobMediationNonPersIDconf2 = 2131886087;
    public static final int AdMobMediationOthersID = 2131886088;
    /**
     * No field in the class holds 2131886089, so the step from AdMobMediationOthersID (2131886088)
     * to here is two, not one. Tab10 comes before Tab7 because names are compared character by
     * character and '1' sorts before '7', not by the numbers the names contain. Tab10 gets
     * 2131886090 and Tab7 gets 2131886091. The Tab10/Tab7 pairs further down follow the same
     * order.
     */
    public static final int AdMobMediationOthersTab10ID = 2131886090;
    public static final int AdMobMediationOthersTab7ID = 2131886091;
    public static final int AdMobMediationPersID = 2131886092;
    public static final int AdMobMediationPersIDconf2 = 2131886093;
    public static final int AdMobMediationTab10ID = 2131886094;
    public static final int AdMobMediationTab7ID = 2131886095;
    public static final int AdMobNativeAdsMedium = 2131886096;
    public static final int AdMobNativeAdsNonPersID = 2131886097;
    public static final int AdMobNativeAdsPersID = 2131886098;
    public static final int AdMobNativeAdsSmall = 2131886099;
    public static final int AdMobOneADayMediationID = 2131886100;
    public static final int AdMobOneADayMediationNonPersID = 2131886101;
    public static final int AdMobOneADayMediationPersID = 2131886102;
    /**
     * The four AdMobWithHMS fields take 2131886103 to 2131886106, and each NonPersID sits one
     * below its PersID partner. The fields hold only these numbers; nothing else named by them is
     * stored in this class.
     */
    public static final int AdMobWithHMSInterstitialMediationNonPersID = 2131886103;
    public static final int AdMobWithHMSInterstitialMediationPersID = 2131886104;
    public static final int AdMobWithHMSMediationNonPersID = 2131886105;
    public static final int AdMobWithHMSMediationPersID = 2131886106;
    public static final int AdTargetingKeywords = 2131886107;
    /**
     * Holds just the int 2131886108. Whatever text or setting this name refers to lives outside
     * this class, so reading the field never yields anything but this number.
     */
    public static final int AmplitudeKey = 2131886108;
    public static final int AppStoreName = 2131886109;
    public static final int AppWebPage = 2131886110;
    /**
     * Ordering is case-sensitive. C2D_SENDER_ID (2131886111) comes before C2D_reg_url (2131886112)
     * because the uppercase 'S' has a lower character code than the lowercase 'r'.
     */
    public static final int C2D_SENDER_ID = 2131886111;
    public static final int C2D_reg_url = 2131886112;
    public static final int CloseMessage = 2131886113;
    public static final int DefaultAdsConfig = 2131886114;
    public static final int DialogJumpToName = 2131886115;
    public static final int DisableHWAccel = 2131886116;
    public static final int DisableHWAccelDesc = 2131886117;
    public static final int FeedError = 2131886118;
    /**
     * The six HMS-prefixed fields run consecutively from 2131886119 to 2131886124, pairing
     * NonPersID and PersID for the InterstitialMediation, Mediation and OneADayMediation names.
     * Each NonPersID again sits one below its PersID.
     */
    public static final int HMSInterstitialMediationNonPersID = 2131886119;
    public static final int HMSInterstitialMediationPersID = 2131886120;
    public static final int HMSMediationNonPersID = 2131886121;
    public static final int HMSMediationPersID = 2131886122;
    public static final int HMSOneADayMediationNonPersID = 2131886123;
    public static final int HMSOneADayMediationPersID = 2131886124;
    public static final int MMediaInterstitialID = 2131886125;
    public static final int MMediaInterstitialOneADayID = 2131886126;
    public static final int MMediaPlacementID = 2131886127;
    public static final int MMediaSiteID = 2131886128;
    public static final int MRFeedsDefault = 2131886129;
    public static final int MenuAbout = 2131886130;
    public static final int MenuChangelog = 2131886131;
    /**
     * The four MenuClearFavorite fields use 2131886132 to 2131886135 in the order base,
     * DialogTitle, Message, ToastDone. The history quartet (2131886136 to 2131886139) and
     * read-later quartet (2131886140 to 2131886143) follow the same pattern. That adjacency comes
     * only from the sorted numbering: subtracting one field from another is not a supported way to
     * find a partner, because adding any field in between shifts the later values.
     */
    public static final int MenuClearFavorite = 2131886132;
    public static final int MenuClearFavoriteDialogTitle = 2131886133;
    public static final int MenuClearFavoriteMessage = 2131886134;
    public static final int MenuClearFavoriteToastDone = 2131886135;
    public static final int MenuClearHistory = 2131886136;
    public static final int MenuClearHistoryDialogTitle = 2131886137;
    public static final int MenuClearHistoryMessage = 2131886138;
    public static final int MenuClearHistoryToastDone = 2131886139;
    public static final int MenuClearReadLater = 2131886140;
    public static final int MenuClearReadLaterDialogTitle = 2131886141;
    public static final int MenuClearReadLaterMessage = 2131886142;
    public static final int MenuClearReadLaterToastDone = 2131886143;
    public static final int MenuFeedback = 2131886144;
    /**
     * FontSizeMinus (2131886145) precedes FontSizePlus (2131886146) because 'M' sorts before 'P'.
     * The two differ by exactly one only because no other name falls between them.
     */
    public static final int MenuFontSizeMinus = 2131886145;
    public static final int MenuFontSizePlus = 2131886146;
    public static final int MenuHome = 2131886147;
    public static final int MenuJumpTo = 2131886148;
    public static final int MenuLoadImages = 2131886149;
    public static final int MenuRefresh = 2131886150;
    public static final int MenuSettings = 2131886151;
    public static final int MoPubInterstitialMediationID = 2131886152;
    public static final int MoPubMediationID = 2131886153;
    public static final int MoPubMediationTab10ID = 2131886154;
    public static final int MoPubMediationTab7ID = 2131886155;
    public static final int NexageImpressionGroup = 2131886156;
    /**
     * The No_Articles fields come before NotificationMessageTitle because '_' (code 95) sorts
     * before 't' (code 116). The three No_Articles fields hold 2131886157 to 2131886159, ordered
     * ReadLater, ReadYet, Starred.
     */
    public static final int No_Articles_ReadLater = 2131886157;
    public static final int No_Articles_ReadYet = 2131886158;
    public static final int No_Articles_Starred = 2131886159;
    public static final int NotificationMessageTitle = 2131886160;
    /**
     * Value order follows declaration position here, not name order. LannoRioPubID holds
     * 2131886161, right after NotificationMessageTitle at 2131886160, although an L-initial name
     * would otherwise come before the M names. The four LannoRioPub fields run consecutively up to
     * 2131886164. Code that assumes fields are sorted by name, such as a binary search over the
     * names, does not match this table.
     */
    public static final int LannoRioPubID = 2131886161;
    public static final int LannoRioPubInterstitialID = 2131886162;
    public static final int LannoRioPubTab10ID = 2131886163;
    public static final int LannoRioPubTab7ID = 2131886164;
    public static final int PrefDefault = 2131886165;
    public static final int RateAppLater = 2131886166;
    public static final int RateAppNever = 2131886167;
    public static final int RateAppNow = 2131886168;
    public static final int RateAppText = 2131886169;
    public static final int RateAppTitle = 2131886170;
    public static final int ReadOnSite = 2131886171;
    /**
     * The three RemoteConfigDefault_ fields hold 2131886172 to 2131886174. Two of them share their
     * suffix with AdMobMediationNonPersID and AdMobMediationPersID above, but they are separate
     * constants with different numbers, so passing one where the other is expected selects a
     * different key.
     */
    public static final int RemoteConfigDefault_AdMobMediationNonPersID = 2131886172;
    public static final int RemoteConfigDefault_AdMobMediationPersID = 2131886173;
    public static final int RemoteConfigDefault_urls_blacklist = 2131886174;
    public static final int Restart_app_apply_changes = 2131886175;
    /**
     * The Settings-prefixed block runs from 2131886176 to 2131886205 without a gap. Names ending
     * in Desc always directly follow their base name, for example SettingsAdModel at 2131886176
     * and SettingsAdModelDesc at 2131886177.
     */
    public static final int SettingsAdModel = 2131886176;
    public static final int SettingsAdModelDesc = 2131886177;
    public static final int SettingsAppTheme = 2131886178;
    public static final int SettingsCountry = 2131886179;
    public static final int SettingsEnabledFeeds = 2131886180;
    public static final int SettingsExitConfirm = 2131886181;
    public static final int SettingsExitConfirmDesc = 2131886182;
    public static final int SettingsExternalBrowser = 2131886183;
    public static final int SettingsExternalBrowserDesc = 2131886184;
    public static final int SettingsFeeds = 2131886185;
    public static final int SettingsFeedsDesc = 2131886186;
    public static final int SettingsFontSizeDesc = 2131886187;
    public static final int SettingsFontText = 2131886188;
    public static final int SettingsFullScreen = 2131886189;
    public static final int SettingsFullScreenDesc = 2131886190;
    public static final int SettingsImagesDesc = 2131886191;
    public static final int SettingsImagesNever = 2131886192;
    public static final int SettingsImagesTitle = 2131886193;
    public static final int SettingsImgPosition = 2131886194;
    public static final int SettingsKeepScreenOnConfirm = 2131886195;
    public static final int SettingsKeepScreenOnConfirmDesc = 2131886196;
    public static final int SettingsLanguage = 2131886197;
    public static final int SettingsMaliciousAd = 2131886198;
    public static final int SettingsMaliciousAdDesc = 2131886199;
    public static final int SettingsNotification = 2131886200;
    public static final int SettingsNotificationDesc = 2131886201;
    public static final int SettingsRemoveFeed = 2131886202;
    public static final int SettingsRemoveFeedMessage = 2131886203;
    /**
     * Java identifiers are case-sensitive, so SettingsSettings (2131886204) and the lowercase
     * settings field (2131886613) are unrelated constants. The same holds for ShareNews and share,
     * and for PrefDefault and the lowercase default-prefixed fields.
     */
    public static final int SettingsSettings = 2131886204;
    public static final int SettingsWvFontSizeDesc = 2131886205;
    public static final int ShareNews = 2131886206;
    public static final int Source = 2131886207;
    public static final int ToastZoomToJustifyText = 2131886208;
    public static final int UpdateCheckNo = 2131886209;
    public static final int UpdateCheckText = 2131886210;
    public static final int UpdateCheckTitle = 2131886211;
    public static final int UpdateCheckYes = 2131886212;
    /**
     * From here on every name starts with a lowercase letter. Every field above starts with an
     * uppercase letter and holds a smaller value, which matches character order where 'Z' (90)
     * sorts below 'a' (97). The abc_ block holds 2131886213 to 2131886239.
     */
    public static final int abc_action_bar_home_description = 2131886213;
    public static final int abc_action_bar_up_description = 2131886214;
    public static final int abc_action_menu_overflow_description = 2131886215;
    public static final int abc_action_mode_done = 2131886216;
    public static final int abc_activity_chooser_view_see_all = 2131886217;
    public static final int abc_activitychooserview_choose_application = 2131886218;
    public static final int abc_capital_off = 2131886219;
    public static final int abc_capital_on = 2131886220;
    public static final int abc_menu_alt_shortcut_label = 2131886221;
    public static final int abc_menu_ctrl_shortcut_label = 2131886222;
    public static final int abc_menu_delete_shortcut_label = 2131886223;
    public static final int abc_menu_enter_shortcut_label = 2131886224;
    public static final int abc_menu_function_shortcut_label = 2131886225;
    public static final int abc_menu_meta_shortcut_label = 2131886226;
    public static final int abc_menu_shift_shortcut_label = 2131886227;
    public static final int abc_menu_space_shortcut_label = 2131886228;
    public static final int abc_menu_sym_shortcut_label = 2131886229;
    public static final int abc_prepend_shortcut_label = 2131886230;
    public static final int abc_search_hint = 2131886231;
    public static final int abc_searchview_description_clear = 2131886232;
    public static final int abc_searchview_description_query = 2131886233;
    public static final int abc_searchview_description_search = 2131886234;
    public static final int abc_searchview_description_submit = 2131886235;
    public static final int abc_searchview_description_voice = 2131886236;
    public static final int abc_shareactionprovider_share_with = 2131886237;
    public static final int abc_shareactionprovider_share_with_application = 2131886238;
    public static final int abc_toolbar_collapse_description = 2131886239;
    public static final int accept = 2131886240;
    public static final int ad_logo_text = 2131886241;
    /**
     * The al_exo_ block is 54 consecutive fields with values 2131886242 through 2131886295, so its
     * first and last values differ by 53.
     */
    public static final int al_exo_controls_cc_disabled_description = 2131886242;
    public static final int al_exo_controls_cc_enabled_description = 2131886243;
    public static final int al_exo_controls_custom_playback_speed = 2131886244;
    public static final int al_exo_controls_fastforward_description = 2131886245;
    public static final int al_exo_controls_fullscreen_enter_description = 2131886246;
    public static final int al_exo_controls_fullscreen_exit_description = 2131886247;
    public static final int al_exo_controls_hide = 2131886248;
    public static final int al_exo_controls_next_description = 2131886249;
    public static final int al_exo_controls_overflow_hide_description = 2131886250;
    public static final int al_exo_controls_overflow_show_description = 2131886251;
    public static final int al_exo_controls_pause_description = 2131886252;
    public static final int al_exo_controls_play_description = 2131886253;
    public static final int al_exo_controls_playback_speed = 2131886254;
    public static final int al_exo_controls_playback_speed_normal = 2131886255;
    public static final int al_exo_controls_previous_description = 2131886256;
    public static final int al_exo_controls_repeat_all_description = 2131886257;
    public static final int al_exo_controls_repeat_off_description = 2131886258;
    public static final int al_exo_controls_repeat_one_description = 2131886259;
    public static final int al_exo_controls_rewind_description = 2131886260;
    public static final int al_exo_controls_seek_bar_description = 2131886261;
    public static final int al_exo_controls_settings_description = 2131886262;
    public static final int al_exo_controls_show = 2131886263;
    public static final int al_exo_controls_shuffle_off_description = 2131886264;
    public static final int al_exo_controls_shuffle_on_description = 2131886265;
    public static final int al_exo_controls_stop_description = 2131886266;
    public static final int al_exo_controls_time_placeholder = 2131886267;
    public static final int al_exo_controls_vr_description = 2131886268;
    public static final int al_exo_download_completed = 2131886269;
    public static final int al_exo_download_description = 2131886270;
    public static final int al_exo_download_downloading = 2131886271;
    public static final int al_exo_download_failed = 2131886272;
    public static final int al_exo_download_notification_channel_name = 2131886273;
    public static final int al_exo_download_paused = 2131886274;
    public static final int al_exo_download_paused_for_network = 2131886275;
    public static final int al_exo_download_paused_for_wifi = 2131886276;
    public static final int al_exo_download_removing = 2131886277;
    public static final int al_exo_item_list = 2131886278;
    public static final int al_exo_track_bitrate = 2131886279;
    public static final int al_exo_track_mono = 2131886280;
    public static final int al_exo_track_resolution = 2131886281;
    public static final int al_exo_track_role_alternate = 2131886282;
    public static final int al_exo_track_role_closed_captions = 2131886283;
    public static final int al_exo_track_role_commentary = 2131886284;
    public static final int al_exo_track_role_supplementary = 2131886285;
    public static final int al_exo_track_selection_auto = 2131886286;
    public static final int al_exo_track_selection_none = 2131886287;
    public static final int al_exo_track_selection_title_audio = 2131886288;
    public static final int al_exo_track_selection_title_text = 2131886289;
    public static final int al_exo_track_selection_title_video = 2131886290;
    public static final int al_exo_track_stereo = 2131886291;
    public static final int al_exo_track_surround = 2131886292;
    /**
     * The surround_5_point_1 and surround_7_point_1 names follow plain surround because a shorter
     * prefix sorts first, and '5' sorts before '7'. That gives 2131886292, 2131886293 and
     * 2131886294 in sequence.
     */
    public static final int al_exo_track_surround_5_point_1 = 2131886293;
    public static final int al_exo_track_surround_7_point_1 = 2131886294;
    public static final int al_exo_track_unknown = 2131886295;
    public static final int alert_placeholder_message = 2131886296;
    public static final int alert_placeholder_title = 2131886297;
    public static final int amp_label_copied = 2131886298;
    public static final int amp_label_copy = 2131886299;
    public static final int amp_label_device_id = 2131886300;
    public static final int amp_label_not_avail = 2131886301;
    public static final int amp_label_user_id = 2131886302;
    public static final int amp_label_user_info = 2131886303;
    public static final int androidx_startup = 2131886304;
    public static final int app_name = 2131886305;
    public static final int app_version = 2131886306;
    public static final int appbar_scrolling_view_behavior = 2131886307;
    /**
     * The applovin_ block is 30 consecutive fields, 2131886308 through 2131886337.
     */
    public static final int applovin_agree_message = 2131886308;
    public static final int applovin_continue_button_text = 2131886309;
    public static final int applovin_creative_debugger_disabled_text = 2131886310;
    public static final int applovin_creative_debugger_no_ads_text = 2131886311;
    public static final int applovin_gdpr_advertising_partners_screen_message = 2131886312;
    public static final int applovin_gdpr_advertising_partners_screen_title = 2131886313;
    public static final int applovin_gdpr_analytics_partners_screen_message = 2131886314;
    public static final int applovin_gdpr_analytics_partners_screen_title = 2131886315;
    public static final int applovin_gdpr_are_you_sure_screen_message = 2131886316;
    public static final int applovin_gdpr_are_you_sure_screen_title = 2131886317;
    public static final int applovin_gdpr_back_button_text = 2131886318;
    /**
     * The four learn_more_screen_bullet fields take consecutive values 2131886319 to 2131886322 in
     * numeric suffix order. That order holds only while the suffixes stay single digits, because a
     * bullet_10 would sort between bullet_1 and bullet_2.
     */
    public static final int applovin_gdpr_learn_more_screen_bullet_1 = 2131886319;
    public static final int applovin_gdpr_learn_more_screen_bullet_2 = 2131886320;
    public static final int applovin_gdpr_learn_more_screen_bullet_3 = 2131886321;
    public static final int applovin_gdpr_learn_more_screen_bullet_4 = 2131886322;
    public static final int applovin_gdpr_learn_more_screen_message_1 = 2131886323;
    public static final int applovin_gdpr_learn_more_screen_message_2 = 2131886324;
    public static final int applovin_gdpr_main_screen_analytics_purposes_switch_text = 2131886325;
    public static final int applovin_gdpr_main_screen_learn_more_button_text = 2131886326;
    public static final int applovin_gdpr_main_screen_message = 2131886327;
    public static final int applovin_gdpr_main_screen_personalized_advertising_purposes_switch_text = 2131886328;
    public static final int applovin_gdpr_main_screen_privacy_policy_switch_text = 2131886329;
    public static final int applovin_gdpr_main_screen_title = 2131886330;
    public static final int applovin_gdpr_understand_and_continue_button_text = 2131886331;
    public static final int applovin_learn_more_screen_title = 2131886332;
    public static final int applovin_list_item_image_description = 2131886333;
    public static final int applovin_pp_and_tos_title = 2131886334;
    public static final int applovin_pp_title = 2131886335;
    public static final int applovin_privacy_policy_text = 2131886336;
    public static final int applovin_terms_of_service_text = 2131886337;
    public static final int bottom_sheet_behavior = 2131886338;
    public static final int bottomsheet_action_expand_halfway = 2131886339;
    public static final int btnClose = 2131886340;
    /**
     * No field holds 2131886341, so burl is two above btnClose (2131886340). Code must use the
     * constant by name and not compute it as btnClose plus one.
     */
    public static final int burl = 2131886342;
    public static final int cancel = 2131886343;
    public static final int cancelButton = 2131886344;
    public static final int changelog_full_title = 2131886345;
    public static final int changelog_ok_button = 2131886346;
    public static final int changelog_show_full = 2131886347;
    public static final int changelog_title = 2131886348;
    public static final int character_counter_content_description = 2131886349;
    public static final int character_counter_overflowed_content_description = 2131886350;
    public static final int character_counter_pattern = 2131886351;
    public static final int chip_text = 2131886352;
    public static final int clear_text_end_icon_content_description = 2131886353;
    public static final int com_crashlytics_android_build_id = 2131886354;
    /**
     * The step from com_crashlytics_android_build_id (2131886354) to here skips 2131886355. The
     * common_google_play_services fields then run consecutively to 2131886370.
     */
    public static final int common_google_play_services_enable_button = 2131886356;
    public static final int common_google_play_services_enable_text = 2131886357;
    public static final int common_google_play_services_enable_title = 2131886358;
    public static final int common_google_play_services_install_button = 2131886359;
    public static final int common_google_play_services_install_text = 2131886360;
    public static final int common_google_play_services_install_title = 2131886361;
    public static final int common_google_play_services_notification_channel_name = 2131886362;
    public static final int common_google_play_services_notification_ticker = 2131886363;
    public static final int common_google_play_services_unknown_issue = 2131886364;
    public static final int common_google_play_services_unsupported_text = 2131886365;
    public static final int common_google_play_services_update_button = 2131886366;
    public static final int common_google_play_services_update_text = 2131886367;
    public static final int common_google_play_services_update_title = 2131886368;
    public static final int common_google_play_services_updating_text = 2131886369;
    public static final int common_google_play_services_wear_update_text = 2131886370;
    public static final int common_open_on_phone = 2131886371;
    public static final int common_signin_button_text = 2131886372;
    public static final int common_signin_button_text_long = 2131886373;
    public static final int config_all_apps_market_link = 2131886374;
    public static final int config_app_market_link = 2131886375;
    public static final int copy = 2131886376;
    public static final int copy_toast_msg = 2131886377;
    public static final int deeplink_loading_network_error_snackbar_message = 2131886378;
    public static final int defaultAdModel = 2131886379;
    public static final int defaultAppTheme = 2131886380;
    public static final int defaultFontText = 2131886381;
    public static final int defaultImagePosition = 2131886382;
    /**
     * 2131886383 is unused, so english_app_name is two above defaultImagePosition (2131886382).
     */
    public static final int english_app_name = 2131886384;
    public static final int error = 2131886385;
    public static final int errorActivityNotFoundMessage = 2131886386;
    public static final int errorMessage = 2131886387;
    public static final int error_icon_content_description = 2131886388;
    public static final int exit = 2131886389;
    public static final int exitButton = 2131886390;
    public static final int exitConfirmationToast = 2131886391;
    public static final int expand_button_title = 2131886392;
    public static final int exposed_dropdown_menu_content_description = 2131886393;
    public static final int fab_transformation_scrim_behavior = 2131886394;
    public static final int fab_transformation_sheet_behavior = 2131886395;
    public static final int facebookContentProvider = 2131886396;
    public static final int facebook_app_id = 2131886397;
    public static final int fallback_menu_item_copy_link = 2131886398;
    public static final int fallback_menu_item_open_in_browser = 2131886399;
    public static final int fallback_menu_item_share_link = 2131886400;
    public static final int fcm_fallback_notification_channel_label = 2131886401;
    public static final int feed_most_recent = 2131886402;
    /**
     * The values 2131886403 and 2131886404 are not held by any field, giving a step of three from
     * feed_most_recent (2131886402) to here. The gdpr_ block that starts here is consecutive
     * through 2131886448.
     */
    public static final int gdpr_age_not_confirmed = 2131886405;
    public static final int gdpr_buy_app = 2131886406;
    public static final int gdpr_cheap = 2131886407;
    public static final int gdpr_dialog_agree = 2131886408;
    public static final int gdpr_dialog_back = 2131886409;
    public static final int gdpr_dialog_close = 2131886410;
    public static final int gdpr_dialog_confirm_age = 2131886411;
    public static final int gdpr_dialog_disagree_buy_app = 2131886412;
    public static final int gdpr_dialog_disagree_info = 2131886413;
    public static final int gdpr_dialog_disagree_no_ads = 2131886414;
    public static final int gdpr_dialog_disagree_no_thanks = 2131886415;
    public static final int gdpr_dialog_question = 2131886416;
    public static final int gdpr_dialog_question_ads_info = 2131886417;
    public static final int gdpr_dialog_text1_part1 = 2131886418;
    public static final int gdpr_dialog_text1_part2 = 2131886419;
    /**
     * The plural name sorts before the singular one ("p" before "s"), so gdpr_dialog_text2_plural
     * is 2131886420 and gdpr_dialog_text2_singular is 2131886421.
     */
    public static final int gdpr_dialog_text2_plural = 2131886420;
    public static final int gdpr_dialog_text2_singular = 2131886421;
    public static final int gdpr_dialog_text3 = 2131886422;
    public static final int gdpr_dialog_text_explicit_non_personalised_info1 = 2131886423;
    public static final int gdpr_dialog_text_info1 = 2131886424;
    public static final int gdpr_dialog_text_info3 = 2131886425;
    public static final int gdpr_dialog_text_info3_privacy_policy_part = 2131886426;
    public static final int gdpr_dialog_title = 2131886427;
    public static final int gdpr_free = 2131886428;
    /**
     * The gdpr_googles_check fields occupy 2131886429 to 2131886433. They are ordinary int
     * constants like the rest, not the request address or JSON field names themselves.
     */
    public static final int gdpr_googles_check_is_eaa_request_url = 2131886429;
    public static final int gdpr_googles_check_json_field_companies = 2131886430;
    public static final int gdpr_googles_check_json_field_company_name = 2131886431;
    public static final int gdpr_googles_check_json_field_is_request_in_eea_or_unknown = 2131886432;
    public static final int gdpr_googles_check_json_field_policy_url = 2131886433;
    public static final int gdpr_last_list_seperator = 2131886434;
    public static final int gdpr_list_seperator = 2131886435;
    /**
     * The five gdpr_preference fields run from 2131886436 to 2131886440, base name first, then the
     * suffixed names in character order.
     */
    public static final int gdpr_preference = 2131886436;
    public static final int gdpr_preference_app_version = 2131886437;
    public static final int gdpr_preference_date = 2131886438;
    public static final int gdpr_preference_file = 2131886439;
    public static final int gdpr_preference_is_in_eea_or_unknown = 2131886440;
    public static final int gdpr_show_me_partners = 2131886441;
    public static final int gdpr_type_ads = 2131886442;
    public static final int gdpr_type_analytics = 2131886443;
    public static final int gdpr_type_authorization = 2131886444;
    public static final int gdpr_type_cloud_database = 2131886445;
    public static final int gdpr_type_crash = 2131886446;
    public static final int gdpr_type_notifications = 2131886447;
    public static final int gdpr_withdraw_consent = 2131886448;
    /**
     * The largest gap in the class: 2131886449 through 2131886452 are unassigned, so this value is
     * five above gdpr_withdraw_consent (2131886448).
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131886453;
    public static final int i18n_county_label = 2131886454;
    public static final int icon_content_description = 2131886455;
    public static final int instant_apps_tos_title = 2131886456;
    public static final int item_news_action_read = 2131886457;
    public static final int item_news_action_read_later = 2131886458;
    public static final int item_news_action_share = 2131886459;
    public static final int item_news_action_star = 2131886460;
    public static final int item_view_role_description = 2131886461;
    public static final int label = 2131886462;
    /**
     * m3_ names sort before mail_ because '3' (51) has a lower code than 'a' (97). The m3_ block
     * holds 2131886463 to 2131886477.
     */
    public static final int m3_ref_typeface_brand_medium = 2131886463;
    public static final int m3_ref_typeface_brand_regular = 2131886464;
    public static final int m3_ref_typeface_plain_medium = 2131886465;
    public static final int m3_ref_typeface_plain_regular = 2131886466;
    public static final int m3_sys_motion_easing_emphasized = 2131886467;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131886468;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131886469;
    public static final int m3_sys_motion_easing_emphasized_path_data = 2131886470;
    public static final int m3_sys_motion_easing_legacy = 2131886471;
    public static final int m3_sys_motion_easing_legacy_accelerate = 2131886472;
    public static final int m3_sys_motion_easing_legacy_decelerate = 2131886473;
    public static final int m3_sys_motion_easing_linear = 2131886474;
    public static final int m3_sys_motion_easing_standard = 2131886475;
    public static final int m3_sys_motion_easing_standard_accelerate = 2131886476;
    public static final int m3_sys_motion_easing_standard_decelerate = 2131886477;
    public static final int mail_sender_list_title = 2131886478;
    public static final int material_clock_display_divider = 2131886479;
    public static final int material_clock_toggle_content_description = 2131886480;
    public static final int material_hour_selection = 2131886481;
    public static final int material_hour_suffix = 2131886482;
    public static final int material_minute_selection = 2131886483;
    public static final int material_minute_suffix = 2131886484;
    /**
     * The five material_motion_easing fields (2131886485 to 2131886489) are separate constants
     * from the m3_sys_motion_easing fields above with similar suffixes. Swapping one for the other
     * changes the key even when the suffix matches.
     */
    public static final int material_motion_easing_accelerated = 2131886485;
    public static final int material_motion_easing_decelerated = 2131886486;
    public static final int material_motion_easing_emphasized = 2131886487;
    public static final int material_motion_easing_linear = 2131886488;
    public static final int material_motion_easing_standard = 2131886489;
    public static final int material_slider_range_end = 2131886490;
    public static final int material_slider_range_start = 2131886491;
    public static final int material_timepicker_am = 2131886492;
    public static final int material_timepicker_clock_mode_description = 2131886493;
    public static final int material_timepicker_hour = 2131886494;
    public static final int material_timepicker_minute = 2131886495;
    public static final int material_timepicker_pm = 2131886496;
    public static final int material_timepicker_select_time = 2131886497;
    public static final int material_timepicker_text_input_mode_description = 2131886498;
    public static final int mostRecentTabTroubleDialogReactivateButton = 2131886499;
    public static final int mostRecentTabTroubleDialogText = 2131886500;
    public static final int mostRecentTabTroubleDialogTitle = 2131886501;
    /**
     * The mtrl_ block is consecutive from 2131886502 to 2131886537 and mixes badge, chip,
     * date-picker and time-picker names in plain character order.
     */
    public static final int mtrl_badge_numberless_content_description = 2131886502;
    public static final int mtrl_chip_close_icon_content_description = 2131886503;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131886504;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131886505;
    public static final int mtrl_picker_a11y_next_month = 2131886506;
    public static final int mtrl_picker_a11y_prev_month = 2131886507;
    public static final int mtrl_picker_announce_current_selection = 2131886508;
    public static final int mtrl_picker_cancel = 2131886509;
    public static final int mtrl_picker_confirm = 2131886510;
    public static final int mtrl_picker_date_header_selected = 2131886511;
    public static final int mtrl_picker_date_header_title = 2131886512;
    public static final int mtrl_picker_date_header_unselected = 2131886513;
    public static final int mtrl_picker_day_of_week_column_header = 2131886514;
    public static final int mtrl_picker_invalid_format = 2131886515;
    public static final int mtrl_picker_invalid_format_example = 2131886516;
    public static final int mtrl_picker_invalid_format_use = 2131886517;
    public static final int mtrl_picker_invalid_range = 2131886518;
    public static final int mtrl_picker_navigate_to_year_description = 2131886519;
    public static final int mtrl_picker_out_of_range = 2131886520;
    public static final int mtrl_picker_range_header_only_end_selected = 2131886521;
    public static final int mtrl_picker_range_header_only_start_selected = 2131886522;
    public static final int mtrl_picker_range_header_selected = 2131886523;
    public static final int mtrl_picker_range_header_title = 2131886524;
    public static final int mtrl_picker_range_header_unselected = 2131886525;
    public static final int mtrl_picker_save = 2131886526;
    public static final int mtrl_picker_text_input_date_hint = 2131886527;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131886528;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131886529;
    public static final int mtrl_picker_text_input_day_abbr = 2131886530;
    public static final int mtrl_picker_text_input_month_abbr = 2131886531;
    public static final int mtrl_picker_text_input_year_abbr = 2131886532;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886533;
    public static final int mtrl_picker_toggle_to_day_selection = 2131886534;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131886535;
    public static final int mtrl_picker_toggle_to_year_selection = 2131886536;
    public static final int mtrl_timepicker_confirm = 2131886537;
    public static final int native_body = 2131886538;
    public static final int native_headline = 2131886539;
    public static final int native_media_view = 2131886540;
    public static final int navigation_app_website = 2131886541;
    public static final int navigation_history = 2131886542;
    public static final int navigation_latest_news = 2131886543;
    public static final int navigation_read_later = 2131886544;
    public static final int navigation_starred = 2131886545;
    public static final int network_error = 2131886546;
    public static final int network_retry = 2131886547;
    /**
     * The no group shows shortest-first, then character order: no (2131886548),
     * noActiveFeedsError, noConnection, and then no_email_app (2131886551), since 'A' (65) and 'C'
     * (67) sort before '_' (95).
     */
    public static final int no = 2131886548;
    public static final int noActiveFeedsError = 2131886549;
    public static final int noConnection = 2131886550;
    public static final int no_email_app = 2131886551;
    public static final int no_results = 2131886552;
    public static final int no_thanks = 2131886553;
    public static final int not_set = 2131886554;
    public static final int notification_channel_description = 2131886555;
    public static final int notification_channel_name = 2131886556;
    public static final int offline_notification_text = 2131886557;
    public static final int offline_notification_title = 2131886558;
    public static final int offline_opt_in_confirm = 2131886559;
    public static final int offline_opt_in_confirmation = 2131886560;
    public static final int offline_opt_in_decline = 2131886561;
    public static final int offline_opt_in_message = 2131886562;
    public static final int offline_opt_in_title = 2131886563;
    /**
     * ok (2131886564) and okButton (2131886565) are distinct keys. The same goes for cancel and
     * cancelButton (2131886343 and 2131886344) and for exit and exitButton (2131886389 and
     * 2131886390).
     */
    public static final int ok = 2131886564;
    public static final int okButton = 2131886565;
    public static final int one_audience_app_key = 2131886566;
    public static final int password_toggle_content_description = 2131886567;
    public static final int path_password_eye = 2131886568;
    public static final int path_password_eye_mask_strike_through = 2131886569;
    public static final int path_password_eye_mask_visible = 2131886570;
    public static final int path_password_strike_through = 2131886571;
    public static final int permission_bucket_location_title = 2131886572;
    public static final int pnuts_ngine_ver = 2131886573;
    public static final int pref_app_color_theme_default_value = 2131886574;
    public static final int pref_category_appearance = 2131886575;
    public static final int pref_category_article_frame = 2131886576;
    public static final int pref_category_general_settings = 2131886577;
    public static final int pref_contact_us = 2131886578;
    public static final int pref_notification_texts_default_value = 2131886579;
    public static final int pref_prefer_amp_if_avail_summ = 2131886580;
    public static final int pref_prefer_amp_if_avail_title = 2131886581;
    public static final int pref_privacy_settings = 2131886582;
    public static final int pref_title_notifications = 2131886583;
    public static final int pref_website = 2131886584;
    public static final int preference_copied = 2131886585;
    public static final int preferences_license_title = 2131886586;
    public static final int privacyURL = 2131886587;
    public static final int privacy_policy = 2131886588;
    /**
     * 2131886589 is unassigned, so this sits two above privacy_policy (2131886588). Each of the
     * three promote_other_app indices has four fields in the order countries, languages,
     * package_name, title. Index 1 uses 2131886590 to 2131886593, index 2 starts at 2131886594,
     * and index 3 ends at 2131886601.
     */
    public static final int promote_other_app_1_countries = 2131886590;
    public static final int promote_other_app_1_languages = 2131886591;
    public static final int promote_other_app_1_package_name = 2131886592;
    public static final int promote_other_app_1_title = 2131886593;
    public static final int promote_other_app_2_countries = 2131886594;
    public static final int promote_other_app_2_languages = 2131886595;
    public static final int promote_other_app_2_package_name = 2131886596;
    public static final int promote_other_app_2_title = 2131886597;
    public static final int promote_other_app_3_countries = 2131886598;
    public static final int promote_other_app_3_languages = 2131886599;
    public static final int promote_other_app_3_package_name = 2131886600;
    public static final int promote_other_app_3_title = 2131886601;
    public static final int read = 2131886602;
    public static final int read_more = 2131886603;
    public static final int review_feedback_posted = 2131886604;
    /**
     * s1 through s7 hold the consecutive values 2131886605 to 2131886611, in numeric suffix order.
     */
    public static final int s1 = 2131886605;
    public static final int s2 = 2131886606;
    public static final int s3 = 2131886607;
    public static final int s4 = 2131886608;
    public static final int s5 = 2131886609;
    public static final int s6 = 2131886610;
    public static final int s7 = 2131886611;
    public static final int search_menu_title = 2131886612;
    public static final int settings = 2131886613;
    public static final int settings_about_header = 2131886614;
    public static final int settings_add_feeds = 2131886615;
    public static final int settings_all_elements = 2131886616;
    public static final int settings_automatic = 2131886617;
    public static final int settings_category_cache_cookies = 2131886618;
    public static final int settings_change_feed_order = 2131886619;
    public static final int settings_clear_cache_dialog_done = 2131886620;
    public static final int settings_clear_cache_dialog_message = 2131886621;
    public static final int settings_clear_cache_dialog_title = 2131886622;
    public static final int settings_clear_cache_entry_title = 2131886623;
    public static final int settings_clear_cache_perform_entry_summary = 2131886624;
    public static final int settings_clear_cache_perform_entry_title = 2131886625;
    public static final int settings_dark_mode = 2131886626;
    public static final int settings_general_section_header = 2131886627;
    public static final int settings_most_recent_enable_summary = 2131886628;
    public static final int settings_most_recent_enable_title = 2131886629;
    public static final int settings_most_recent_feeds_title = 2131886630;
    public static final int settings_notifications_section_header = 2131886631;
    public static final int settings_notifications_section_summary = 2131886632;
    /**
     * The settings_reset_feeds fields run from 2131886633 to 2131886642. The done and no_lang
     * variants sort directly after settings_reset_feeds_message because it is their common prefix.
     */
    public static final int settings_reset_feeds_message = 2131886633;
    public static final int settings_reset_feeds_message_done = 2131886634;
    public static final int settings_reset_feeds_message_done_no_lang = 2131886635;
    public static final int settings_reset_feeds_no_lang = 2131886636;
    public static final int settings_reset_feeds_no_lang_title = 2131886637;
    public static final int settings_reset_feeds_to_country = 2131886638;
    public static final int settings_reset_feeds_to_country_message = 2131886639;
    public static final int settings_reset_feeds_to_country_title = 2131886640;
    public static final int settings_reset_feeds_to_lang = 2131886641;
    public static final int settings_reset_feeds_to_lang_title = 2131886642;
    public static final int setup_wizard_back_button_label = 2131886643;
    public static final int setup_wizard_next_button_label = 2131886644;
    public static final int share = 2131886645;
    public static final int shareMessage = 2131886646;
    public static final int share_dialog_title = 2131886647;
    public static final int share_subject = 2131886648;
    /**
     * Each snack_message field is followed by its _error twin, one higher. For example,
     * marked_read_later is 2131886649 and marked_read_later_error is 2131886650. The four pairs
     * fill 2131886649 to 2131886656.
     */
    public static final int snack_message_marked_read_later = 2131886649;
    public static final int snack_message_marked_read_later_error = 2131886650;
    public static final int snack_message_removed_favorite = 2131886651;
    public static final int snack_message_removed_favorite_error = 2131886652;
    public static final int snack_message_saved_favorite = 2131886653;
    public static final int snack_message_saved_favorite_error = 2131886654;
    public static final int snack_message_unmarked_read_later = 2131886655;
    public static final int snack_message_unmarked_read_later_error = 2131886656;
    public static final int status_bar_notification_info_overflow = 2131886657;
    public static final int summary_collapsed_preference_list = 2131886658;
    public static final int title_activity_country_select = 2131886659;
    public static final int toast_drag_icon_to_change_order = 2131886660;
    public static final int use_wifi_checkbox = 2131886661;
    /**
     * v7_preference_off (2131886662) sorts before v7_preference_on (2131886663) because 'f' sorts
     * before 'n' at the first differing character.
     */
    public static final int v7_preference_off = 2131886662;
    public static final int v7_preference_on = 2131886663;
    /**
     * Highest value in the class. The 574 fields span 585 numbers, 2131886080 to 2131886664, with
     * 11 left unused. Every value is positive and none is 0, the default of an unassigned int. The
     * maximum is 15596983 below Integer.MAX_VALUE (2147483647), so adding a field at the next
     * value does not overflow.
     */
    public static final int yes = 2131886664;
}
