/*
 * Gathers two kinds of value: address strings, each formed when the class is first initialized by
 * joining BASE_URL or webBaseUrl with a path, and session values that begin as an empty string,
 * null, 0, 0.0 or false until code assigns them. Because the joins run once, during
 * initialization, assigning BASE_URL later leaves every address on the first host.
 * BaseApplication.debug is read at that same moment, so the host follows its value then. The base
 * fields must stay above the addresses: a field initializer that names a static field declared
 * below it does not compile.
 */
package com.client.ytkorean.library_base.net;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.module.AppConfig;

/**
 * The app's endpoint table and the session state the screens share (token, user, VIP, energy,
 * config). Every field is public, static and not final: an assignment anywhere changes the value
 * for every reader.
 */
public class HttpUrl {

    /** The API host: the test host over http in a debuggable build. */
    public static String BASE_URL = BaseApplication.debug ? "http://staging.host.example" : "https://main.host.example";
    /** The host of the app's web pages. */
    public static String webBaseUrl = "https://app.example";

    // 用户与登录
    public static String sendVerifyCodeUrl = BASE_URL + "/api/message/sendSms";
    /**
     * verifyCodeUrl repeats sendVerifyCodeUrl's address in a field of its own; changing one leaves
     * the other as it was, so the pair has to be edited together.
     */
    public static String verifyCodeUrl = BASE_URL + "/api/message/sendSms";
    /**
     * BASE_URL ends without a slash and every path starts with one, so each address is the host
     * followed directly by the path; BaseHttpUrl.BaseURL.url, by contrast, ends in a slash as the
     * Retrofit base.
     */
    public static String loginByPhoneUrl = BASE_URL + "/api/auth/loginPhone";
    public static String wxLoginUrl = BASE_URL + "/api/auth/loginWxClient";
    public static String bindPhoneUrl = BASE_URL + "/api/auth/bindingPhone";
    public static String countryListUrl = BASE_URL + "/api/message/countryList";
    public static String userDetailUrl = BASE_URL + "/api/auth/getUser";
    /**
     * userDetailApi is a second field for userDetailUrl's address.
     */
    public static String userDetailApi = BASE_URL + "/api/auth/getUser";
    public static String editNickNameUrl = BASE_URL + "/api/user/updateUserNickName";
    public static String readCountApi = BASE_URL + "/api/user/readCount";
    public static String HOST_USER_PV = BASE_URL + "/api/user/pv";
    /**
     * GET_COUNTRIES and countryListUrl are different addresses, one under the school path and one
     * under the message path, despite both naming countries.
     */
    public static String GET_COUNTRIES = BASE_URL + "/api/school/countries";
    public static String GET_SCHOOLS = BASE_URL + "/api/school/list";
    public static String updateExamCodeUrl = BASE_URL + "/api/user/updateExamCode";

    // 会员、能量、邀请
    public static String membersUrl = BASE_URL + "/api/members/getByUserId";
    /**
     * membersApi and MEMBERS_URL both repeat membersUrl's address: three fields, one path to edit
     * three times.
     */
    public static String membersApi = BASE_URL + "/api/members/getByUserId";
    public static String MEMBERS_URL = BASE_URL + "/api/members/getByUserId";
    public static String verifyMemberUrl = BASE_URL + "/api/members/verify";
    public static String activateVipCodeUrl = BASE_URL + "/api/members/activate";
    public static String midPrivilegeUrl = BASE_URL + "/api/members/privilege";
    public static String shareEnergyUrl = BASE_URL + "/api/energy/share";
    public static String acceptInvitationUrl = BASE_URL + "/api/invitation/accept";
    public static String welfareConfigUrl = BASE_URL + "/api/welfare/config";
    public static String welfareTimeUrl = BASE_URL + "/api/welfare/time";
    public static String welfareAddUrl = BASE_URL + "/api/welfare/add";

    // 应用配置
    public static String appConfigUrl = BASE_URL + "/api/appIndex/appCfg";
    /**
     * appConfigApi holds appConfigUrl's address again, as a separate field.
     */
    public static String appConfigApi = BASE_URL + "/api/appIndex/appCfg";
    public static String checkVersionUrl = BASE_URL + "/api/appVersion/check";
    public static String festivalAdUrl = BASE_URL + "/api/appIndex/festivalAd";
    public static String prizeCfgUrl = BASE_URL + "/api/prize/prizeCfg";
    public static String onlineStatusUrl = BASE_URL + "/api/curriculum/queryRecentlyLive";
    public static String courseTokenUrl = BASE_URL + "/api/auth/getZoomToken";
    /**
     * interWebTokenApi repeats courseTokenUrl's address in a field of its own.
     */
    public static String interWebTokenApi = BASE_URL + "/api/auth/getZoomToken";
    public static String weixinJumpConfig = BASE_URL + "/api/appIndex/wxJumpConfig";
    public static String tabListUrl = BASE_URL + "/api/appIndex/tabList";
    public static String POPUP_WINDOW = BASE_URL + "/api/appIndex/popupWindow";
    public static String POPUP_AD_URL = BASE_URL + "/api/appIndex/popupAd";
    public static String QINIU_TOKEN = BASE_URL + "/api/upload/qiniuToken";
    public static String BANNER = BASE_URL + "/api/banner/list";
    public static String BANNER_LIST = BASE_URL + "/api/banner/list";
    public static String bannerList = BASE_URL + "/api/banner/list";
    /**
     * BANNER, BANNER_LIST, bannerList and BANNER_URL are four fields for one address.
     */
    public static String BANNER_URL = BASE_URL + "/api/banner/list";
    public static String SCORE_COLOR = BASE_URL + "/api/appIndex/scoreColor";
    /**
     * SCORE_COLOR_URL repeats SCORE_COLOR.
     */
    public static String SCORE_COLOR_URL = BASE_URL + "/api/appIndex/scoreColor";

    // 题目与练习
    public static String TYPE_LIST_URL = BASE_URL + "/api/questionsType/typeList";
    public static String CATEGORY_URL = BASE_URL + "/api/questionsType/category";
    public static String CATE_LIST_URL = BASE_URL + "/api/questionsType/cateList";
    public static String DI_TYPE_LIST = BASE_URL + "/api/questionsType/diTypes";
    public static String RS_LIST_TYPE = BASE_URL + "/api/questionsType/rsTypes";
    public static String RS_LEFT_TYPE_URL = BASE_URL + "/api/questionsType/rsLeftTypes";
    public static String PRACTICE_DETAIL = BASE_URL + "/api/questions/detail";
    public static String DEL_USER_READ = BASE_URL + "/api/questions/delRead";
    public static String practiceList = BASE_URL + "/api/questions/practiceList";
    public static String TOP_LIST = BASE_URL + "/api/questions/topList";
    public static String DETAIL_LISTEN_TYPES = BASE_URL + "/api/detailListen/types";
    public static String DETAIL_LISTEN_THEMES = BASE_URL + "/api/detailListen/themes";
    public static String COLLECT_SENTENCE = BASE_URL + "/api/detailListen/collectSentence";
    public static String WORD_PHONETIC = BASE_URL + "/api/word/phonetic";
    public static String wordPhonetic = BASE_URL + "/api/word/phonetic";
    public static String wordPhoneticUrl = BASE_URL + "/api/word/phonetic";
    public static String getWordPhoetic = BASE_URL + "/api/word/phonetic";
    /**
     * WORD_PHONETIC, wordPhonetic, wordPhoneticUrl, getWordPhoetic and wordInfoUrl hold one
     * address in five fields; a path change has to reach all five or they disagree.
     */
    public static String wordInfoUrl = BASE_URL + "/api/word/phonetic";
    public static String WORD_TRANSLATE = BASE_URL + "/api/word/translate";
    public static String WORD_COLLECT = BASE_URL + "/api/word/collect";

    // 录音、评分、上传
    public static String POST_VOICE_SCORE = BASE_URL + "/api/voice/score";
    public static String POST_WORDS_SCORE = BASE_URL + "/api/voice/wordsScore";
    public static String POST_LISTEN_VOICE_SCORE = BASE_URL + "/api/voice/listenScore";
    public static String UPLOAD_RECORD_AUDIO = BASE_URL + "/api/voice/uploadAudio";
    public static String uploadRecordUrl = BASE_URL + "/api/voice/uploadRecord";
    public static String uploadRecordFileUrl = BASE_URL + "/api/voice/uploadFile";
    /**
     * UPLOAD_VOICE_FILE repeats uploadRecordFileUrl's address, while uploadRecordUrl and
     * UPLOAD_RECORD_AUDIO point at other paths.
     */
    public static String UPLOAD_VOICE_FILE = BASE_URL + "/api/voice/uploadFile";
    public static String uploadTextUrl = BASE_URL + "/api/voice/uploadText";
    public static String VOICE_TEST_UPLOAD = BASE_URL + "/api/voice/test";
    public static String voiceTestUrl = BASE_URL + "/api/voice/test";
    public static String uploadVoiceTest = BASE_URL + "/api/voice/test";
    /**
     * VOICE_TEST_UPLOAD, voiceTestUrl, uploadVoiceTest and evaluatingUrl are four fields for one
     * address.
     */
    public static String evaluatingUrl = BASE_URL + "/api/voice/test";
    public static String VOICE_LIST = BASE_URL + "/api/voice/list";
    public static String voiceListUrl = BASE_URL + "/api/voice/list";
    public static String voiceList = BASE_URL + "/api/voice/list";
    public static String VOICE_LIKE = BASE_URL + "/api/voice/like";
    public static String voiceLikeUrl = BASE_URL + "/api/voice/like";
    public static String voiceLike = BASE_URL + "/api/voice/like";
    public static String VOICE_HIDE = BASE_URL + "/api/voice/hide";
    public static String voiceHideUrl = BASE_URL + "/api/voice/hide";
    /**
     * The list, like and hide addresses each come in three spellings: upper case, a Url suffix and
     * a bare name.
     */
    public static String voiceHide = BASE_URL + "/api/voice/hide";
    public static String XUNFEI_AUTH_URL = BASE_URL + "/api/xunf/getAuthUrl";
    /**
     * xunFeiAuthUrl repeats XUNFEI_AUTH_URL's address.
     */
    public static String xunFeiAuthUrl = BASE_URL + "/api/xunf/getAuthUrl";
    public static String xunFeiTextUrl = BASE_URL + "/api/xunf/text";

    // 评论
    public static String COMMENT_LIST = BASE_URL + "/api/comment/list";
    public static String NEWEST_COMMENT_LIST = BASE_URL + "/api/comment/newest";
    public static String HANDPICK_COMMENT_LIST = BASE_URL + "/api/comment/handpick";
    public static String REVISE_COMMENT_LIST = BASE_URL + "/api/comment/revise";
    public static String ADD_COMMENT = BASE_URL + "/api/comment/add";
    public static String ADD_REPLY = BASE_URL + "/api/comment/reply";
    public static String DELETE_COMMENT = BASE_URL + "/api/comment/delete";
    public static String COMMENT_LIKE = BASE_URL + "/api/comment/like";
    /**
     * LIKE_COMMENT repeats COMMENT_LIKE, while REPLY_LIKE uses a path of its own.
     */
    public static String LIKE_COMMENT = BASE_URL + "/api/comment/like";
    public static String REPLY_LIKE = BASE_URL + "/api/comment/replyLike";
    public static String practiceCommentUrl = BASE_URL + "/api/comment/practice";
    /**
     * ADD_PRACTICE_COMMENT repeats practiceCommentUrl; PRACTICE_COMMENT_LIKE is a different path.
     */
    public static String ADD_PRACTICE_COMMENT = BASE_URL + "/api/comment/practice";
    public static String PRACTICE_COMMENT_LIKE = BASE_URL + "/api/comment/practiceLike";

    // 文章与机经
    public static String ARTICLE_DETAIL = BASE_URL + "/api/article/detail";
    /**
     * GET_ARTICLE_DETAIL1 repeats ARTICLE_DETAIL's address.
     */
    public static String GET_ARTICLE_DETAIL1 = BASE_URL + "/api/article/detail";
    public static String ARTICLE_COMMENTS = BASE_URL + "/api/article/comments";
    public static String ARTICLE_LIKE = BASE_URL + "/api/article/like";
    public static String ARTICLE_COLLECT = BASE_URL + "/api/article/collect";
    public static String COLLECTION_ARTICLES = BASE_URL + "/api/article/collections";
    public static String EXPERIENCE_TAB_LIST = BASE_URL + "/api/experience/tabs";
    public static String EXP_DETAIL = BASE_URL + "/api/experience/detail";
    public static String machineUpdateList = BASE_URL + "/api/experience/updateList";
    public static String highFrequencyList = BASE_URL + "/api/posts/highFrequencyList";
    public static String eA = BASE_URL + "/api/posts/highFrequencyList";
    public static String eB = BASE_URL + "/api/highfrequency/types";

    // 社区
    public static String DYNAMIC_LIST = BASE_URL + "/api/dynamic/list";
    public static String DYNAMIC_DETAIL = BASE_URL + "/api/dynamic/detail";
    /**
     * socialExpDetail repeats DYNAMIC_DETAIL's address; the like and delete addresses below
     * likewise come in pairs.
     */
    public static String socialExpDetail = BASE_URL + "/api/dynamic/detail";
    public static String DYNAMIC_LIKE = BASE_URL + "/api/dynamic/like";
    public static String LIKE_DYNAMIC = BASE_URL + "/api/dynamic/like";
    public static String DELETE_DYNAMIC = BASE_URL + "/api/dynamic/delete";
    public static String deleteDynamicUrl = BASE_URL + "/api/dynamic/delete";
    public static String GAMBIT_CARD_INFO = BASE_URL + "/api/gambit/card";
    public static String GAMBIT_DYNAMIC_LIST = BASE_URL + "/api/gambit/dynamics";
    public static String socialMsgCountUrl = BASE_URL + "/api/message/socialCount";
    public static String historyMessageList = BASE_URL + "/api/message/history";
    public static String readMessage = BASE_URL + "/api/message/read";

    // 收藏
    public static String USER_COLLECT = BASE_URL + "/api/userCollect/addUserCollect";
    public static String userCollectApi = BASE_URL + "/api/userCollect/userCollectType";
    public static String QUERY_USER_FAVORITE = BASE_URL + "/api/userCollect/queryUserFavorite";
    public static String SIMPLE_COLLECT_LIST = BASE_URL + "/api/userCollect/getList";
    public static String DELETE_COLLECT = BASE_URL + "/api/userCollect/delete";
    public static String EDIT_USER_COLLECT = BASE_URL + "/api/userCollect/updUserCollect";
    public static String GET_USER_COLLECT_INFO = BASE_URL + "/api/userCollect/info";
    public static String SAVE_USER_COLLECT_INFO = BASE_URL + "/api/userCollect/saveInfo";

    // 打卡
    public static String CLOCK_LIST = BASE_URL + "/api/clock/list";
    public static String CLOCK_DETAIL = BASE_URL + "/api/clock/detail";
    public static String CLOCK_START = BASE_URL + "/api/clock/start";
    public static String CLOCK_FINISH = BASE_URL + "/api/clock/finish";
    public static String CLOCK_COMPLETE = BASE_URL + "/api/clock/complete";
    public static String clockComplete = BASE_URL + "/api/clock/complete";
    /**
     * CLOCK_COMPLETE, clockComplete and clockCompleteUrl are three fields for one address, while
     * CLOCK_FINISH uses a path of its own.
     */
    public static String clockCompleteUrl = BASE_URL + "/api/clock/complete";
    public static String customClockPlan = BASE_URL + "/api/clock/customPlan";

    // 模考
    public static String miniExamListUrl = BASE_URL + "/api/miniExam/list";
    public static String MINI_EXAM_DETAIL = BASE_URL + "/api/miniExam/detail";
    public static String MINI_EXAM_PRACTICE = BASE_URL + "/api/miniExam/practice";
    public static String MINI_EXAM_QUESTION_DONE = BASE_URL + "/api/miniExam/questionDone";
    public static String MINI_EXAM_SUBMIT = BASE_URL + "/api/miniExam/submit";
    public static String MINI_EXAM_HISTORY = BASE_URL + "/api/miniExam/history";
    public static String miniExamRecordDetailUrl = BASE_URL + "/api/miniExam/recordDetail";

    // 网页
    public static String voiceGuideUrl = webBaseUrl + "/appPage/voiceGuide/index.html";
    /**
     * The page addresses join webBaseUrl, not BASE_URL, with the page path, so they follow the web
     * host and ignore the debug switch.
     */
    public static String recallUrl = webBaseUrl + "/appPage/recall.html";
    public static String hGuideUrl = webBaseUrl + "/appPage/hGuide/index.html";
    public static String clockGuideUrl = webBaseUrl + "/appPage/clockGuide/index.html";
    /**
     * SHARE_TEST_PLAN ends in ?id= with no value, so the plan id is appended by the caller:
     * SHARE_TEST_PLAN + 42 gives the preparation plan page with id=42.
     */
    public static String SHARE_TEST_PLAN = webBaseUrl + "/appPage/preparationPlan/preparationPlan.html?id=";

    // 登录
    public static String token = "";
    /**
     * The token above starts empty, and ApiClient's header comes from BaseApplication.token, not
     * from this field, so setting HttpUrl.token alone adds no token header to requests; loginType
     * starts at 0.
     */
    public static int loginType;

    // 用户
    public static String userId = "";
    /**
     * userName, replacePhone, openId, avatarUrl, uuid and recordFilePrefix start as an empty
     * string, but imageUrl has no initializer and starts null, so a length or equals call on it
     * throws until it is set.
     */
    public static String userName = "";
    public static String replacePhone = "";
    public static String openId = "";
    public static int userType;
    public static int level;
    public static String avatarUrl = "";
    public static String imageUrl;
    public static String uuid = "";
    /**
     * tuoAge and clockDay are ints like their namesakes in UserDetailData.DataBean, so they copy
     * over without conversion.
     */
    public static int tuoAge;
    public static int pteDays;
    public static int clockDay;
    public static String recordFilePrefix = "";
    public static String AUDIO_FILE_PREFIX = "";

    // 会员
    public static int isVip;
    public static int vipType;
    public static int vipState;
    public static int vipStatus;
    public static int vipLevel;
    public static int goldVipState;
    public static int memberType;
    public static int memberState;
    /**
     * isMembers, isOldMembers and isTrialFree are ints, matching the types in
     * UserDetailData.DataBean; the default 0 holds until they are assigned.
     */
    public static int isMembers;
    public static int isOldMembers;
    public static int isMembersExpired;
    public static int isTrialFree;
    /**
     * isHCadets is a boolean, matching UserDetailData's hCadets, whose getter is named ishCadets.
     */
    public static boolean isHCadets;
    public static int isCourseMember;
    /**
     * isCourseMembers, with an s, is a separate field from isCourseMember above; each keeps its
     * own value.
     */
    public static int isCourseMembers;
    public static int isOldCourseMember;
    public static int isCourseMembersExpired;
    public static int onlineCourseMember;
    public static int isCourseRefuel;
    public static int courseType;
    public static int courseTimeType;
    public static int courseDialogDisabled;
    /**
     * endTime and courseDate are Strings here, starting empty, while UserDetailData.DataBean holds
     * both as long, so copying one in needs a conversion such as String.valueOf, and reading one
     * back needs parsing.
     */
    public static String endTime = "";
    public static String courseDate = "";
    public static String vipEndDate = "";
    public static String vipEndTime = "";
    public static String vipExpireTime = "";
    public static String memberEndDate = "";
    public static String memberEndTime = "";
    public static int vipCount;
    public static String vipDialogData = "";
    /**
     * versionCode sits among the membership values and starts at 0 until assigned.
     */
    public static int versionCode;
    /**
     * vipBuyUrl has a namesake in UserDetailData.DataBean; memberUrl, buyVipUrl and the item
     * addresses below are further String fields that start empty.
     */
    public static String vipBuyUrl = "";
    public static String memberUrl = "";
    public static String buyVipUrl = "";
    public static String tmallItemUrl = "";
    public static String taobaoItemUrl = "";
    public static String voucherBuyUrl = "";
    public static String VOUCHER = "";
    public static String taobao = "";
    public static boolean isUnlocked;
    public static boolean allUnlocked;

    // 能量与次数
    public static int energy;
    /**
     * energy, energyCount and newEnergy are three separate counters that start at 0; MembersBean
     * and UserDetailData carry energy as an int too, so it copies over directly.
     */
    public static int energyCount;
    public static int newEnergy;
    public static int count;
    public static int maxCount;
    public static int minCount;
    public static int testCount;
    public static int freeCount;
    public static int freeRecordCount;
    /**
     * remainingCount matches MembersInvitationBean.remainingCount in name and type.
     */
    public static int remainingCount;
    public static int pageIndex;
    public static int pageNumber;
    public static int examType;
    public static int status;

    // 分享
    public static int shareType;
    /**
     * The share values are ints that start at 0, except the four Strings at the end, which start
     * empty; shareUrl and SHARE_URL are two fields that hold separate values.
     */
    public static int shareFlag;
    public static int shareState;
    public static int shareEnergy;
    public static int shareEnergyState;
    public static int shareEnergyType;
    public static int shareEnergyFlag;
    public static int shareReward;
    public static int shareEnergyReward;
    public static int shareMembersId;
    public static String shareUrl = "";
    public static String SHARE_URL = "";
    public static String shareTitle = "";
    public static String shareText = "";

    // 邀请
    public static String inviteCode;
    /**
     * inviteCode and inviteUserId have no initializer and start null, unlike myInvitationCode and
     * inviteRule, which start empty; TextUtils.isEmpty, as ApiClient uses it, is true for both
     * null and empty.
     */
    public static String inviteUserId;
    public static String myInvitationCode = "";
    public static String inviteRule = "";
    public static int inviteCodeStatus;
    /**
     * wxAppId likewise starts null, while sortType and courseId start at 0.
     */
    public static String wxAppId;
    public static int sortType;
    public static int courseId;
    public static int membersInvitationUserDate;
    public static String membersInvitationContent = "";
    public static String searchKeyword = "";

    // 微信与客服
    public static String examCode = "";
    /**
     * Most of these start empty, but weChatCode and wxCode have no initializer and start null.
     */
    public static String examName = "";
    public static String weChat = "";
    public static String weChatId = "";
    public static String weChatQrCode = "";
    public static String weChatCode;
    public static String wxCode;
    public static String wxAccount = "";
    public static String appName = "";
    public static String tencentWx = "";
    public static String serviceWxNum = "";
    public static String assistantWechatId = "";
    public static String wechatNumber = "";
    public static String wechatQrCodeUrl = "";
    public static String officialAccountName = "";
    public static String officialAccountCopyText = "";
    public static String WX_ASSISTANT = "";
    public static String WX_ACCOUNT = "";
    public static String WECHAT_ACCOUNT = "";
    public static String WECHAT_CODE_IMAGE = "";
    public static String CONSULTANT_WECHAT = "";
    public static String B = "";
    public static String telegramUrl = "";
    /**
     * The three MiniprogramBean fields start null and are independent: setting miniProgram leaves
     * miniprogram and miniProgramConfig null, so each reader sees only the field it reads.
     */
    public static AppConfig.DataBean.MiniprogramBean miniProgram;
    public static AppConfig.DataBean.MiniprogramBean miniprogram;
    public static AppConfig.DataBean.MiniprogramBean miniProgramConfig;

    // 应用配置
    public static String platform = "";
    /**
     * serverType and uploadToQiNiu are Strings, not flags, and start empty; the int switches below
     * start at 0.
     */
    public static String serverType = "";
    public static String uploadToQiNiu = "";
    public static int defaultPage;
    public static int appointmentSwitch;
    public static int courseSwitch;
    public static int refuelMode;
    public static String advancedCourse = "";
    public static String whiteBookUrl = "";
    public static String cityName = "";
    public static String countryName = "";
    public static String schoolName = "";
    public static String trialCopywriterZh = "";
    public static String trialCopywriterEn = "";
    public static String reviewTitle = "";
    public static String reviewContent = "";
    public static String reviewText = "";
    public static String reviewLink = "";
    public static String reviewUrl = "";
    public static String reviewVideoUrl = "";
    public static String reviewImageUrl = "";
    public static int dialogType;
    public static int flag;
    public static int flagExtra;
    public static int remarksViewed;
    /**
     * clockState starts at 0, so until something sets it to 1 it does not equal clockRefreshState
     * and the reload on resume does not run.
     */
    public static int clockState;
    /** The home tab reloads its clock cards on resume when clockState (1 = clocked in) equals this. */
    public static int clockRefreshState = 1;

    // 界面
    public static double ratio;
    /**
     * ratio and screenRatio start at 0.0; dividing by either before it is set gives Infinity or
     * NaN rather than an exception, since double division does not throw.
     */
    public static double screenRatio;
    /**
     * In SimpleDateFormat letters, yyyy is a four-digit year, MM the month and dd the day, joined
     * by dashes; lower-case mm would mean minutes.
     */
    public static String datePattern = "yyyy-MM-dd";
    public static String PLAY_IMAGE = "";
}
