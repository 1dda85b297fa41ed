/*
 * Defines a flat table of named int identifiers, one public static final field per id, with no
 * methods and no instance state. The values rise by one from 2131296256 to 2131296711, and the
 * fields are listed in the order their names sort by character code, so a field's place in the
 * listing fixes its value. Most fields are given their value inline. The rest are blank finals
 * that the static initializer at the end fills in once, when the class is first initialized.
 */
package app.databinding;

/**
 * Declared final so it cannot be subclassed. With no constructor written, it gets the implicit
 * public one, but it holds no instance fields or methods, so callers only read its static fields.
 */
public final class ViewIds {
  /**
   * First value of the sequence. Each following field is one greater, so a field's value is
   * 2131296256 plus its zero-based position in the listing. For example, SHIFT is the sixth field,
   * so its value is 2131296256 + 5 = 2131296261.
   */
  public static final int ALT = 2131296256;
  
  /**
   * Fields initialized inline like this are compile-time constants. They may appear as switch case
   * labels, and they are embedded into the code of classes that read them, so changing one here
   * reaches those classes only when they are compiled again.
   */
  public static final int CTRL = 2131296257;
  
  public static final int FUNCTION = 2131296258;
  
  public static final int META = 2131296259;
  
  public static final int NO_DEBUG = 2131296260;
  
  public static final int SHIFT = 2131296261;
  
  public static final int SHOW_ALL = 2131296262;
  
  public static final int SHOW_PATH = 2131296263;
  
  public static final int SHOW_PROGRESS = 2131296264;
  
  public static final int SYM = 2131296265;
  
  /**
   * Uppercase names come first because ordering is by character code, where 'Z' sorts before 'a'.
   * So accelerate is the first lowercase name and takes the value right after SYM, 2131296265 + 1
   * = 2131296266.
   */
  public static final int accelerate = 2131296266;
  
  public static final int accessibility_action_clickable_span = 2131296267;
  
  /**
   * The numbered actions follow string order, not numeric order: _1 is followed by _10 through
   * _19, and only then by _2. An action's id therefore cannot be found by adding its number to
   * this field; each one has to be referenced by name.
   */
  public static final int accessibility_custom_action_0 = 2131296268;
  
  public static final int accessibility_custom_action_1 = 2131296269;
  
  public static final int accessibility_custom_action_10 = 2131296270;
  
  public static final int accessibility_custom_action_11 = 2131296271;
  
  public static final int accessibility_custom_action_12 = 2131296272;
  
  public static final int accessibility_custom_action_13 = 2131296273;
  
  public static final int accessibility_custom_action_14 = 2131296274;
  
  public static final int accessibility_custom_action_15 = 2131296275;
  
  public static final int accessibility_custom_action_16 = 2131296276;
  
  public static final int accessibility_custom_action_17 = 2131296277;
  
  public static final int accessibility_custom_action_18 = 2131296278;
  
  public static final int accessibility_custom_action_19 = 2131296279;
  
  /**
   * Twelfth in the numbered group, after _0, _1 and the ten names _10 to _19, giving 2131296268 +
   * 12 = 2131296280 rather than _0 + 2.
   */
  public static final int accessibility_custom_action_2 = 2131296280;
  
  public static final int accessibility_custom_action_20 = 2131296281;
  
  public static final int accessibility_custom_action_21 = 2131296282;
  
  public static final int accessibility_custom_action_22 = 2131296283;
  
  public static final int accessibility_custom_action_23 = 2131296284;
  
  public static final int accessibility_custom_action_24 = 2131296285;
  
  public static final int accessibility_custom_action_25 = 2131296286;
  
  public static final int accessibility_custom_action_26 = 2131296287;
  
  public static final int accessibility_custom_action_27 = 2131296288;
  
  public static final int accessibility_custom_action_28 = 2131296289;
  
  public static final int accessibility_custom_action_29 = 2131296290;
  
  /**
   * Comes after _20 through _29, so it sits 23 places after _0: 2131296268 + 23 = 2131296291.
   */
  public static final int accessibility_custom_action_3 = 2131296291;
  
  public static final int accessibility_custom_action_30 = 2131296292;
  
  public static final int accessibility_custom_action_31 = 2131296293;
  
  public static final int accessibility_custom_action_4 = 2131296294;
  
  public static final int accessibility_custom_action_5 = 2131296295;
  
  public static final int accessibility_custom_action_6 = 2131296296;
  
  public static final int accessibility_custom_action_7 = 2131296297;
  
  public static final int accessibility_custom_action_8 = 2131296298;
  
  public static final int accessibility_custom_action_9 = 2131296299;
  
  /**
   * Digits sort before uppercase letters, which sort before underscore, so the order is action0,
   * then actionBtn, then action_bar, with values 2131296300, 2131296301 and 2131296302.
   */
  public static final int action0 = 2131296300;
  
  /**
   * A blank final with no initializer here. The static block gives it 2131296301, which keeps its
   * slot in the sequence. Since it is not a constant expression, it cannot be a switch case label,
   * and classes that use it read the value at run time instead of embedding the number.
   */
  public static final int actionBtn;
  
  public static final int action_bar = 2131296302;
  
  public static final int action_bar_activity_content = 2131296303;
  
  public static final int action_bar_container = 2131296304;
  
  public static final int action_bar_root = 2131296305;
  
  public static final int action_bar_spinner = 2131296306;
  
  public static final int action_bar_subtitle = 2131296307;
  
  public static final int action_bar_title = 2131296308;
  
  public static final int action_container = 2131296309;
  
  public static final int action_context_bar = 2131296310;
  
  public static final int action_divider = 2131296311;
  
  public static final int action_image = 2131296312;
  
  public static final int action_menu_divider = 2131296313;
  
  public static final int action_menu_presenter = 2131296314;
  
  public static final int action_mode_bar = 2131296315;
  
  public static final int action_mode_bar_stub = 2131296316;
  
  public static final int action_mode_close_button = 2131296317;
  
  public static final int action_text = 2131296318;
  
  public static final int actions = 2131296319;
  
  public static final int activity_chooser_view_content = 2131296320;
  
  public static final int add = 2131296321;
  
  public static final int adjust_height = 2131296322;
  
  public static final int adjust_width = 2131296323;
  
  public static final int alertTitle = 2131296324;
  
  public static final int aligned = 2131296325;
  
  public static final int all = 2131296326;
  
  public static final int always = 2131296327;
  
  public static final int animateToEnd = 2131296328;
  
  public static final int animateToStart = 2131296329;
  
  public static final int anticipate = 2131296330;
  
  public static final int area = 2131296331;
  
  public static final int asConfigured = 2131296332;
  
  public static final int ascending = 2131296333;
  
  public static final int async = 2131296334;
  
  /**
   * Another blank final. The class only compiles if the static block assigns it exactly once, so
   * dropping its assignment there, or adding a second one, breaks the build.
   */
  public static final int author_txt;
  
  public static final int auto = 2131296336;
  
  public static final int autoComplete = 2131296337;
  
  public static final int autoCompleteToEnd = 2131296338;
  
  public static final int autoCompleteToStart = 2131296339;
  
  /**
   * Blank finals are mixed in among the inline constants rather than grouped. The listing stays in
   * pure name order whatever the initialization style, so back still gets 2131296340, between
   * autoCompleteToStart and banner.
   */
  public static final int back;
  
  public static final int banner;
  
  public static final int barrier = 2131296342;
  
  public static final int baseline = 2131296343;
  
  public static final int beginning = 2131296344;
  
  public static final int bigWallpaper;
  
  public static final int blocking = 2131296346;
  
  public static final int bodyText;
  
  public static final int bottom = 2131296348;
  
  public static final int bounce = 2131296349;
  
  public static final int browser_actions_header_text = 2131296350;
  
  public static final int browser_actions_menu_item_icon = 2131296351;
  
  public static final int browser_actions_menu_item_text = 2131296352;
  
  public static final int browser_actions_menu_items = 2131296353;
  
  public static final int browser_actions_menu_view = 2131296354;
  
  public static final int buttonPanel = 2131296355;
  
  public static final int cancel_action = 2131296356;
  
  public static final int cats;
  
  public static final int center = 2131296358;
  
  public static final int center_horizontal = 2131296359;
  
  public static final int center_vertical = 2131296360;
  
  public static final int chain = 2131296361;
  
  public static final int chains = 2131296362;
  
  public static final int checkbox = 2131296363;
  
  public static final int checked = 2131296364;
  
  public static final int chronometer = 2131296365;
  
  public static final int clamp = 2131296366;
  
  public static final int clip_horizontal = 2131296367;
  
  public static final int clip_vertical = 2131296368;
  
  public static final int collapseActionView = 2131296369;
  
  public static final int constrater = 2131296370;
  
  public static final int container = 2131296371;
  
  public static final int container_frame = 2131296372;
  
  public static final int content = 2131296373;
  
  public static final int contentPanel = 2131296374;
  
  public static final int coordinator = 2131296375;
  
  public static final int copyright = 2131296376;
  
  public static final int copyright_box;
  
  public static final int cos = 2131296378;
  
  public static final int cover = 2131296379;
  
  public static final int cta;
  
  public static final int custom = 2131296381;
  
  public static final int customPanel = 2131296382;
  
  public static final int dark = 2131296383;
  
  public static final int dataBinding = 2131296384;
  
  public static final int decelerate = 2131296385;
  
  public static final int decelerateAndComplete = 2131296386;
  
  public static final int decor_content_parent = 2131296387;
  
  public static final int default_activity_button = 2131296388;
  
  public static final int delete;
  
  public static final int deltaRelative = 2131296390;
  
  public static final int desc;
  
  public static final int descending = 2131296392;
  
  public static final int design_bottom_sheet = 2131296393;
  
  public static final int design_menu_item_action_area = 2131296394;
  
  public static final int design_menu_item_action_area_stub = 2131296395;
  
  public static final int design_menu_item_text = 2131296396;
  
  public static final int design_navigation_view = 2131296397;
  
  public static final int dialog_button = 2131296398;
  
  public static final int dimensions = 2131296399;
  
  public static final int direct = 2131296400;
  
  public static final int disableHome = 2131296401;
  
  public static final int dontshow;
  
  public static final int downloadWallpaper;
  
  public static final int dragDown = 2131296404;
  
  public static final int dragLeft = 2131296405;
  
  public static final int dragRight = 2131296406;
  
  public static final int dragUp = 2131296407;
  
  public static final int drawer;
  
  public static final int easeIn = 2131296409;
  
  public static final int easeInOut = 2131296410;
  
  public static final int easeOut = 2131296411;
  
  public static final int edit_query = 2131296412;
  
  public static final int email;
  
  public static final int end = 2131296414;
  
  public static final int endClick = 2131296415;
  
  public static final int end_padder = 2131296416;
  
  public static final int enterAlways = 2131296417;
  
  public static final int enterAlwaysCollapsed = 2131296418;
  
  public static final int exitUntilCollapsed = 2131296419;
  
  public static final int expand_activities_button = 2131296420;
  
  public static final int expanded;
  
  public static final int expanded_menu = 2131296422;
  
  public static final int eye = 2131296423;
  
  public static final int fave;
  
  public static final int fill = 2131296425;
  
  public static final int fill_horizontal = 2131296426;
  
  public static final int fill_vertical = 2131296427;
  
  public static final int filled = 2131296428;
  
  public static final int fixed = 2131296429;
  
  public static final int flip = 2131296430;
  
  public static final int forever = 2131296431;
  
  public static final int gallery;
  
  /**
   * Underscore sorts after capital letters but before lowercase ones. That gives the order
   * gemCount, gemIcon, gemWallpaper, gem_txt, gems, numbered 2131296433 through 2131296437.
   */
  public static final int gemCount = 2131296433;
  
  public static final int gemIcon = 2131296434;
  
  public static final int gemWallpaper;
  
  public static final int gem_txt = 2131296436;
  
  public static final int gems = 2131296437;
  
  public static final int ghost_view = 2131296438;
  
  public static final int glide_custom_view_target_tag = 2131296439;
  
  public static final int gone = 2131296440;
  
  public static final int google;
  
  public static final int graph = 2131296442;
  
  public static final int graph_wrap = 2131296443;
  
  public static final int group_divider = 2131296444;
  
  public static final int groups = 2131296445;
  
  public static final int home = 2131296446;
  
  public static final int homeAsUp = 2131296447;
  
  public static final int horizontal = 2131296448;
  
  public static final int icon = 2131296449;
  
  public static final int icon_cat = 2131296450;
  
  public static final int icon_group = 2131296451;
  
  public static final int icon_hot = 2131296452;
  
  public static final int icon_live = 2131296453;
  
  public static final int icon_new = 2131296454;
  
  public static final int icon_only = 2131296455;
  
  public static final int icon_search;
  
  public static final int ifRoom = 2131296457;
  
  public static final int ignore = 2131296458;
  
  public static final int image = 2131296459;
  
  public static final int imageLayout;
  
  public static final int img_gem = 2131296461;
  
  public static final int img_unlimited = 2131296462;
  
  public static final int img_video = 2131296463;
  
  public static final int info = 2131296464;
  
  public static final int inputSearch;
  
  public static final int invisible = 2131296466;
  
  public static final int italic = 2131296467;
  
  public static final int item_touch_helper_previous_elevation = 2131296468;
  
  public static final int jumpToEnd = 2131296469;
  
  public static final int jumpToStart = 2131296470;
  
  public static final int labeled = 2131296471;
  
  public static final int largeLabel = 2131296472;
  
  public static final int layout = 2131296473;
  
  public static final int left = 2131296474;
  
  public static final int light = 2131296475;
  
  public static final int lin_mores;
  
  /**
   * Numeric suffixes do not map to value offsets: line3 is 2131296478, only one above line1.
   */
  public static final int line1 = 2131296477;
  
  public static final int line3 = 2131296478;
  
  public static final int linear = 2131296479;
  
  public static final int listMode = 2131296480;
  
  public static final int list_item = 2131296481;
  
  /**
   * live and livee are separate ids one apart (2131296482 and 2131296483). Both are blank finals,
   * and because the names differ only by a trailing letter, using one in place of the other still
   * compiles and silently refers to a different id.
   */
  public static final int live;
  
  public static final int livee;
  
  public static final int loading;
  
  public static final int logo;
  
  public static final int logout;
  
  public static final int masked = 2131296487;
  
  public static final int masure = 2131296488;
  
  public static final int media_actions = 2131296489;
  
  public static final int menu;
  
  public static final int message = 2131296491;
  
  public static final int middle = 2131296492;
  
  public static final int mini = 2131296493;
  
  public static final int mirror = 2131296494;
  
  public static final int more;
  
  public static final int motion_root;
  
  public static final int mtrl_child_content_container = 2131296497;
  
  public static final int mtrl_internal_children_alpha_tag = 2131296498;
  
  public static final int multiply = 2131296499;
  
  /**
   * The nav_item_ ids run in a contiguous block, 2131296500 through 2131296507. The block is
   * ordered by the text after the prefix, not by any menu position.
   */
  public static final int nav_item_about = 2131296500;
  
  public static final int nav_item_clear = 2131296501;
  
  public static final int nav_item_daily = 2131296502;
  
  public static final int nav_item_download = 2131296503;
  
  public static final int nav_item_fav = 2131296504;
  
  public static final int nav_item_playlist = 2131296505;
  
  public static final int nav_item_policy = 2131296506;
  
  public static final int nav_item_share = 2131296507;
  
  public static final int nav_menu;
  
  /**
   * navc and navcc are inline constants, while nav_menu just before them is a blank final. They
   * sort after every nav_ name because 'c' sorts after '_'.
   */
  public static final int navc = 2131296509;
  
  public static final int navcc = 2131296510;
  
  public static final int navigation = 2131296511;
  
  public static final int navigation_header_container = 2131296512;
  
  public static final int never = 2131296513;
  
  public static final int none = 2131296514;
  
  public static final int normal = 2131296515;
  
  public static final int notification_background = 2131296516;
  
  public static final int notification_main_column = 2131296517;
  
  public static final int notification_main_column_container = 2131296518;
  
  public static final int np__numberpicker_input = 2131296519;
  
  public static final int off = 2131296520;
  
  public static final int offensive = 2131296521;
  
  public static final int on = 2131296522;
  
  public static final int onAttachStateChangeListener = 2131296523;
  
  public static final int onDateChanged = 2131296524;
  
  public static final int open;
  
  public static final int outline = 2131296526;
  
  public static final int overlay = 2131296527;
  
  public static final int packed = 2131296528;
  
  public static final int pager;
  
  public static final int parallax = 2131296530;
  
  public static final int parent = 2131296531;
  
  public static final int parentPanel = 2131296532;
  
  public static final int parentRelative = 2131296533;
  
  public static final int parent_matrix = 2131296534;
  
  public static final int path = 2131296535;
  
  public static final int pathRelative = 2131296536;
  
  public static final int percent = 2131296537;
  
  public static final int picker;
  
  public static final int pin = 2131296539;
  
  public static final int plans_txt = 2131296540;
  
  public static final int play;
  
  public static final int playlist;
  
  public static final int playlisttext;
  
  public static final int position = 2131296544;
  
  public static final int postLayout = 2131296545;
  
  public static final int pr_crl;
  
  public static final int preview;
  
  public static final int previewImage;
  
  public static final int price = 2131296549;
  
  /**
   * progress, progressText and progress_circular are consecutive because a prefix sorts first and
   * 'T' sorts before '_'. Only the last of the three is a compile-time constant.
   */
  public static final int progress;
  
  public static final int progressText;
  
  public static final int progress_circular = 2131296552;
  
  public static final int progress_horizontal = 2131296553;
  
  public static final int quality = 2131296554;
  
  public static final int radio = 2131296555;
  
  public static final int ratio = 2131296556;
  
  public static final int rectangles = 2131296557;
  
  public static final int recycler = 2131296558;
  
  public static final int rel_buy_gem = 2131296559;
  
  public static final int rel_packages = 2131296560;
  
  public static final int rel_plans = 2131296561;
  
  public static final int rel_unlimited = 2131296562;
  
  public static final int rel_video = 2131296563;
  
  public static final int remind;
  
  public static final int repeat = 2131296565;
  
  public static final int report;
  
  public static final int reverseSawtooth = 2131296567;
  
  public static final int right = 2131296568;
  
  public static final int right_icon = 2131296569;
  
  public static final int right_side = 2131296570;
  
  public static final int rlProgress;
  
  public static final int rlUser;
  
  public static final int save_image_matrix = 2131296573;
  
  public static final int save_non_transition_alpha = 2131296574;
  
  public static final int save_scale_type = 2131296575;
  
  public static final int sawtooth = 2131296576;
  
  public static final int screen = 2131296577;
  
  public static final int scroll = 2131296578;
  
  public static final int scrollIndicatorDown = 2131296579;
  
  public static final int scrollIndicatorUp = 2131296580;
  
  public static final int scrollView = 2131296581;
  
  public static final int scrollable = 2131296582;
  
  /**
   * search_action and search_box are blank finals, but the other search_ ids are inline. A switch
   * over the search_ ids can use search_bar or search_button as case labels, but not these two.
   */
  public static final int search_action;
  
  public static final int search_badge = 2131296584;
  
  public static final int search_bar = 2131296585;
  
  public static final int search_box;
  
  public static final int search_button = 2131296587;
  
  public static final int search_close_btn = 2131296588;
  
  public static final int search_edit_frame = 2131296589;
  
  public static final int search_go_btn = 2131296590;
  
  public static final int search_mag_icon = 2131296591;
  
  public static final int search_plate = 2131296592;
  
  public static final int search_src_text = 2131296593;
  
  public static final int search_voice_btn = 2131296594;
  
  public static final int selectBox;
  
  public static final int select_dialog_listview = 2131296596;
  
  public static final int selected;
  
  public static final int selectedTextAlignCenter = 2131296598;
  
  public static final int selectedTextAlignLeft = 2131296599;
  
  public static final int selectedTextAlignRight = 2131296600;
  
  public static final int send;
  
  /**
   * 'W' sorts before 'w', so setWallpaper (2131296602) comes before setwall (2131296603). Both are
   * blank finals and distinct ids despite the near-identical names.
   */
  public static final int setWallpaper;
  
  public static final int setwall;
  
  public static final int sexually = 2131296604;
  
  public static final int share;
  
  public static final int shortcut = 2131296606;
  
  public static final int showCustom = 2131296607;
  
  public static final int showHome = 2131296608;
  
  public static final int showTitle = 2131296609;
  
  public static final int simple_view = 2131296610;
  
  public static final int sin = 2131296611;
  
  public static final int smallLabel = 2131296612;
  
  public static final int snackbar_action = 2131296613;
  
  public static final int snackbar_text = 2131296614;
  
  public static final int snap = 2131296615;
  
  public static final int snapMargins = 2131296616;
  
  public static final int spacer = 2131296617;
  
  public static final int spline = 2131296618;
  
  public static final int split_action_bar = 2131296619;
  
  public static final int spread = 2131296620;
  
  public static final int spread_inside = 2131296621;
  
  public static final int square = 2131296622;
  
  public static final int src_atop = 2131296623;
  
  public static final int src_in = 2131296624;
  
  public static final int src_over = 2131296625;
  
  public static final int standard = 2131296626;
  
  public static final int start = 2131296627;
  
  public static final int startHorizontal = 2131296628;
  
  public static final int startVertical = 2131296629;
  
  public static final int stateLayout;
  
  public static final int staticLayout = 2131296631;
  
  public static final int staticPostLayout = 2131296632;
  
  public static final int status_bar_latest_event_content = 2131296633;
  
  public static final int stop = 2131296634;
  
  public static final int stretch = 2131296635;
  
  public static final int submenuarrow = 2131296636;
  
  public static final int submit;
  
  public static final int submit_area = 2131296638;
  
  public static final int swipeRefresh;
  
  public static final int swipeTrans = 2131296640;
  
  public static final int switch_button;
  
  public static final int tab = 2131296642;
  
  public static final int tab1 = 2131296643;
  
  public static final int tab2 = 2131296644;
  
  public static final int tab3 = 2131296645;
  
  public static final int tabMode = 2131296646;
  
  /**
   * Lowercase 'l' sorts after capital 'M', so tablayout comes after tabMode and takes 2131296646 +
   * 1 = 2131296647.
   */
  public static final int tablayout;
  
  public static final int tag_accessibility_actions = 2131296648;
  
  public static final int tag_accessibility_clickable_spans = 2131296649;
  
  public static final int tag_accessibility_heading = 2131296650;
  
  public static final int tag_accessibility_pane_title = 2131296651;
  
  public static final int tag_screen_reader_focusable = 2131296652;
  
  public static final int tag_transition_group = 2131296653;
  
  public static final int tag_unhandled_key_event_manager = 2131296654;
  
  public static final int tag_unhandled_key_listeners = 2131296655;
  
  public static final int text = 2131296656;
  
  public static final int text2 = 2131296657;
  
  public static final int textAlignCenter = 2131296658;
  
  public static final int textAlignLeft = 2131296659;
  
  public static final int textAlignRight = 2131296660;
  
  public static final int textLayout;
  
  public static final int textSpacerNoButtons = 2131296662;
  
  public static final int textSpacerNoTitle = 2131296663;
  
  public static final int textStart = 2131296664;
  
  public static final int textWatcher = 2131296665;
  
  public static final int text_input_password_toggle = 2131296666;
  
  public static final int textinput_counter = 2131296667;
  
  public static final int textinput_error = 2131296668;
  
  public static final int textinput_helper_text = 2131296669;
  
  public static final int time = 2131296670;
  
  public static final int title;
  
  public static final int titleDividerNoCustom = 2131296672;
  
  public static final int title_template = 2131296673;
  
  public static final int toggle = 2131296674;
  
  /**
   * toolbar, toolbar_image and toolbar_title are three consecutive blank finals, 2131296675 to
   * 2131296677. None of them can serve as a switch case label.
   */
  public static final int toolbar;
  
  public static final int toolbar_image;
  
  public static final int toolbar_title;
  
  public static final int top = 2131296678;
  
  public static final int topPanel = 2131296679;
  
  public static final int touch_outside = 2131296680;
  
  public static final int transitionToEnd = 2131296681;
  
  public static final int transitionToStart = 2131296682;
  
  public static final int transition_current_scene = 2131296683;
  
  public static final int transition_layout_save = 2131296684;
  
  public static final int transition_position = 2131296685;
  
  public static final int transition_scene_layoutid_cache = 2131296686;
  
  public static final int transition_transform = 2131296687;
  
  public static final int triangle = 2131296688;
  
  public static final int txt_infinity = 2131296689;
  
  public static final int txt_packages = 2131296690;
  
  public static final int txt_three = 2131296691;
  
  public static final int types;
  
  public static final int unchecked = 2131296693;
  
  public static final int uniform = 2131296694;
  
  public static final int unlabeled = 2131296695;
  
  public static final int unlimited_txt = 2131296696;
  
  public static final int up = 2131296697;
  
  public static final int update;
  
  public static final int useLogo = 2131296699;
  
  public static final int version_txt;
  
  public static final int vertical = 2131296701;
  
  /**
   * 'V' sorts before '_', so videoView (2131296702) comes before video_txt (2131296703).
   */
  public static final int videoView;
  
  public static final int video_txt = 2131296703;
  
  public static final int view_offset_helper = 2131296704;
  
  public static final int viewpager = 2131296705;
  
  public static final int views_txt;
  
  public static final int visible = 2131296707;
  
  public static final int wide = 2131296708;
  
  public static final int withText = 2131296709;
  
  public static final int wrap = 2131296710;
  
  /**
   * Last and highest value. The 456 fields cover 2131296256 to 2131296711 with one value each, so
   * putting a new name in its sorted place would shift the value of every name after it by one.
   */
  public static final int wrap_content = 2131296711;
  
  // Assigned here rather than inline, so these ids are not compile-time constants
  static {
    // The assignments run in textual order, once, during class initialization. Each matches the
    // field's position in the listing; actionBtn, for example, is at position 45, so it gets
    // 2131296256 + 45 = 2131296301.
    actionBtn = 2131296301;
    author_txt = 2131296335;
    back = 2131296340;
    banner = 2131296341;
    bigWallpaper = 2131296345;
    bodyText = 2131296347;
    cats = 2131296357;
    copyright_box = 2131296377;
    cta = 2131296380;
    delete = 2131296389;
    desc = 2131296391;
    dontshow = 2131296402;
    downloadWallpaper = 2131296403;
    drawer = 2131296408;
    email = 2131296413;
    expanded = 2131296421;
    fave = 2131296424;
    gallery = 2131296432;
    gemWallpaper = 2131296435;
    google = 2131296441;
    icon_search = 2131296456;
    imageLayout = 2131296460;
    inputSearch = 2131296465;
    lin_mores = 2131296476;
    live = 2131296482;
    livee = 2131296483;
    loading = 2131296484;
    logo = 2131296485;
    logout = 2131296486;
    menu = 2131296490;
    more = 2131296495;
    motion_root = 2131296496;
    nav_menu = 2131296508;
    open = 2131296525;
    pager = 2131296529;
    picker = 2131296538;
    play = 2131296541;
    playlist = 2131296542;
    playlisttext = 2131296543;
    // pr_crl sorts after the pathRelative and percent group because 'r' follows 'e', and before
    // preview because '_' sorts before 'e'. That places it at 2131296546.
    pr_crl = 2131296546;
    preview = 2131296547;
    previewImage = 2131296548;
    progress = 2131296550;
    progressText = 2131296551;
    remind = 2131296564;
    report = 2131296566;
    rlProgress = 2131296571;
    rlUser = 2131296572;
    search_action = 2131296583;
    search_box = 2131296586;
    selectBox = 2131296595;
    selected = 2131296597;
    send = 2131296601;
    setWallpaper = 2131296602;
    setwall = 2131296603;
    share = 2131296605;
    // stateLayout sits between startVertical (2131296629) and staticLayout (2131296631), so it
    // must be 2131296630 to keep the sequence unbroken.
    stateLayout = 2131296630;
    submit = 2131296637;
    swipeRefresh = 2131296639;
    switch_button = 2131296641;
    tablayout = 2131296647;
    textLayout = 2131296661;
    title = 2131296671;
    toolbar = 2131296675;
    toolbar_image = 2131296676;
    toolbar_title = 2131296677;
    types = 2131296692;
    update = 2131296698;
    version_txt = 2131296700;
    videoView = 2131296702;
    // Final assignment. Position 450 in the listing gives 2131296256 + 450 = 2131296706, between
    // viewpager (2131296705) and visible (2131296707).
    views_txt = 2131296706;
  }
}
