/*
 * Holds the parsed application configuration as plain Gson-annotated beans: a top-level code and
 * message, plus one DataBean that groups many small nested beans, each mapped from a JSON key
 * through @SerializedName or, where there is no annotation, through the field's own name. None of
 * these classes makes a network call or does any parsing itself; Gson fills the fields by
 * reflection and callers read them through getters. Some getters return a fresh empty bean when
 * their field is null, while others return the raw field, which can be null. Callers must know
 * which style a getter uses before chaining calls on its result.
 */
package com.client.ytkorean.library_base.module;

import com.google.gson.annotations.SerializedName;

/**
 * 类的介绍：应用配置
 */
public class AppConfig {

    /**
     * Being a primitive, code stays 0 when the response has no "code" key, so a missing value and
     * an explicit 0 look the same to callers.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    /**
     * Stays null when the response lacks "data" or sends it as JSON null; read it through getData
     * rather than directly.
     */
    @SerializedName("data")
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Never returns null: when data is absent it builds a new, empty DataBean on every call and
     * does not store it. Values set on that fallback object are lost, and two calls return
     * different instances. For example, with {"code":0} and no "data",
     * getData().getBackEnd().getVersion() yields null instead of throwing, because getBackEnd also
     * falls back. getData().getMiniprogram().getCourse() still throws, because getMiniprogram
     * returns its null field as is.
     */
    public DataBean getData() {
        if (data != null) return data;
        else return new DataBean();
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Uses two getter styles. The style of each getter decides whether chained calls on it need a
     * null check. The getters for member, whiteBook, miniprogram, courseRefuel, the server type,
     * the stream bean, the user-extend bean and the weChatBean return the field itself. Most of
     * the other getters substitute a new empty bean when the field is null.
     */
    public static class DataBean {
        /**
         * Protected rather than private, so subclasses and classes in this package can read it
         * directly. Gson still fills it from the "server_type" key.
         */
        @SerializedName("server_type")
        protected ServerTypeBean serverTypeBean;
        /**
         * Maps a nested shape in which the outer and inner keys have the same name,
         * {"is_stream":{"is_stream":...}}; the inner value lands in IsStreamBean.isStream.
         */
        @SerializedName("is_stream")
        protected IsStreamBean isStreamBean;

        /**
         * Returns the stored field with no fallback, so it is null whenever "server_type" was
         * missing. It reads and writes the same field as getServerType and setServerType.
         */
        public ServerTypeBean getServerTypeBean() {
            return serverTypeBean;
        }

        public void setServerTypeBean(ServerTypeBean serverTypeBean) {
            this.serverTypeBean = serverTypeBean;
        }

        public IsStreamBean getIsStreamBean() {
            return isStreamBean;
        }

        public void setIsStreamBean(IsStreamBean isStreamBean) {
            this.isStreamBean = isStreamBean;
        }

        /**
         * No empty-bean fallback here: returns null if "user_extend" was absent, so check before
         * calling getIsGet.
         */
        public UserExtendBean getUserExtend() {
            return userExtend;
        }

        public void setUserExtend(UserExtendBean userExtend) {
            this.userExtend = userExtend;
        }

        /**
         * Filled from its annotated key. Its getter returns it without substitution, so a missing
         * key leaves callers with null.
         */
        @SerializedName("we_chat")
        protected WeChatBean weChatBean;

        /**
         * 是否能直播
         **/
        public static class IsStreamBean {

            /**
             * Kept as a String, not a boolean, so callers compare text. A missing inner key leaves
             * it null rather than false.
             */
            @SerializedName("is_stream")
            private String isStream;

            public String getIsStream() {
                return isStream;
            }

            public void setIsStream(String isStream) {
                this.isStream = isStream;
            }
        }

        /**
         * Declared after its getter and setter. Field order does not affect Gson mapping, which
         * goes by the annotation key.
         */
        @SerializedName("user_extend")
        private UserExtendBean userExtend;

        public static class UserExtendBean {

            /**
             * A String like isStream: Gson does no boolean conversion, and an absent key gives
             * null.
             */
            @SerializedName("is_get")
            private String isGet;

            public String getIsGet() {
                return isGet;
            }

            public void setIsGet(String isGet) {
                this.isGet = isGet;
            }
        }

        public static class ServerTypeBean {
            @SerializedName("type")
            private String type;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * An alias of getServerTypeBean over the same serverTypeBean field. After
         * setServerType(x), getServerTypeBean() returns x, and the other way round, so a change
         * through either pair is seen by both.
         */
        public ServerTypeBean getServerType() {
            return serverTypeBean;
        }

        public void setServerType(ServerTypeBean serverType) {
            this.serverTypeBean = serverType;
        }

        /**
         * Returns the raw field, which is null when "miniprogram" was absent. Any getter on
         * MiniprogramBean needs a null check on this result first.
         */
        public MiniprogramBean getMiniprogram() {
            return miniprogram;
        }

        public void setMiniprogram(MiniprogramBean miniprogram) {
            this.miniprogram = miniprogram;
        }

        /**
         * Returns the stored Member or null. Unlike getGetMember, it has no empty fallback.
         */
        public Member getMember() {
            return member;
        }

        public void setMember(Member member) {
            this.member = member;
        }

        public WhiteBook getWhiteBook() {
            return whiteBook;
        }

        public void setWhiteBook(WhiteBook whiteBook) {
            this.whiteBook = whiteBook;
        }

        public WeChatBean getWeChatBean() {
            return weChatBean;
        }

        public void setWeChatBean(WeChatBean weChatBean) {
            this.weChatBean = weChatBean;
        }

        /**
         * A per-feature group of string values. Its getter has no fallback, unlike most of the
         * beans declared after it.
         */
        @SerializedName("miniprogram")
        private MiniprogramBean miniprogram;

        private Member member;

        /**
         * Also unannotated: filled from a key spelled exactly "whiteBook", and renaming the field
         * changes the key it reads.
         */
        private WhiteBook whiteBook;

        /**
         * Its single url field is unannotated, so the JSON key must be "url". It is read as plain
         * text with no format check.
         */
        public static class WhiteBook {

            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        public static class Member {
            /**
             * An int, so an absent key leaves 0, the same as an explicit zero.
             */
            private int free_time;

            public String getTaobao() {
                return taobao;
            }

            public void setTaobao(String taobao) {
                this.taobao = taobao;
            }

            private String taobao;

            public int getFree_time() {
                return free_time;
            }

            public void setFree_time(int free_time) {
                this.free_time = free_time;
            }

            /**
             * Forms a pair with trial_copywriter_zh further down. Each is filled on its own, so
             * either can be null while the other is set.
             */
            private String trial_copywriter_en;
            /**
             * Like free_time, experience and energy default to 0 when the JSON lacks them.
             */
            private int experience;
            private int energy;

            public String getTrial_copywriter_en() {
                return trial_copywriter_en;
            }

            public void setTrial_copywriter_en(String trial_copywriter_en) {
                this.trial_copywriter_en = trial_copywriter_en;
            }

            public int getExperience() {
                return experience;
            }

            public void setExperience(int experience) {
                this.experience = experience;
            }

            public int getEnergy() {
                return energy;
            }

            public void setEnergy(int energy) {
                this.energy = energy;
            }

            public String getTrial_copywriter_zh() {
                return trial_copywriter_zh;
            }

            public void setTrial_copywriter_zh(String trial_copywriter_zh) {
                this.trial_copywriter_zh = trial_copywriter_zh;
            }

            private String trial_copywriter_zh;
        }

        /**
         * Mixes both mapping styles: one field is unannotated and read by its own name, while
         * qrCode is read from "qr_code". Renaming qrCode in Java is harmless, but renaming the
         * unannotated field is not.
         */
        public static class WeChatBean {

            private String wx;
            @SerializedName("qr_code")
            private String qrCode;

            public String getWx() {
                return wx;
            }

            public void setWx(String wx) {
                this.wx = wx;
            }

            public String getQrCode() {
                return qrCode;
            }

            public void setQrCode(String qrCode) {
                this.qrCode = qrCode;
            }
        }

        /**
         * The Java field name and the key happen to be identical here. The annotation still pins
         * the key, so the field can be renamed without changing the JSON it reads.
         */
        @SerializedName("hfvideo")
        private HfVideoBean hfvideo;

        /**
         * Filled from a camelCase key, unlike the snake_case keys used for miniprogram and
         * user_extend.
         */
        @SerializedName("membersInvitation")
        private MembersInvitationBean membersInvitation;

        /**
         * No fallback: returns null when "courseRefuel" is missing, so the int switches are not
         * reachable as 0 in that case.
         */
        public CourseRefuelBean getCourseRefuel() {
            return courseRefuel;
        }

        public void setCourseRefuel(CourseRefuelBean courseRefuel) {
            this.courseRefuel = courseRefuel;
        }

        @SerializedName("courseRefuel")
        private CourseRefuelBean courseRefuel;

        /**
         * Never null: creates and returns a throwaway empty MembersInvitationBean when the field
         * is absent, so both of its strings read as null.
         */
        public MembersInvitationBean getMembersInvitation() {
            if (membersInvitation != null) return membersInvitation;
            else return new MembersInvitationBean();
        }

        public void setMembersInvitation(MembersInvitationBean membersInvitation) {
            this.membersInvitation = membersInvitation;
        }

        /**
         * Holds two int switches and two strings. With no key present, the switches read 0 and the
         * strings read null.
         */
        public static class CourseRefuelBean {
            /**
             * Renamed because "switch" is a Java keyword and cannot be a field name. The
             * annotation maps the JSON key "switch" onto courseSwitch.
             */
            @SerializedName("switch")
            private int courseSwitch;
            /**
             * Unannotated, so it is read from a key spelled exactly "appointmentSwitch", and it is
             * 0 when that key is absent.
             */
            private int appointmentSwitch;
            private String advancedCourse;
            private String wx;

            public String getWx() {
                return wx;
            }

            public void setWx(String wx) {
                this.wx = wx;
            }

            public String getAdvancedCourse() {
                return advancedCourse;
            }

            public void setAdvancedCourse(String advancedCourse) {
                this.advancedCourse = advancedCourse;
            }

            public int getCourseSwitch() {
                return courseSwitch;
            }

            public void setCourseSwitch(int courseSwitch) {
                this.courseSwitch = courseSwitch;
            }

            public int getAppointmentSwitch() {
                return appointmentSwitch;
            }

            public void setAppointmentSwitch(int appointmentSwitch) {
                this.appointmentSwitch = appointmentSwitch;
            }
        }

        /**
         * Both values are kept as raw strings. userDate undergoes no date parsing or validation
         * here.
         */
        public static class MembersInvitationBean {
            @SerializedName("userDate")
            private String userDate;
            @SerializedName("activeContent")
            private String activeContent;

            public String getUserDate() {
                return userDate;
            }

            public void setUserDate(String userDate) {
                this.userDate = userDate;
            }

            public String getActiveContent() {
                return activeContent;
            }

            public void setActiveContent(String activeContent) {
                this.activeContent = activeContent;
            }
        }

        /**
         * May be null after parsing; getBackEnd hides that by returning an empty bean.
         */
        @SerializedName("backEnd")
        private BackEndBean backEnd;

        /**
         * Falls back to a new empty BackEndBean, so getBackEnd().getVersion() is null, not an
         * exception, when "backEnd" is missing. Comparing that version is left to callers, and a
         * null version must be handled there.
         */
        public BackEndBean getBackEnd() {
            if (backEnd != null) return backEnd;
            else return new BackEndBean();
        }

        public void setBackEnd(BackEndBean backEnd) {
            this.backEnd = backEnd;
        }

        /**
         * Read through getQuestion, which substitutes an empty QuestionBean when this is null.
         */
        @SerializedName("question")
        private QuestionBean question;

        public QuestionBean getQuestion() {
            if (question != null) return question;
            else return new QuestionBean();
        }

        public void setQuestion(QuestionBean question) {
            this.question = question;
        }

        /**
         * This field and the four below it all have getters that fall back to a new empty instance
         * when the field is null.
         */
        @SerializedName("appWin")
        private AppWinBean appWin;

        @SerializedName("loginValidation")
        private LoginValidationBean loginValidation;

        @SerializedName("voiceGuidance")
        private VoiceGuidanceBean voiceGuidance;

        @SerializedName("receiveTemplate")
        private ReceiveTemplateBean receiveTemplate;

        /**
         * Capitalised to match the key "SmallProgram" exactly. Gson key matching is
         * case-sensitive, so a lowercase "smallProgram" in the JSON would leave this null.
         */
        @SerializedName("SmallProgram")
        private SmallProgramBean SmallProgram;

        /**
         * Same fallback pattern: the empty AppWinBean returned when appWin is null is not stored,
         * so setters called on it have no lasting effect.
         */
        public AppWinBean getAppWin() {
            if (appWin != null) return appWin;
            else return new AppWinBean();
        }

        public void setAppWin(AppWinBean appWin) {
            this.appWin = appWin;
        }

        public LoginValidationBean getLoginValidation() {
            if (loginValidation != null) return loginValidation;
            else return new LoginValidationBean();
        }

        public void setLoginValidation(LoginValidationBean loginValidation) {
            this.loginValidation = loginValidation;
        }

        public VoiceGuidanceBean getVoiceGuidance() {
            if (voiceGuidance != null) return voiceGuidance;
            else return new VoiceGuidanceBean();
        }

        public void setVoiceGuidance(VoiceGuidanceBean voiceGuidance) {
            this.voiceGuidance = voiceGuidance;
        }

        public ReceiveTemplateBean getReceiveTemplate() {
            if (receiveTemplate != null) return receiveTemplate;
            else return new ReceiveTemplateBean();
        }

        public void setReceiveTemplate(ReceiveTemplateBean receiveTemplate) {
            this.receiveTemplate = receiveTemplate;
        }

        /**
         * Returns an empty SmallProgramBean when absent, so getCollectSwitch() yields null rather
         * than throwing.
         */
        public SmallProgramBean getSmallProgram() {
            if (SmallProgram != null) return SmallProgram;
            else return new SmallProgramBean();
        }

        public void setSmallProgram(SmallProgramBean SmallProgram) {
            this.SmallProgram = SmallProgram;
        }

        /**
         * Falls back to a new HfVideoBean, whose two strings are then null.
         */
        public HfVideoBean getHfvideo() {
            if (hfvideo != null) return hfvideo;
            else return new HfVideoBean();
        }

        public void setHfvideo(HfVideoBean hfvideo) {
            this.hfvideo = hfvideo;
        }

        @SerializedName("onlineCourse")
        private OnlineCourseBean onlineCourse;

        /**
         * Like the other fallback getters, each call made while onlineCourse is null returns a
         * distinct new instance.
         */
        public OnlineCourseBean getOnlineCourse() {
            if (onlineCourse != null) return onlineCourse;
            else return new OnlineCourseBean();
        }

        public void setOnlineCourse(OnlineCourseBean onlineCourse) {
            this.onlineCourse = onlineCourse;
        }

        /**
         * Mapped from a key with a capital V, "Voucher". The Java field name differs from that
         * key, so only the annotation links them.
         */
        @SerializedName("Voucher")
        private VoucherBean voucherBean;

        public VoucherBean getVoucherBean() {
            if (voucherBean != null) return voucherBean;
            else return new VoucherBean();
        }

        public void setVoucherBean(VoucherBean voucherBean) {
            this.voucherBean = voucherBean;
        }

        /**
         * The annotation maps "courseMember" onto a field named courseMemberBean. Its getter
         * returns an empty bean when the field is absent.
         */
        @SerializedName("courseMember")
        private CourseMemberBean courseMemberBean;

        public CourseMemberBean getCourseMemberBean() {
            if (courseMemberBean != null) return courseMemberBean;
            else return new CourseMemberBean();
        }

        public void setCourseMemberBean(CourseMemberBean courseMemberBean) {
            this.courseMemberBean = courseMemberBean;
        }

        /**
         * The field name starts with "get" to mirror its key "getMember". Its getter is therefore
         * getGetMember, which is distinct from getMember(), the getter that returns the
         * unannotated Member field.
         */
        @SerializedName("getMember")
        private GetMemberBean getMember;

        /**
         * Unlike getMember(), this getter never returns null; it creates an empty GetMemberBean
         * when the key was missing.
         */
        public GetMemberBean getGetMember() {
            if (getMember != null) return getMember;
            else return new GetMemberBean();
        }

        public void setGetMember(GetMemberBean getMember) {
            this.getMember = getMember;
        }

        @SerializedName("testPlan")
        private TestPlanBean testPlan;

        /**
         * Falls back to a new empty TestPlanBean when "testPlan" was not in the data.
         */
        public TestPlanBean getTestPlan() {
            if (testPlan != null) return testPlan;
            else return new TestPlanBean();
        }

        public void setTestPlan(TestPlanBean testPlan) {
            this.testPlan = testPlan;
        }

        @SerializedName("tencent")
        private TencentBean tencent;

        /**
         * Falls back to an empty instance on null, in the same way as the neighbouring getters.
         */
        public TencentBean getTencent() {
            if (tencent != null) return tencent;
            else return new TencentBean();
        }

        public void setTencent(TencentBean tencent) {
            this.tencent = tencent;
        }

        @SerializedName("securityCode")
        private SecurityCodeBean securityCode;

        /**
         * Returns an empty SecurityCodeBean when absent, so its one string reads as null.
         */
        public SecurityCodeBean getSecurityCode() {
            if (securityCode != null) return securityCode;
            else return new SecurityCodeBean();
        }

        public void setSecurityCode(SecurityCodeBean securityCode) {
            this.securityCode = securityCode;
        }

        /**
         * Every value here is a String mapped from a snake_case key. Fields are declared both
         * above and below their accessors, which makes no difference to Gson.
         */
        public static class MiniprogramBean {
            @SerializedName("mini_exam")
            private String miniExam;
            /**
             * Named defaultX because "default" is a Java keyword. The annotation maps the JSON key
             * "default" onto it.
             */
            @SerializedName("default")
            private String defaultX;
            @SerializedName("user_date")
            private String userDate;
            @SerializedName("ai_appraisal")
            private String aiAppraisal;
            @SerializedName("export")
            private String export;
            @SerializedName("clock_in")
            private String clockIn;
            @SerializedName("on_line")
            private String onLine;
            @SerializedName("plan_up")
            private String planUp;
            @SerializedName("plan")
            private String plan;
            @SerializedName("course")
            private String course;
            @SerializedName("with_practice")
            private String withPractice;
            @SerializedName("contact")
            private String contact;
            @SerializedName("exercise")
            private String exercise;
            @SerializedName("community")
            private String community;

            public String getMiniExam() {
                return miniExam;
            }

            public void setMiniExam(String miniExam) {
                this.miniExam = miniExam;
            }

            /**
             * Reads a field declared just below. Declaration order inside the class has no effect
             * on either Java access or Gson mapping.
             */
            public String getGeneral() {
                return general;
            }

            public void setGeneral(String general) {
                this.general = general;
            }

            @SerializedName("general")
            private String general;

            public String getAnalyze() {
                return analyze;
            }

            public void setAnalyze(String analyze) {
                this.analyze = analyze;
            }

            @SerializedName("analyze")
            private String analyze;


            public String getWeTemplate() {
                return weTemplate;
            }

            public void setWeTemplate(String weTemplate) {
                this.weTemplate = weTemplate;
            }

            /**
             * Mapped from "we_template". Like its neighbours, it is null whenever the key is
             * absent.
             */
            @SerializedName("we_template")
            private String weTemplate;

            public String getOffLine() {
                return offLine;
            }

            public void setOffLine(String offLine) {
                this.offLine = offLine;
            }

            @SerializedName("off_line")
            private String offLine;

            public String getExercise() {
                return exercise;
            }

            public void setExercise(String exercise) {
                this.exercise = exercise;
            }

            public String getContact() {
                return contact;
            }

            public void setContact(String contact) {
                this.contact = contact;
            }

            public String getWithPractice() {
                return withPractice;
            }

            public void setWithPractice(String withPractice) {
                this.withPractice = withPractice;
            }

            public String getCourse() {
                return course;
            }

            public void setCourse(String course) {
                this.course = course;
            }

            public String getClockIn() {
                return clockIn;
            }

            public void setClockIn(String clockIn) {
                this.clockIn = clockIn;
            }

            public String getOnLine() {
                return onLine;
            }

            public void setOnLine(String onLine) {
                this.onLine = onLine;
            }

            public String getPlan() {
                return plan;
            }

            public void setPlan(String plan) {
                this.plan = plan;
            }

            public String getExport() {
                return export;
            }

            public void setExport(String export) {
                this.export = export;
            }

            public String getPlanUp() {
                return planUp;
            }

            public void setPlanUp(String planUp) {
                this.planUp = planUp;
            }

            public String getAiAppraisal() {
                return aiAppraisal;
            }

            public void setAiAppraisal(String aiAppraisal) {
                this.aiAppraisal = aiAppraisal;
            }

            public String getDefaultX() {
                return defaultX;
            }

            public void setDefaultX(String defaultX) {
                this.defaultX = defaultX;
            }

            public String getUserDate() {
                return userDate;
            }

            public void setUserDate(String userDate) {
                this.userDate = userDate;
            }

            public String getCommunity() {
                return community;
            }

            public void setCommunity(String community) {
                this.community = community;
            }
        }

        /**
         * A single-string bean. It is reached through getSecurityCode, so callers get an empty
         * instance rather than null.
         */
        public static class SecurityCodeBean {

            @SerializedName("wx")
            private String wx;

            public String getWx() {
                return wx;
            }

            public void setWx(String wx) {
                this.wx = wx;
            }
        }

        public static class TencentBean {

            @SerializedName("wx")
            private String wx;

            public String getWx() {
                return wx;
            }

            public void setWx(String wx) {
                this.wx = wx;
            }
        }

        public static class TestPlanBean {

            @SerializedName("wx")
            private String wx;

            public String getWx() {
                return wx;
            }

            public void setWx(String wx) {
                this.wx = wx;
            }
        }

        public static class GetMemberBean {

            @SerializedName("wx")
            private String wx;

            public String getWx() {
                return wx;
            }

            public void setWx(String wx) {
                this.wx = wx;
            }
        }

        /**
         * Holds two strings from "wx" and "wxImage". Either can be null on its own when only one
         * key is present.
         */
        public static class CourseMemberBean {

            @SerializedName("wx")
            private String wx;
            @SerializedName("wxImage")
            private String wxImage;

            public String getWx() {
                return wx;
            }

            public void setWx(String wx) {
                this.wx = wx;
            }

            public String getWxImage() {
                return wxImage;
            }

            public void setWxImage(String wxImage) {
                this.wxImage = wxImage;
            }
        }

        /**
         * buyUrl is kept as text as received. Nothing here checks that it is well formed.
         */
        public static class VoucherBean {

            @SerializedName("buyUrl")
            private String buyUrl;

            public String getBuyUrl() {
                return buyUrl;
            }

            public void setBuyUrl(String buyUrl) {
                this.buyUrl = buyUrl;
            }
        }

        /**
         * collectSwitch is a String, so any on/off meaning is decided by callers comparing text,
         * and an absent key gives null.
         */
        public static class SmallProgramBean {

            @SerializedName("collect_switch")
            private String collectSwitch;

            public String getCollectSwitch() {
                return collectSwitch;
            }

            public void setCollectSwitch(String collectSwitch) {
                this.collectSwitch = collectSwitch;
            }
        }

        public static class OnlineCourseBean {
            @SerializedName("wx")
            private String wx;

            public String getWx() {
                return wx;
            }

            public void setWx(String wx) {
                this.wx = wx;
            }

        }

        /**
         * The field jump_experience keeps its underscore even though it is annotated. Its
         * accessors use the same spelling, getJump_experience and setJump_experience.
         */
        public static class HfVideoBean {
            @SerializedName("wx")
            private String wx;
            @SerializedName("jump_experience")
            private String jump_experience;

            public String getJump_experience() {
                return jump_experience;
            }

            public void setJump_experience(String jump_experience) {
                this.jump_experience = jump_experience;
            }

            public String getWx() {
                return wx;
            }

            public void setWx(String wx) {
                this.wx = wx;
            }

        }

        public static class ReceiveTemplateBean {

            @SerializedName("wx")
            private String wx;

            public String getWx() {
                return wx;
            }

            public void setWx(String wx) {
                this.wx = wx;
            }
        }

        /**
         * Three independent strings mapped from "descImg", "button" and "wx". Any subset may be
         * null.
         */
        public static class VoiceGuidanceBean {

            @SerializedName("descImg")
            private String descImg;
            @SerializedName("button")
            private String button;
            @SerializedName("wx")
            private String wx;


            public String getDescImg() {
                return descImg;
            }

            public void setDescImg(String descImg) {
                this.descImg = descImg;
            }

            public String getButton() {
                return button;
            }

            public void setButton(String button) {
                this.button = button;
            }

            public String getWx() {
                return wx;
            }

            public void setWx(String wx) {
                this.wx = wx;
            }
        }

        /**
         * A single String from "pcweb". It is reached through getLoginValidation, which never
         * returns null.
         */
        public static class LoginValidationBean {
            @SerializedName("pcweb")
            private String pcweb;

            public String getPcweb() {
                return pcweb;
            }

            public void setPcweb(String pcweb) {
                this.pcweb = pcweb;
            }
        }

        /**
         * splitDay is a String, not a number. Callers that need a count must parse it themselves
         * and handle null or non-numeric text.
         */
        public static class AppWinBean {
            @SerializedName("splitDay")
            private String splitDay;
            @SerializedName("activity")
            private String activity;
            @SerializedName("pattern")
            private String pattern;

            public String getSplitDay() {
                return splitDay;
            }

            public void setSplitDay(String splitDay) {
                this.splitDay = splitDay;
            }

            public String getActivity() {
                return activity;
            }

            public void setActivity(String activity) {
                this.activity = activity;
            }

            public String getPattern() {
                return pattern;
            }

            public void setPattern(String pattern) {
                this.pattern = pattern;
            }
        }


        /**
         * A single String from "template". It is null when the key is absent, even on the fallback
         * instance.
         */
        public static class QuestionBean {
            @SerializedName("template")
            private String template;

            public String getTemplate() {
                return template;
            }

            public void setTemplate(String template) {
                this.template = template;
            }
        }

        /**
         * version arrives as a raw String. No comparison or parsing happens here.
         */
        public static class BackEndBean {
            @SerializedName("version")
            private String version;

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }
        }
    }
}
