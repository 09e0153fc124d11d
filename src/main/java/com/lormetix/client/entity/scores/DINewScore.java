/*
 * Maps one JSON document onto a tree of static nested beans that Gson fills through the
 * @SerializedName keys and the implicit no-argument constructors. The top level holds status
 * strings, identifiers and the ccode, time, sdk, result and params objects; ResultBean nests
 * InfoBean and DetailsBean, and ParamsBean nests the app, audio and request blocks down to
 * RefTextBean.LmBean. Every method only reads or replaces one field, so values arrive exactly as
 * parsed and nothing is validated. A key missing from the JSON leaves an object or String field
 * null and a numeric field zero, so getter chains need a null check at each level.
 */
package com.lormetix.client.entity.scores;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 发音引擎评分实体类
 */
public class DINewScore {

    /**
     * Stored as read from the "error" key with no interpretation; it is null both when the key is
     * absent and when the JSON gives null, so a null here cannot tell those two cases apart.
     */
    @SerializedName(value = "error")
    private String error;
    /**
     * Declared as String, so Gson's string handling also accepts a bare JSON number here and
     * stores its text; comparing it with an int needs parsing first.
     */
    @SerializedName(value = "errId")
    private String errId;
    /**
     * Separate from the TimeBean time field below: CcodeBean carries its own String time, and this
     * code never links the two.
     */
    @SerializedName(value = "ccode")
    private CcodeBean ccode;
    /**
     * Top-level tokenId; ParamsBean.RequestBean has its own tokenId field and nothing here keeps
     * the two equal, so a caller matching them must compare both explicitly.
     */
    @SerializedName(value = "tokenId")
    private String tokenId;
    /**
     * Root of the score subtree; null when the JSON has no "result" object, so
     * getResult().getOverall() and deeper chains throw NullPointerException unless this is checked
     * first.
     */
    @SerializedName(value = "result")
    private ResultBean result;
    @SerializedName(value = "uuid")
    private String uuid;
    /**
     * The object under "time" maps to TimeBean, whose three members are Strings, so timing values
     * come through as text rather than numbers.
     */
    @SerializedName(value = "time")
    private TimeBean time;
    @SerializedName(value = "sdk")
    private SdkBean sdk;
    @SerializedName(value = "audioUrl")
    private String audioUrl;
    /**
     * A primitive int, so a missing "eof" key and an explicit 0 both read as 0 and cannot be told
     * apart from this field; a fractional JSON number here makes Gson throw instead of rounding.
     */
    @SerializedName(value = "eof")
    private int eof;
    @SerializedName(value = "recordId")
    private String recordId;
    @SerializedName(value = "dtLastResponse")
    private String dtLastResponse;
    /**
     * Holds the app, audio and request blocks; like result, it is null when its key is absent.
     */
    @SerializedName(value = "params")
    private ParamsBean params;
    /**
     * Independent of ParamsBean.AppBean.applicationId; the two are stored separately and may
     * differ, or be null, independently.
     */
    @SerializedName(value = "applicationId")
    private String applicationId;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getErrId() {
        return errId;
    }

    public void setErrId(String errId) {
        this.errId = errId;
    }

    public CcodeBean getCcode() {
        return ccode;
    }

    public void setCcode(CcodeBean ccode) {
        this.ccode = ccode;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Stores the reference as given without copying, so later changes to the passed ResultBean
     * show through getResult().
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public TimeBean getTime() {
        return time;
    }

    public void setTime(TimeBean time) {
        this.time = time;
    }

    public SdkBean getSdk() {
        return sdk;
    }

    public void setSdk(SdkBean sdk) {
        this.sdk = sdk;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public int getEof() {
        return eof;
    }

    public void setEof(int eof) {
        this.eof = eof;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getDtLastResponse() {
        return dtLastResponse;
    }

    public void setDtLastResponse(String dtLastResponse) {
        this.dtLastResponse = dtLastResponse;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    /**
     * Static so Gson can create it without an enclosing DINewScore instance; its three fields come
     * from the "ccode" object.
     */
    public static class CcodeBean {

        @SerializedName(value = "code")
        private String code;
        /**
         * An int, so Gson needs an integral JSON number here; a value like 2.5 aborts the whole
         * parse with an exception.
         */
        @SerializedName(value = "len")
        private int len;
        @SerializedName(value = "time")
        private String time;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getLen() {
            return len;
        }

        public void setLen(int len) {
            this.len = len;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

    /**
     * Score subtree read from "result"; overall is the only double among its direct numbers, while
     * pretime, delaytime, rank, systime, precision and realtime are ints and wavetime is a long.
     */
    public static class ResultBean {

        @SerializedName(value = "pretime")
        private int pretime;
        @SerializedName(value = "delaytime")
        private int delaytime;
        /**
         * Declared double, so both integral and fractional JSON numbers parse here; for example 78
         * becomes 78.0 and 78.5 stays 78.5.
         */
        @SerializedName(value = "overall")
        private double overall;
        @SerializedName(value = "version")
        private String version;
        /**
         * Separate from RequestBean.rank under params; this class does not check that the two
         * agree.
         */
        @SerializedName(value = "rank")
        private int rank;
        /**
         * A long rather than an int, so values above 2147483647 still parse; an int field given
         * such a value would make Gson fail.
         */
        @SerializedName(value = "wavetime")
        private long wavetime;
        @SerializedName(value = "res")
        private String res;
        @SerializedName(value = "systime")
        private int systime;
        @SerializedName(value = "info")
        private InfoBean info;
        @SerializedName(value = "details")
        private DetailsBean details;
        /**
         * Separate from RequestBean.precision; both are ints and read as 0 when their key is
         * absent.
         */
        @SerializedName(value = "precision")
        private int precision;
        @SerializedName(value = "realtime")
        private int realtime;

        public long getWavetime() {
            return wavetime;
        }

        public void setWavetime(long wavetime) {
            this.wavetime = wavetime;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public String getRes() {
            return res;
        }

        public void setRes(String res) {
            this.res = res;
        }

        public int getPretime() {
            return pretime;
        }

        public void setPretime(int pretime) {
            this.pretime = pretime;
        }

        public double getOverall() {
            return overall;
        }

        public void setOverall(double overall) {
            this.overall = overall;
        }

        public int getDelaytime() {
            return delaytime;
        }

        public void setDelaytime(int delaytime) {
            this.delaytime = delaytime;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public int getSystime() {
            return systime;
        }

        public void setSystime(int systime) {
            this.systime = systime;
        }

        /**
         * Returns null when result had no details object, so getDetails().getFluency() needs a
         * check at both steps.
         */
        public DetailsBean getDetails() {
            return details;
        }

        public void setDetails(DetailsBean details) {
            this.details = details;
        }

        public int getPrecision() {
            return precision;
        }

        public void setPrecision(int precision) {
            this.precision = precision;
        }

        public int getRealtime() {
            return realtime;
        }

        public void setRealtime(int realtime) {
            this.realtime = realtime;
        }

        /**
         * Read from result.info; clip and snr are doubles while speechdur, volume and tipId are
         * ints, so only the first two accept fractional JSON values.
         */
        public static class InfoBean {

            @SerializedName(value = "speechdur")
            private int speechdur;
            @SerializedName(value = "clip")
            private double clip;
            @SerializedName(value = "volume")
            private int volume;
            @SerializedName(value = "tipId")
            private int tipId;
            @SerializedName(value = "snr")
            private double snr;

            public int getSpeechdur() {
                return speechdur;
            }

            public void setSpeechdur(int speechdur) {
                this.speechdur = speechdur;
            }

            public double getClip() {
                return clip;
            }

            public void setClip(double clip) {
                this.clip = clip;
            }

            public int getVolume() {
                return volume;
            }

            public void setVolume(int volume) {
                this.volume = volume;
            }

            public int getTipId() {
                return tipId;
            }

            public void setTipId(int tipId) {
                this.tipId = tipId;
            }

            public double getSnr() {
                return snr;
            }

            public void setSnr(double snr) {
                this.snr = snr;
            }
        }

        /**
         * Read from result.details; it joins three nested objects with the rec string and two
         * doubles, any of which may be absent and so left null or 0.0.
         */
        public static class DetailsBean {

            @SerializedName(value = "fluency")
            private FluencyBean fluency;
            /**
             * The JSON key is multi_dim while the field is multiDim; renaming the field is
             * harmless because the annotation fixes the key, but changing the annotation string
             * stops the object from being read.
             */
            @SerializedName(value = "multi_dim")
            private MultiDimBean multiDim;
            @SerializedName(value = "rec")
            private String rec;
            @SerializedName(value = "semcmp")
            private double semcmp;
            @SerializedName(value = "semsim")
            private double semsim;
            @SerializedName(value = "lexicon")
            private LexiconBean lexicon;

            public FluencyBean getFluency() {
                return fluency;
            }

            public void setFluency(FluencyBean fluency) {
                this.fluency = fluency;
            }

            public double getSemcmp() {
                return semcmp;
            }

            public void setSemcmp(double semcmp) {
                this.semcmp = semcmp;
            }

            public double getSemsim() {
                return semsim;
            }

            public void setSemsim(double semsim) {
                this.semsim = semsim;
            }

            public MultiDimBean getMultiDim() {
                return multiDim;
            }

            public void setMultiDim(MultiDimBean multiDim) {
                this.multiDim = multiDim;
            }

            public LexiconBean getLexicon() {
                return lexicon;
            }

            public void setLexicon(LexiconBean lexicon) {
                this.lexicon = lexicon;
            }

            public String getRec() {
                return rec;
            }

            public void setRec(String rec) {
                this.rec = rec;
            }

            /**
             * Its score field is distinct from LexiconBean.score, so code reading a score must
             * pick the bean explicitly.
             */
            public static class FluencyBean {

                /**
                 * The snake_case keys max_bt_wrds, num_pause and num_repeat reach these camelCase
                 * fields only through the annotations; Gson's default naming, which uses the field
                 * name itself, would not match them.
                 */
                @SerializedName(value = "max_bt_wrds")
                private int maxBtWrds;
                @SerializedName(value = "num_pause")
                private int numPause;
                @SerializedName(value = "score")
                private double score;
                @SerializedName(value = "num_repeat")
                private int numRepeat;
                /**
                 * An int, so a fractional speed in the JSON makes Gson throw rather than truncate.
                 */
                @SerializedName(value = "speed")
                private int speed;

                public int getMaxBtWrds() {
                    return maxBtWrds;
                }

                public void setMaxBtWrds(int maxBtWrds) {
                    this.maxBtWrds = maxBtWrds;
                }

                public int getNumPause() {
                    return numPause;
                }

                public void setNumPause(int numPause) {
                    this.numPause = numPause;
                }

                public double getScore() {
                    return score;
                }

                public void setScore(double score) {
                    this.score = score;
                }

                public int getNumRepeat() {
                    return numRepeat;
                }

                public void setNumRepeat(int numRepeat) {
                    this.numRepeat = numRepeat;
                }

                public int getSpeed() {
                    return speed;
                }

                public void setSpeed(int speed) {
                    this.speed = speed;
                }
            }

            /**
             * All four members are ints, so each needs an integral JSON number; a missing key
             * reads as 0.
             */
            public static class MultiDimBean {

                @SerializedName(value = "cnt")
                private int cnt;
                @SerializedName(value = "pron")
                private int pron;
                @SerializedName(value = "flu")
                private int flu;
                @SerializedName(value = "grammar")
                private int grammar;

                public int getGrammar() {
                    return grammar;
                }

                public void setGrammar(int grammar) {
                    this.grammar = grammar;
                }

                public int getCnt() {
                    return cnt;
                }

                public void setCnt(int cnt) {
                    this.cnt = cnt;
                }

                public int getPron() {
                    return pron;
                }

                public void setPron(int pron) {
                    this.pron = pron;
                }

                public int getFlu() {
                    return flu;
                }

                public void setFlu(int flu) {
                    this.flu = flu;
                }
            }

            /**
             * Every number here is a double and fea is a list, so this block accepts fractional
             * values throughout.
             */
            public static class LexiconBean {

                @SerializedName(value = "ttr")
                private double ttr;
                @SerializedName(value = "score")
                private double score;
                @SerializedName(value = "oov")
                private double oov;
                @SerializedName(value = "lamda")
                private double lamda;
                /**
                 * Gson fills this with a new list of Double that keeps the JSON array's order; a
                 * JSON null element becomes a null entry, so unboxing entries without a check can
                 * throw, and a missing key leaves the field itself null.
                 */
                @SerializedName(value = "fea")
                private List<Double> fea;

                public double getTtr() {
                    return ttr;
                }

                public void setTtr(double ttr) {
                    this.ttr = ttr;
                }

                public double getOov() {
                    return oov;
                }

                public void setOov(double oov) {
                    this.oov = oov;
                }

                public double getLamda() {
                    return lamda;
                }

                public void setLamda(double lamda) {
                    this.lamda = lamda;
                }

                public double getScore() {
                    return score;
                }

                public void setScore(double score) {
                    this.score = score;
                }

                /**
                 * Returns the stored list itself, so a caller adding or removing entries changes
                 * this bean's contents.
                 */
                public List<Double> getFea() {
                    return fea;
                }

                /**
                 * Keeps the caller's list reference; later edits to that list remain visible
                 * through getFea().
                 */
                public void setFea(List<Double> fea) {
                    this.fea = fea;
                }
            }
        }
    }

    /**
     * Read from the top-level "time" object; all three members are Strings, so numeric JSON values
     * arrive as their text and must be parsed before any arithmetic.
     */
    public static class TimeBean {

        @SerializedName(value = "request")
        private String request;
        @SerializedName(value = "callback")
        private String callback;
        @SerializedName(value = "connect")
        private String connect;

        public String getRequest() {
            return request;
        }

        public void setRequest(String request) {
            this.request = request;
        }

        public String getCallback() {
            return callback;
        }

        public void setCallback(String callback) {
            this.callback = callback;
        }

        public String getConnect() {
            return connect;
        }

        public void setConnect(String connect) {
            this.connect = connect;
        }
    }

    /**
     * Read from "sdk"; its version is a separate field from ResultBean.version.
     */
    public static class SdkBean {

        @SerializedName(value = "protocol")
        private String protocol;
        /**
         * Held as a String, so a numeric version in the JSON is kept as its text rather than
         * failing the parse.
         */
        @SerializedName(value = "version")
        private String version;
        @SerializedName(value = "source")
        private String source;

        public String getProtocol() {
            return protocol;
        }

        public void setProtocol(String protocol) {
            this.protocol = protocol;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }
    }

    /**
     * Groups the app, audio and request objects under "params"; each child is null when its key is
     * absent.
     */
    public static class ParamsBean {

        @SerializedName(value = "app")
        private AppBean app;
        @SerializedName(value = "audio")
        private AudioBean audio;
        @SerializedName(value = "request")
        private RequestBean request;

        public AppBean getApp() {
            return app;
        }

        public void setApp(AppBean app) {
            this.app = app;
        }

        public RequestBean getRequest() {
            return request;
        }

        public void setRequest(RequestBean request) {
            this.request = request;
        }

        public AudioBean getAudio() {
            return audio;
        }

        public void setAudio(AudioBean audio) {
            this.audio = audio;
        }

        /**
         * All five members are Strings, including timestamp, so a numeric timestamp arrives as
         * text; applicationId here is separate from the top-level applicationId.
         */
        public static class AppBean {

            @SerializedName(value = "timestamp")
            private String timestamp;
            @SerializedName(value = "alg")
            private String alg;
            @SerializedName(value = "applicationId")
            private String applicationId;
            @SerializedName(value = "userId")
            private String userId;
            @SerializedName(value = "sig")
            private String sig;

            public String getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public String getAlg() {
                return alg;
            }

            public void setAlg(String alg) {
                this.alg = alg;
            }

            public String getApplicationId() {
                return applicationId;
            }

            public void setApplicationId(String applicationId) {
                this.applicationId = applicationId;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getSig() {
                return sig;
            }

            public void setSig(String sig) {
                this.sig = sig;
            }
        }

        /**
         * sampleBytes, channel and sampleRate are ints and audioType is a String, each left at 0
         * or null when its key is missing.
         */
        public static class AudioBean {

            @SerializedName(value = "sampleBytes")
            private int sampleBytes;
            @SerializedName(value = "channel")
            private int channel;
            @SerializedName(value = "sampleRate")
            private int sampleRate;
            @SerializedName(value = "audioType")
            private String audioType;

            public int getSampleBytes() {
                return sampleBytes;
            }

            public void setSampleBytes(int sampleBytes) {
                this.sampleBytes = sampleBytes;
            }

            public int getChannel() {
                return channel;
            }

            public void setChannel(int channel) {
                this.channel = channel;
            }

            public int getSampleRate() {
                return sampleRate;
            }

            public void setSampleRate(int sampleRate) {
                this.sampleRate = sampleRate;
            }

            public String getAudioType() {
                return audioType;
            }

            public void setAudioType(String audioType) {
                this.audioType = audioType;
            }
        }

        /**
         * Settings under params.request; tokenId, rank and precision reuse names found elsewhere
         * in this tree but are stored independently.
         */
        public static class RequestBean {

            @SerializedName(value = "precision")
            private int precision;
            @SerializedName(value = "coreType")
            private String coreType;
            @SerializedName(value = "keywords")
            private String keywords;
            @SerializedName(value = "tokenId")
            private String tokenId;
            /**
             * An int, not a boolean, so a JSON true or false here fails to parse; a numeric flag
             * such as 0 or 1 is stored as given.
             */
            @SerializedName(value = "attachAudioUrl")
            private int attachAudioUrl;
            @SerializedName(value = "rank")
            private int rank;
            /**
             * The "refText" key must hold an object wrapping the lm list, not a plain string; a
             * JSON string at this key makes Gson fail.
             */
            @SerializedName(value = "refText")
            private RefTextBean refText;
            /**
             * The JSON key client_params differs from the field name, so the annotation is what
             * lets this object load.
             */
            @SerializedName(value = "client_params")
            private ClientParamsBean clientParams;

            public int getPrecision() {
                return precision;
            }

            public void setPrecision(int precision) {
                this.precision = precision;
            }

            public String getCoreType() {
                return coreType;
            }

            public void setCoreType(String coreType) {
                this.coreType = coreType;
            }

            public String getKeywords() {
                return keywords;
            }

            public void setKeywords(String keywords) {
                this.keywords = keywords;
            }

            public String getTokenId() {
                return tokenId;
            }

            public void setTokenId(String tokenId) {
                this.tokenId = tokenId;
            }

            public int getAttachAudioUrl() {
                return attachAudioUrl;
            }

            public void setAttachAudioUrl(int attachAudioUrl) {
                this.attachAudioUrl = attachAudioUrl;
            }

            public int getRank() {
                return rank;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }

            public RefTextBean getRefText() {
                return refText;
            }

            public void setRefText(RefTextBean refText) {
                this.refText = refText;
            }

            public ClientParamsBean getClientParams() {
                return clientParams;
            }

            public void setClientParams(ClientParamsBean clientParams) {
                this.clientParams = clientParams;
            }

            /**
             * Wrapper whose only member is the lm list; lm stays null when the refText object has
             * no lm key.
             */
            public static class RefTextBean {

                @SerializedName(value = "lm")
                private List<LmBean> lm;

                /**
                 * Returns the stored list itself in JSON array order; null when lm was absent and
                 * empty when the JSON array was empty.
                 */
                public List<LmBean> getLm() {
                    return lm;
                }

                public void setLm(List<LmBean> lm) {
                    this.lm = lm;
                }

                /**
                 * One entry of the lm array; answer is an int and text a String, defaulting to 0
                 * or null when an entry lacks them.
                 */
                public static class LmBean {

                    @SerializedName(value = "answer")
                    private int answer;
                    @SerializedName(value = "text")
                    private String text;

                    public int getAnswer() {
                        return answer;
                    }

                    public void setAnswer(int answer) {
                        this.answer = answer;
                    }

                    public String getText() {
                        return text;
                    }

                    public void setText(String text) {
                        this.text = text;
                    }
                }
            }

            /**
             * Its only member is ext_rec, mapped to extRec by the annotation; a missing key reads
             * as 0.
             */
            public static class ClientParamsBean {

                @SerializedName(value = "ext_rec")
                private int extRec;

                public int getExtRec() {
                    return extRec;
                }

                public void setExtRec(int extRec) {
                    this.extRec = extRec;
                }
            }
        }
    }
}
