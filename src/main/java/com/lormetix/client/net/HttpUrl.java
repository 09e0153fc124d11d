/*
 * Holds the client's request addresses as public static strings. baseUrl2 is chosen once when the
 * class initialises, from BaseApplication.debug, and nearly every other field is that base joined
 * with a fixed path. A few fields hold only a path without a host, and one address carries its own
 * host and ignores the base. The fields are not final, and each one copied baseUrl2 when it was
 * built, so reassigning the base later does not change any of them.
 */
package com.lormetix.client.net;

import com.client.ytkorean.library_base.base.BaseApplication;

/**
 * The parent is named by its full package path because, inside this class, the simple name HttpUrl
 * refers to this class itself.
 */
public class HttpUrl extends com.client.ytkorean.library_base.net.HttpUrl {
    public static String protocol2 = "https://";
    public static String devHost2 = "staging.host.example";
    /**
     * Joined with protocol2 when the debug flag is false.
     */
    public static String prodHost2 = "main.host.example";
    public static String baseUrl2 = BaseApplication.debug ? "http://" + devHost2 : protocol2 + prodHost2;
    //题型列表
    public static String questionTypeListUrl2 = baseUrl2 + "/api/questionsType/list";
    //用于检测App的新版本
    public static String appVersionCheckUrl2 = baseUrl2 + "/api/appVersion/check";


    public static String carouselListUrl2 = baseUrl2 + "/api/carouselFigure/list";
    //PTE考试列表
    public static String examListUrl2 = baseUrl2 + "/api/exam/list";

    /**
     * The only base-derived address rooted at "/exec" instead of "/api" or "/appPage", so a prefix
     * check for "/api" would not match it.
     */
    public static String commonExecUrl2 = baseUrl2 + "/exec/common";

    //PTE准备计划详情
    public static String preparationPlanUrl2 = baseUrl2 + "/appPage/preparationPlan/preparationPlan.html?id=";
    //回到首页
    public static String homePagePath = "pages/index/index";
    //PTE参考指导书
    public static String referenceGuideUrl2 = baseUrl2 + "/appPage/ReferenceGuide/ReferenceGuide.html";

    public static String webActivateUrl = baseUrl2 + "/api/webApp/activate";

    public static String studySubmitUrl = baseUrl2 + "/api/study/submit";

    public static String studyDetailUrl = baseUrl2 + "/api/study/studyDetail";

    /**
     * Also the start of the listTitles, delRead and getListenList addresses. Those are spelled out
     * in full, not built from this field, so editing it alone leaves them unchanged.
     */
    public static String questionsUrl2 = baseUrl2 + "/api/questions";//提交答案

    /**
     * Holds exactly the same string as questionTitlesAltUrl and questionTitlesThirdUrl. The three
     * are separate fields, so editing one leaves the other two on the old path.
     */
    public static String questionTitlesUrl = baseUrl2 + "/api/questions/listTitles";//新题24h获取题目

    /**
     * Root of the "/api/postsV2" addresses; postsV2ListUrl and the two V2 high-frequency fields
     * repeat this prefix as literals, not by reference.
     */
    public static String postsV2Url = baseUrl2 + "/api/postsV2";//24小时过期题目接口

    /**
     * Equal to questionTitlesUrl character for character; despite the different trailing note,
     * requests reach the same path.
     */
    public static String questionTitlesAltUrl = baseUrl2 + "/api/questions/listTitles";//真题从新题中获取真题


    public static String delReadUrl = baseUrl2 +"/api/questions/delRead";//删除已读

    /**
     * Holds only a path with no scheme or host, so a caller must put baseUrl2 or another host in
     * front before sending a request.
     */
    public static String questionsDateListPath = "/api/questions/listDate";

    public static String categoriesGetUrl2 = baseUrl2 + "/api/categories/get";//顶部tab类型

    /**
     * Same string as postsPageListUrl, so both fields reach one endpoint.
     */
    public static String postsListUrl2 = baseUrl2 + "/api/posts/list";//机经列表

    public static String postsV2ListUrl = baseUrl2 + "/api/postsV2/list";

    public static String courseCoverListUrl2 = baseUrl2 + "/api/course/coverlist";


    //登录服务
    public static String loginWxUrl2 = baseUrl2 + "/api/auth/loginWxClient";

    /**
     * Shares the "/api/auth/" prefix with the login, phone-binding and token fields. The prefix is
     * written out in each literal, so moving it on the server means editing each field.
     */
    public static String getUserUrl2 = baseUrl2 + "/api/auth/getUser";

    public static String loginPhoneUrl2 = baseUrl2 + "/api/auth/loginPhone";//手机号登录
    public static String bindPhoneUrl2 = baseUrl2 + "/api/auth/bindingPhone";//微信登陆后绑定手机号

    /**
     * Differs from bindPhoneUrl2 only by the "New" suffix on the path. The field a caller reads
     * decides which binding request is made.
     */
    public static String bindPhoneNewUrl = baseUrl2 + "/api/auth/bindingPhoneNew";//微信登陆后绑定手机号（预绑定手机号）

    //获取最近的直播课
    public static String recentlyLiveUrl = baseUrl2 + "/api/curriculum/queryRecentlyLive";

    /**
     * Pairs with the save address below; both sit under "/api/collectionQuestions".
     */
    public static String collectionQuestionsListUrl2 = baseUrl2 + "/api/collectionQuestions/list";//收藏接口

    public static String collectionQuestionsSaveUrl2 = baseUrl2 + "/api/collectionQuestions/save";

    /**
     * Begins the "/api/comments/" run that ends with newestCommentsUrl2.
     */
    public static String commentsAddUrl2 = baseUrl2 + "/api/comments/add";//添加评论接口

    public static String commentsLikeUrl2 = baseUrl2 + "/api/comments/like";//评论点赞接口

    public static String commentsListUrl2 = baseUrl2 + "/api/comments/list";//评论列表

    /**
     * Carries the same note as userCommentsUrl2, but the path is under "/api/comments" rather than
     * "/api/user", so the two are different addresses.
     */
    public static String myCommentsUrl2 = baseUrl2 + "/api/comments/myComments";//我的评论

    public static String delCommentsUrl2 = baseUrl2 + "/api/comments/delComments";//删除评论

    public static String commentsHandpickUrl = baseUrl2 + "/api/comments/handpick";//精选评论列表

    public static String newestCommentsUrl2 = baseUrl2 + "/api/comments/newestComments";//最新评论列表

    public static String examQuestionsListUrl2 = baseUrl2 + "/api/examQuestions/list";//模考题目

    public static String onlineCourseGetUrl2 = baseUrl2 + "/api/onlineCourse/get";

    public static String onlineCourseTypeUrl2 = baseUrl2 + "/api/onlineCourse/getType";

    public static String myLikeUrl2 = baseUrl2 + "/api/likes/myLike";//我的赞

    public static String postsAddPageViewUrl = baseUrl2 + "/api/posts/addpageview";//增加机经阅读量

    public static String postsCollectUrl2 = baseUrl2 + "/api/posts/collect";

    public static String voiceWordCollectionUrl = baseUrl2 + "/api/voice/wordCollection";//获取单词收藏本列表

    public static String postsExamedUrl2 = baseUrl2 + "/api/posts/examed";//获取模考题目

    public static String postsGetUrl2 = baseUrl2 + "/api/posts/get";//获取题目信息详细

    public static String postsLikeUrl2 = baseUrl2 + "/api/posts/like";//添加机经点赞

    /**
     * Same string as postsListUrl2, whatever the different note says.
     */
    public static String postsPageListUrl = baseUrl2 + "/api/posts/list";//我的 -- > 获取题目收藏列表

    public static String postsReadUrl2 = baseUrl2 + "/api/posts/read";//获取已阅读题目列表

    public static String postsBatchClearReadUrl = baseUrl2 + "/api/posts/batchClearRead";//删除已阅读题目列表


    /**
     * One of many "/api/posts/" fields, each of which repeats the prefix as its own literal.
     */
    public static String postsIdsUrl = baseUrl2 + "/api/posts/getIds";//获取机经id列表

    public static String postsListByNewPostUrl = baseUrl2 + "/api/posts/getListByNewPost";//经机-->收藏题目 下载所有收藏题目

    public static String postsFuzzyUrl = baseUrl2 + "/api/posts/getfuzzy";//经机题目模糊查询

    public static String postsWeekFrequencyUrl = baseUrl2 + "/api/posts/WeekFrequencyList";

    public static String postsExamListUrl2 = baseUrl2 + "/api/posts/examList";

    public static String postsHighFrequencyUrl = baseUrl2 + "/api/posts/highFrequencyList";//高频题目

    public static String postsV2HighFrequencyUrl = baseUrl2 + "/api/postsV2/highFrequencyList";//高频题目(新版)

    public static String postsV2HighFrequencyQuestionUrl = baseUrl2 + "/api/postsV2/highFrequencyQuestionList";//获取高频题目下面的题

    public static String postsHighFrequencyIdsUrl = baseUrl2 + "/api/posts/highFrequencyListIds"; //获取全部的高频题目id集合

    public static String postsReviseUrl = baseUrl2 + "/api/posts/getRevise"; //获取我错误的题目

    public static String postsListTypeUrl = baseUrl2 + "/api/posts/getListType"; //获取机经题目第一项阅读列表

    public static String userCollectGetUrl = baseUrl2 + "/api/user/getCollect";

    public static String logoutUserUrl = baseUrl2 + "/api/user/logoutUser";//注销账号

    public static String appCfgUrl2 = baseUrl2 + "/api/appIndex/appCfg";

    public static String programConfigUrl = baseUrl2 + "/api/program/getConfig";

    /**
     * Counterpart to myCommentsUrl2 with the same note but a "/api/user" path.
     */
    public static String userCommentsUrl2 = baseUrl2 + "/api/user/getComments";//我的评论

    public static String zoomTokenUrl = baseUrl2 + "/api/auth/getZoomToken";

    public static String userReadUrl2 = baseUrl2 + "/api/user/getRead";//我的阅读记录

    public static String userCollectUrl2 = baseUrl2 + "/api/user/userCollect";//我的收藏

    public static String userLikesUrl = baseUrl2 + "/api/user/myLikes";//我的点赞

    /**
     * Ends with a slash, so a caller appends an action name directly. Appending a name that starts
     * with "/" would produce a doubled slash.
     */
    public static String userBaseUrl2 = baseUrl2 + "/api/user/";

    public static String postsReadCountUrl = baseUrl2 + "/api/posts/readCount";//我刷题的数量

    public static String pushMessageUrl2 = baseUrl2 + "/api/user/getPushMessage";//获取消息推送

    public static String updateImageNickNameUrl = baseUrl2 + "/api/user/updateImageAndNikeName";//修改昵称头像

    public static String storageUuidUrl2 = baseUrl2 + "/api/user/storageUUID";//回传uuid;

    //获取用户推荐码
    public static String userRecommendUrl = baseUrl2 + "/api/members/getUserRecommend";

    //获取验证码
    public static String sendSmsUrl2 = baseUrl2 + "/api/message/sendSms";

    //获取手机前缀列表信息
    public static String countryListUrl2 = baseUrl2 + "/api/message/countryList";

    //动态列表
    public static String dynamicListUrl2 = baseUrl2 + "/api/dynamic/getList";

    /**
     * Part of the "/api/dynamic/" addresses that continue through updateShareCountUrl2, apart from
     * the "/api/gambit/" block between them.
     */
    public static String dynamicHierarchyUrl2 = baseUrl2 + "/api/dynamic/hierarchy";

    public static String addDynamicUrl2 = baseUrl2 + "/api/dynamic/addDynamic";

    public static String addNewVersionUrl2 = baseUrl2 + "/api/dynamic/addNewVersion";

    public static String postNewVersionUrl2 = baseUrl2 + "/api/dynamic/getPostNewVersion";

    public static String dynamicCommentsByIdUrl2 = baseUrl2 + "/api/dynamic/getCommentsById";

    public static String addDynamicLikeUrl2 = baseUrl2 + "/api/dynamic/addDynamicLike";

    public static String addDynamicCommentsUrl = baseUrl2 + "/api/dynamic/addComments";

    public static String dynamicLikeUrl2 = baseUrl2 + "/api/dynamic/like";

    public static String getDynamicUrl2 = baseUrl2 + "/api/dynamic/getDynamic";

    public static String delDynamicUrl2 = baseUrl2 + "/api/dynamic/delDynamic";

    /**
     * The three "/api/gambit/" addresses sit together here, inside the dynamic block.
     */
    public static String gambitListInfoUrl2 = baseUrl2 + "/api/gambit/getGambitListInfo";//话题列表

    public static String dynamicListByGambitUrl = baseUrl2 + "/api/gambit/getDymainListByGambit";//话题下的动态列表

    public static String gambitCardInfoUrl2 = baseUrl2 + "/api/gambit/getGambitCardInfo";

    public static String delDynamicCommentUrl2 = baseUrl2 + "/api/dynamic/delDynamicComment";

    public static String updateShareCountUrl2 = baseUrl2 + "/api/dynamic/updateShareCount";

    /**
     * Shares "/api/voice/" with voiceWordCollectionUrl further up and with the like and visibility
     * addresses further down.
     */
    public static String addVoiceUrl2 = baseUrl2 + "/api/voice/add";

    public static String addXunfeiVoiceUrl = baseUrl2 + "/api/voice/addXunfei";

    public static String updateAudioUrl2 = baseUrl2 + "/api/voice/updateAudio";

    public static String voiceColorUrl = baseUrl2 + "/api/voice/getColor";

    public static String voiceByWordUrl = baseUrl2 + "/api/voice/getByWord";

    public static String voiceByPostIdUrl = baseUrl2 + "/api/voice/getBypostId";

    public static String blankPath = "";

    public static String xunfAuthUrl = baseUrl2 + "/api/xunf/getAuthUrl";

    public static String userFeedbackUrl = baseUrl2 + "/api/user/userFeedback";//问题反馈

    public static String addVoiceLikeUrl2 = baseUrl2 + "/api/voice/addLike";//打卡音频点赞

    public static String updateVoiceIsShowUrl = baseUrl2 + "/api/voice/updateIsShow";//设置打卡音频隐藏或显示

    /**
     * The "/api/appPush/" pair; the status address and the window address are separate requests.
     */
    public static String appPushStatusUrl = baseUrl2 + "/api/appPush/updateStatus";//记录客户端(push提示)的状态

    public static String appPushWindowUrl = baseUrl2 + "/api/appPush/getWindow";//push提示

    /**
     * The "/api/members/" addresses run from here through the privilege list; userRecommendUrl
     * further up uses the same prefix.
     */
    public static String membersAddUrl = baseUrl2 + "/api/members/add";

    public static String membersUpdateCodeUrl = baseUrl2 + "/api/members/updateCode";//修改推荐码

    public static String membersByUserIdUrl = baseUrl2 + "/api/members/getByUserId";

    public static String membersAddCodeUrl = baseUrl2 + "/api/members/addCode";//新增或修改微信推荐

    public static String membersPrivilegeListUrl = baseUrl2 + "/api/members/privilege/getListInfo";//权益列表

    /**
     * First of eight "/api/clock/" addresses, each written as its own literal.
     */
    public static String clockByParentTypeUrl2 = baseUrl2 + "/api/clock/getByparentType";

    public static String clockUserUrl2 = baseUrl2 + "/api/clock/getUser";

    public static String addClockUrl2 = baseUrl2 + "/api/clock/addClock";

    public static String clockGetUrl2 = baseUrl2 + "/api/clock/get";

    public static String clockQuestionsUrl2 = baseUrl2 + "/api/clock/getQuestions";

    public static String clockCustomQuestionsUrl = baseUrl2 + "/api/clock/getCustomQuestions";

    public static String addClockQuestionsUrl2 = baseUrl2 + "/api/clock/addQuestions";

    public static String clockSharingTimeUrl = baseUrl2 + "/api/clock/getSharingTime";

    /**
     * The only address not built from baseUrl2. It keeps its own host, port and plain http scheme
     * whichever way the debug flag is set.
     */
    public static String evalMp3Url2 = "http://edu.hivoice.cn:8085/eval/mp3";

    /**
     * The four "/api/questionsComment/" addresses sit together here.
     */
    public static String questionsCommentAddUrl = baseUrl2 + "/api/questionsComment/add";

    public static String questionsCommentLikeUrl = baseUrl2 + "/api/questionsComment/like";

    public static String questionsCommentListUrl = baseUrl2 + "/api/questionsComment/list";

    public static String questionsCommentAnswersUrl = baseUrl2 + "/api/questionsComment/myAnswers";

    /**
     * The "/api/review/" group; the delete address is separate from the add address.
     */
    public static String reviewAddUrl = baseUrl2 + "/api/review/add";

    public static String reviewDeleteUrl = baseUrl2 + "/api/review/delete";

    public static String reviewByUidUrl2 = baseUrl2 + "/api/review/getByUid";

    /**
     * A third field holding the listTitles path, identical to questionTitlesUrl and
     * questionTitlesAltUrl.
     */
    public static String questionTitlesThirdUrl = baseUrl2 + "/api/questions/listTitles";

    public static String experienceExpectListUrl = baseUrl2 + "/api/experience/expectList";

    public static String ieltsCategoryListenUrl = baseUrl2 + "/api/ieltsCategory/categoryListen";

    //听力首页轮播图
    public static String listenCoverUrl = baseUrl2 + "/api/listen/listenCover/";

    //听力列表
    public static String listenListUrl2 = baseUrl2 + "/api/listen/getList";

    //听力服务分类列表
    public static String listenClassifyUrl = baseUrl2 + "/api/listen/classify";

    //听力服务分类获取全部列表
    public static String listenListAllUrl = baseUrl2 + "/api/listen/getListenList";

    //听力 --> 收藏
    public static String listenCollectUrl = baseUrl2 + "/api/listen/collect";

    /**
     * Shares "/api/listen/" with the listen fields around it. The cover address above ends in "/"
     * so a segment can follow, while this one does not.
     */
    public static String addListenVoiceUrl2 = baseUrl2 + "/api/listen/addVoice";

    //听力讯飞分数
    public static String listenVoiceUrl2 = baseUrl2 + "/api/listen/getVoice";

    /**
     * Shares "/api/experience/" with experienceExpectListUrl, but the two are declared far apart.
     */
    public static String experienceCollectionUrl = baseUrl2 + "/api/experience/collection";

    //听力题目列表
    public static String questionsListenListUrl2 = baseUrl2 + "/api/questions/getListenList";

    //查找机经题目图片
    public static String postsImageTypeUrl2 = baseUrl2 + "/api/posts/getImageType";

    /**
     * Begins the "/api/userInformation/" addresses that run through uploadReportPicUrl2.
     */
    public static String userCountryUrl = baseUrl2 + "/api/userInformation/getCtry";

    public static String userUniversityUrl = baseUrl2 + "/api/userInformation/getUniversity";

    public static String userInfoUrl2 = baseUrl2 + "/api/userInformation/getUserInfo";

    public static String saveUserInfoUrl2 = baseUrl2 + "/api/userInformation/save";

    /**
     * Written with no space before the literal, which gives the same kind of string as the other
     * fields.
     */
    public static String delSchoolReportUrl2 = baseUrl2 +"/api/userInformation/delSchoolReport";//删除成绩单

    public static String schoolReportUrl2 = baseUrl2 +"/api/userInformation/schoolReport";//成绩提交地址

    public static String reportImgTestUrl2 = baseUrl2 +"/api/userInformation/reportImgTest";//图片检测

    public static String uploadReportPicUrl2 = baseUrl2 +"/api/userInformation/uploadReportPic";//上传成绩单图片

    /**
     * The "/api/datumCircle/" addresses follow as a group of three.
     */
    public static String datumCircleListUrl2 = baseUrl2 + "/api/datumCircle/getList";


    public static String datumFeedbackListUrl = baseUrl2 + "/api/datumCircle/getFeedbackList";

    public static String saveDatumFeedbackUrl = baseUrl2 + "/api/datumCircle/saveFeedback";

    public static String questionsRelevancyPostUrl2 = baseUrl2 + "/api/questions/getQuestionsRelevancyPost";

    /**
     * The two "/api/highfrequency/" addresses sit here, apart from the posts high-frequency fields
     * above.
     */
    public static String highFrequencyListInfoUrl = baseUrl2 + "/api/highfrequency/listInfo";

    public static String updateHotUrl2 = baseUrl2 + "/api/highfrequency/updateHot";

    /**
     * Built from baseUrl2 like the rest, so debug builds send this login to the staging host.
     */
    public static String geetestLoginUrl2 = baseUrl2 + "/api/geetest/login";
    //获取用户课程权限
    public static String courseMemberPrivilegeUrl = baseUrl2 + "/api/courseMember/privilegeList";
    //用户激活码激活
    public static String courseMemberActivationUrl = baseUrl2 + "/api/courseMember/activation";
    //展示有多少人在学习
    public static String dynamicAmountUrl2 = baseUrl2 + "/api/dynamic/getAmount";
    //获取用户收藏类型
    public static String userCollectTypeUrl2 = baseUrl2 + "/api/userCollect/userCollectType";
    //用户收藏列表
    public static String favoriteListUrl2 = baseUrl2 + "/api/userCollect/favoriteList";
    //新增用户收藏夹
    public static String addUserFavoriteUrl = baseUrl2 + "/api/userCollect/addUserFavorite";
    //删除用户收藏夹
    public static String delUserFavoriteUrl = baseUrl2 + "/api/userCollect/delUserFavorite";
    //命名用户收藏夹
    public static String namedUserFavoriteUrl = baseUrl2 + "/api/userCollect/namedUserFavorite";
    //添加用户收藏
    public static String addUserCollectUrl2 = baseUrl2 + "/api/userCollect/addUserCollect";
    //修改用户收藏
    public static String updUserCollectUrl = baseUrl2 + "/api/userCollect/updUserCollect";
    //查询用户收藏列表集合
    public static String userCollectListUrl2 = baseUrl2 + "/api/userCollect/getList";
    //批量删除用户收藏
    public static String delUserCollectByIdsUrl = baseUrl2 + "/api/userCollect/delByIds";
    //查詢用户收藏列表
    public static String queryUserFavoriteUrl = baseUrl2 + "/api/userCollect/queryUserFavorite";
    //修改用户收藏夹顺序
    public static String updateUserSortUrl = baseUrl2 + "/api/userCollect/updateUserSort";

    /**
     * Lone "/api/wx/" address, built from baseUrl2 like the others.
     */
    public static String wxTemplateUrl2 = baseUrl2 + "/api/wx/template";

    /**
     * The three "/api/courseRefuel/" addresses sit together here.
     */
    public static String courseRefuelCfgUrl2 = baseUrl2 + "/api/courseRefuel/getCourseRefuelCfg";

    public static String addCourseRefuelUrl2 = baseUrl2 + "/api/courseRefuel/addCourseRefuel";

    public static String courseRefuelByUserListUrl = baseUrl2 + "/api/courseRefuel/courseRefuelByUserList";

    /**
     * Starts the three "/api/inviteCrew/" addresses.
     */
    public static String inviteMinByUserUrl = baseUrl2 + "/api/inviteCrew/getMinByUser";

    public static String inviteWelfareInfoUrl = baseUrl2 + "/api/inviteCrew/welfareInfo";

    public static String addInitiatorUrl2 = baseUrl2 + "/api/inviteCrew/addInitiator";

    /**
     * Last field to initialise, and like every base-derived field it keeps whatever baseUrl2 held
     * at that moment.
     */
    public static String saveActivationRefluxTimeUrl = baseUrl2 + "/api/appActivation/saveActivationRefluxTime";
}
