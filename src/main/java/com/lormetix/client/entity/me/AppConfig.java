/*
 * Models the JSON envelope of an app configuration response as a tree of plain beans: an int code,
 * a message string and a data object holding sixteen optional sections, each bound to its JSON
 * member by a Gson @SerializedName key. getData and each section getter on DataBean substitute a
 * freshly built empty bean when the field is null. A chain such as getData().getTencent().getWx()
 * therefore does not throw on a missing branch and ends in null instead. The substituted beans are
 * not stored in the fields, so only the setters attach a section; writes made through a
 * substituted bean are lost on the next getter call.
 */
package com.lormetix.client.entity.me;

import com.google.gson.annotations.SerializedName;

public class AppConfig {

    /**
     * A primitive, so a response without a "code" member leaves it at 0 rather than null, and
     * callers cannot tell an absent code from a real 0.
     */
    @SerializedName(value = "code")
    private int code;
    /**
     * May be null when the member is absent, and unlike getData its getter supplies no default.
     */
    @SerializedName(value = "msg")
    private String msg;
    /**
     * Null when the "data" member is absent or JSON null; read it through getData, which hides
     * that case.
     */
    @SerializedName(value = "data")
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
     * Returns a new, empty DataBean on each call while data is null, so two calls give different
     * objects and state set on the result is dropped. For example, on a fresh AppConfig,
     * getData().setTencent(t) leaves data null, and a later getData().getTencent() still yields a
     * new empty TencentBean.
     */
    public DataBean getData() {
        if (data != null)
            return data;
        else
            return new DataBean();
    }

    /**
     * Passing null returns getData to handing out a fresh empty DataBean on every call.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each section field stays null until its key is present with a non-null value. Every section
     * getter below follows the getData pattern, returning the stored bean or a throwaway empty
     * one. So section getters never return null, while the leaf String getters may.
     */
    public static class DataBean {

        @SerializedName(value = "membersInvitation")
        private MembersInvitationBean membersInvitation;
        @SerializedName(value = "backEnd")
        private BackEndBean backEnd;
        @SerializedName(value = "question")
        private QuestionBean question;
        @SerializedName(value = "appWin")
        private AppWinBean appWin;
        @SerializedName(value = "loginValidation")
        private LoginValidationBean loginValidation;
        @SerializedName(value = "voiceGuidance")
        private VoiceGuidanceBean voiceGuidance;
        @SerializedName(value = "receiveTemplate")
        private ReceiveTemplateBean receiveTemplate;
        /**
         * The JSON key is capitalised and matches this field name exactly; Gson matches member
         * names case-sensitively, so a lower-case "smallProgram" member would not bind here.
         */
        @SerializedName(value = "SmallProgram")
        private SmallProgramBean SmallProgram;
        @SerializedName(value = "hfvideo")
        private HfVideoBean hfvideo;
        @SerializedName(value = "onlineCourse")
        private OnlineCourseBean onlineCourse;
        /**
         * The "Voucher" key differs from the field name voucherBean. The annotation does the
         * binding, so the field and its getVoucherBean/setVoucherBean accessors can be renamed
         * freely, but the annotation value must keep the JSON spelling.
         */
        @SerializedName(value = "Voucher")
        private VoucherBean voucherBean;
        /**
         * Bound to the "courseMember" key, not the field name; its accessors also carry the Bean
         * suffix that the JSON key lacks.
         */
        @SerializedName(value = "courseMember")
        private CourseMemberBean courseMemberBean;
        @SerializedName(value = "getMember")
        private GetMemberBean getMember;
        @SerializedName(value = "testPlan")
        private TestPlanBean testPlan;
        @SerializedName(value = "tencent")
        private TencentBean tencent;
        @SerializedName(value = "securityCode")
        private SecurityCodeBean securityCode;

        public MembersInvitationBean getMembersInvitation() {
            if (membersInvitation != null)
                return membersInvitation;
            else
                return new MembersInvitationBean();
        }

        public void setMembersInvitation(MembersInvitationBean membersInvitation) {
            this.membersInvitation = membersInvitation;
        }

        public BackEndBean getBackEnd() {
            if (backEnd != null)
                return backEnd;
            else
                return new BackEndBean();
        }

        public void setBackEnd(BackEndBean backEnd) {
            this.backEnd = backEnd;
        }

        public QuestionBean getQuestion() {
            if (question != null)
                return question;
            else
                return new QuestionBean();
        }

        public void setQuestion(QuestionBean question) {
            this.question = question;
        }

        public AppWinBean getAppWin() {
            if (appWin != null)
                return appWin;
            else
                return new AppWinBean();
        }

        public void setAppWin(AppWinBean appWin) {
            this.appWin = appWin;
        }

        public LoginValidationBean getLoginValidation() {
            if (loginValidation != null)
                return loginValidation;
            else return new LoginValidationBean();
        }

        public void setLoginValidation(LoginValidationBean loginValidation) {
            this.loginValidation = loginValidation;
        }

        public VoiceGuidanceBean getVoiceGuidance() {
            if (voiceGuidance != null)
                return voiceGuidance;
            else
                return new VoiceGuidanceBean();
        }

        public void setVoiceGuidance(VoiceGuidanceBean voiceGuidance) {
            this.voiceGuidance = voiceGuidance;
        }

        public ReceiveTemplateBean getReceiveTemplate() {
            if (receiveTemplate != null)
                return receiveTemplate;
            else
                return new ReceiveTemplateBean();
        }

        public void setReceiveTemplate(ReceiveTemplateBean receiveTemplate) {
            this.receiveTemplate = receiveTemplate;
        }

        public SmallProgramBean getSmallProgram() {
            if (SmallProgram != null)
                return SmallProgram;
            else
                return new SmallProgramBean();
        }

        public void setSmallProgram(SmallProgramBean bean) {
            this.SmallProgram = bean;
        }

        public HfVideoBean getHfvideo() {
            if (hfvideo != null)
                return hfvideo;
            else
                return new HfVideoBean();
        }

        public void setHfvideo(HfVideoBean hfvideo) {
            this.hfvideo = hfvideo;
        }

        public OnlineCourseBean getOnlineCourse() {
            if (onlineCourse != null)
                return onlineCourse;
            else
                return new OnlineCourseBean();
        }

        public void setOnlineCourse(OnlineCourseBean onlineCourse) {
            this.onlineCourse = onlineCourse;
        }

        public VoucherBean getVoucherBean() {
            if (voucherBean != null)
                return voucherBean;
            else
                return new VoucherBean();
        }

        public void setVoucherBean(VoucherBean voucherBean) {
            this.voucherBean = voucherBean;
        }

        public CourseMemberBean getCourseMemberBean() {
            if (courseMemberBean != null)
                return courseMemberBean;
            else
                return new CourseMemberBean();
        }

        public void setCourseMemberBean(CourseMemberBean courseMemberBean) {
            this.courseMemberBean = courseMemberBean;
        }

        public GetMemberBean getGetMember() {
            if (getMember != null)
                return getMember;
            else
                return new GetMemberBean();
        }

        public void setGetMember(GetMemberBean getMember) {
            this.getMember = getMember;
        }

        public TestPlanBean getTestPlan() {
            if (testPlan != null)
                return testPlan;
            else
                return new TestPlanBean();
        }

        public void setTestPlan(TestPlanBean testPlan) {
            this.testPlan = testPlan;
        }

        public TencentBean getTencent() {
            if (tencent != null) {
                return tencent;
            } else {
                return new TencentBean();
            }
        }

        public void setTencent(TencentBean tencent) {
            this.tencent = tencent;
        }

        public SecurityCodeBean getSecurityCode() {
            if (securityCode != null) {
                return securityCode;
            } else {
                return new SecurityCodeBean();
            }
        }

        public void setSecurityCode(SecurityCodeBean securityCode) {
            this.securityCode = securityCode;
        }

        /**
         * SecurityCodeBean, TencentBean, TestPlanBean, GetMemberBean, OnlineCourseBean,
         * HfVideoBean and ReceiveTemplateBean each hold only a "wx" string. They are still
         * distinct types, so one cannot be passed where another is expected even though their
         * shape is identical.
         */
        public static class SecurityCodeBean {
            @SerializedName(value = "wx")
            private String wx;

            public String getWx() {
                return wx;
            }

            public void setWx(String wx) {
                this.wx = wx;
            }
        }

        public static class TencentBean {
            @SerializedName(value = "wx")
            private String wx;

            public String getWx() {
                return wx;
            }

            public void setWx(String wx) {
                this.wx = wx;
            }
        }

        public static class TestPlanBean {
            @SerializedName(value = "wx")
            private String wx;

            public String getWx() {
                return wx;
            }

            public void setWx(String wx) {
                this.wx = wx;
            }
        }

        public static class GetMemberBean {
            @SerializedName(value = "wx")
            private String wx;

            public String getWx() {
                return wx;
            }

            public void setWx(String wx) {
                this.wx = wx;
            }
        }

        /**
         * Adds a "wxImage" string beside "wx". Either may be null independently, because a key
         * missing from the JSON leaves its field unset.
         */
        public static class CourseMemberBean {
            @SerializedName(value = "wx")
            private String wx;
            @SerializedName(value = "wxImage")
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

        public static class VoucherBean {
            @SerializedName(value = "buyUrl")
            private String buyUrl;

            public String getBuyUrl() {
                return buyUrl;
            }

            public void setBuyUrl(String buyUrl) {
                this.buyUrl = buyUrl;
            }
        }

        public static class SmallProgramBean {
            /**
             * Bound to the snake_case key "collect_switch" and held as a String, so any switch
             * meaning must be parsed by callers, who also get null when the key is missing.
             */
            @SerializedName(value = "collect_switch")
            private String collectSwitch;

            public String getCollectSwitch() {
                return collectSwitch;
            }

            public void setCollectSwitch(String collectSwitch) {
                this.collectSwitch = collectSwitch;
            }
        }

        public static class OnlineCourseBean {
            @SerializedName(value = "wx")
            private String wx;

            public String getWx() {
                return wx;
            }

            public void setWx(String wx) {
                this.wx = wx;
            }
        }

        public static class HfVideoBean {
            @SerializedName(value = "wx")
            private String wx;

            public String getWx() {
                return wx;
            }

            public void setWx(String wx) {
                this.wx = wx;
            }
        }

        public static class ReceiveTemplateBean {
            @SerializedName(value = "wx")
            private String wx;

            public String getWx() {
                return wx;
            }

            public void setWx(String wx) {
                this.wx = wx;
            }
        }

        /**
         * Three independent strings; on the default bean returned by getVoiceGuidance all three
         * are null.
         */
        public static class VoiceGuidanceBean {
            @SerializedName(value = "descImg")
            private String descImg;
            @SerializedName(value = "button")
            private String button;
            @SerializedName(value = "wx")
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
         * Holds the "pcweb" string unchanged; on the default bean from getLoginValidation it is
         * null.
         */
        public static class LoginValidationBean {
            @SerializedName(value = "pcweb")
            private String pcweb;

            public String getPcweb() {
                return pcweb;
            }

            public void setPcweb(String pcweb) {
                this.pcweb = pcweb;
            }
        }

        /**
         * All three values are kept as raw strings with no parsing or range check here. Callers
         * receive null for a missing key and must convert any value themselves.
         */
        public static class AppWinBean {
            @SerializedName(value = "splitDay")
            private String splitDay;
            @SerializedName(value = "activity")
            private String activity;
            @SerializedName(value = "pattern")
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

        public static class QuestionBean {
            @SerializedName(value = "template")
            private String template;

            public String getTemplate() {
                return template;
            }

            public void setTemplate(String template) {
                this.template = template;
            }
        }

        /**
         * The version is kept as a plain String; nothing here compares or parses it.
         */
        public static class BackEndBean {
            @SerializedName(value = "version")
            private String version;

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }
        }

        /**
         * userDate is stored as the raw JSON string, not converted to any date type, so parsing it
         * and handling a malformed or null value fall to the caller.
         */
        public static class MembersInvitationBean {
            @SerializedName(value = "userDate")
            private String userDate;
            @SerializedName(value = "activeContent")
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
    }
}
