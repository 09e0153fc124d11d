/*
 * Maps a JSON scoring response onto Java objects through Gson. Each field's @SerializedName string
 * names the JSON key it binds to, and parsing descends from the top-level fields into nested
 * beans: params (app, request, audio), the reference text, extra, and result with its info and
 * details. The class holds no logic, since every method reads or writes one field and nothing
 * checks presence or range. Keys missing from the JSON leave objects null and doubles at 0.0.
 * Callers must null-check each nested bean before reading through it, for example getResult()
 * before getResult().getDetails().
 */
package com.lormetix.client.entity.scores;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one is what Gson and other callers use.
 * The nested beans are all static classes, so Gson can create them without an enclosing DIScore
 * instance.
 */
public class DIScore {

    @SerializedName(value = "errId")
    private String errId;
    /**
     * errId and error are independent plain strings, and nothing in this class ties them to each
     * other or to whether result is filled. A response may carry either, both or neither.
     */
    @SerializedName(value = "error")
    private String error;
    @SerializedName(value = "recordId")
    private String recordId;
    @SerializedName(value = "extra")
    private ExtraBean extra;
    @SerializedName(value = "refText")
    private RefTextBean refText;
    @SerializedName(value = "params")
    private ParamsBean params;
    /**
     * Kept as raw text, with no URL parsing or validation here.
     */
    @SerializedName(value = "audioUrl")
    private String audioUrl;
    /**
     * Null whenever the JSON has no result object, so callers must check getResult() before
     * reading any score.
     */
    @SerializedName(value = "result")
    private ResultBean result;
    /**
     * Stored as a String, so whatever form the value takes in the JSON stays as text and no date
     * parsing happens.
     */
    @SerializedName(value = "dtLastResponse")
    private String dtLastResponse;
    @SerializedName(value = "applicationId")
    private String applicationId;
    /**
     * Declared as double, so a JSON integer such as 1 is read as 1.0. A missing key also gives
     * 0.0, which cannot be told apart from an explicit 0.
     */
    @SerializedName(value = "eof")
    private double eof;
    /**
     * Separate from ParamsBean.RequestBean.tokenId, and nothing keeps the two equal.
     */
    @SerializedName(value = "tokenId")
    private String tokenId;

    public String getErrId() {
        return errId;
    }

    public void setErrId(String errId) {
        this.errId = errId;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    public RefTextBean getRefText() {
        return refText;
    }

    public void setRefText(RefTextBean refText) {
        this.refText = refText;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getDtLastResponse() {
        return dtLastResponse;
    }

    public void setDtLastResponse(String dtLastResponse) {
        this.dtLastResponse = dtLastResponse;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public double getEof() {
        return eof;
    }

    public void setEof(double eof) {
        this.eof = eof;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    /**
     * Binds only the interResult key. Any other keys under extra have no matching field and are
     * skipped during parsing.
     */
    public static class ExtraBean {

        /**
         * Null when extra has no interResult key.
         */
        @SerializedName(value = "interResult")
        private InterResultBean interResult;
        public InterResultBean getInterResult() {
            return interResult;
        }
        public void setInterResult(InterResultBean interResult) {
            this.interResult = interResult;
        }
        /**
         * Has no fields, so all keys inside the interResult object are dropped. An instance only
         * shows that the key was present as an object.
         */
        public static class InterResultBean {
        }
    }


    /**
     * A list of lm entries, each pairing an answer with a text. This is a different type from
     * ParamsBean.RequestBean.RefTextBean although both have the same shape. A value of one cannot
     * be assigned to a field of the other; moving data between them needs a field-by-field copy.
     */
    public static class RefTextBean {
        /**
         * Null when the key is missing, while an empty JSON array gives an empty list, so code
         * that iterates must handle both cases.
         */
        @SerializedName(value = "lm")
        private List<LmBean> lm;

        public List<LmBean> getLm() {
            return lm;
        }

        /**
         * Stores the caller's list itself, not a copy, so later changes to that list show through
         * getLm().
         */
        public void setLm(List<LmBean> lm) {
            this.lm = lm;
        }

        public static class LmBean {
            @SerializedName(value = "answer")
            private String answer;
            @SerializedName(value = "text")
            private String text;

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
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
     * Groups the three sub-objects found under params. Each one is null independently when its key
     * is absent.
     */
    public static class ParamsBean {
        @SerializedName(value = "app")
        private AppBean app;
        @SerializedName(value = "request")
        private RequestBean request;
        @SerializedName(value = "audio")
        private AudioBean audio;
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
         * The numeric settings are doubles, so a channel value of 1 comes back as 1.0. An explicit
         * cast is needed where an int is wanted, and a missing key reads as 0.0.
         */
        public static class AudioBean {
            @SerializedName(value = "audioType")
            private String audioType;
            @SerializedName(value = "channel")
            private double channel;
            /**
             * A String, unlike the other settings, so its JSON value is kept as text.
             */
            @SerializedName(value = "compress")
            private String compress;
            @SerializedName(value = "sampleBytes")
            private double sampleBytes;
            @SerializedName(value = "sampleRate")
            private double sampleRate;

            public String getCompress() {
                return compress;
            }

            public void setCompress(String compress) {
                this.compress = compress;
            }

            public double getChannel() {
                return channel;
            }

            public void setChannel(double channel) {
                this.channel = channel;
            }

            public double getSampleBytes() {
                return sampleBytes;
            }

            public void setSampleBytes(double sampleBytes) {
                this.sampleBytes = sampleBytes;
            }

            public double getSampleRate() {
                return sampleRate;
            }

            public void setSampleRate(double sampleRate) {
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
         * Every field is a String, including timestamp. A numeric timestamp is therefore kept as
         * its literal text, with no parsing or format check.
         */
        public static class AppBean {
            @SerializedName(value = "timestamp")
            private String timestamp;
            /**
             * Separate from the top-level DIScore.applicationId, and nothing here compares or
             * syncs the two.
             */
            @SerializedName(value = "applicationId")
            private String applicationId;
            @SerializedName(value = "sig")
            private String sig;
            @SerializedName(value = "userId")
            private String userId;
            @SerializedName(value = "clientId")
            private String clientId;
            public String getClientId() {
                return clientId;
            }

            public void setClientId(String clientId) {
                this.clientId = clientId;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public String getApplicationId() {
                return applicationId;
            }

            public void setApplicationId(String applicationId) {
                this.applicationId = applicationId;
            }

            public String getSig() {
                return sig;
            }

            public void setSig(String sig) {
                this.sig = sig;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }

        /**
         * Integer values of attachAudioUrl, textMode, rank and precision arrive as doubles, for
         * example 1 as 1.0. Compare them as doubles or cast them before using them as ints.
         */
        public static class RequestBean {
            @SerializedName(value = "attachAudioUrl")
            private double attachAudioUrl;
            @SerializedName(value = "coreType")
            private String coreType;
            @SerializedName(value = "textMode")
            private double textMode;
            /**
             * Typed as the RequestBean.RefTextBean declared below, not the outer
             * DIScore.RefTextBean. The declared field type decides which class Gson builds here.
             */
            @SerializedName(value = "refText")
            private RefTextBean refText;
            @SerializedName(value = "tokenId")
            private String tokenId;

            /**
             * Independent of ResultBean.rank; nothing copies a value between them.
             */
            @SerializedName(value = "rank")
            private double rank;
            @SerializedName(value = "precision")
            private double precision;


            /**
             * Independent of AppBean.userId even though both bind a userId key, each in its own
             * JSON object.
             */
            @SerializedName(value = "userId")
            private String userId;

            public double getAttachAudioUrl() {
                return attachAudioUrl;
            }

            public void setAttachAudioUrl(double attachAudioUrl) {
                this.attachAudioUrl = attachAudioUrl;
            }

            public String getCoreType() {
                return coreType;
            }

            public void setCoreType(String coreType) {
                this.coreType = coreType;
            }

            public double getTextMode() {
                return textMode;
            }

            public void setTextMode(double textMode) {
                this.textMode = textMode;
            }

            public String getTokenId() {
                return tokenId;
            }

            public void setTokenId(String tokenId) {
                this.tokenId = tokenId;
            }

            public RefTextBean getRefText() {
                return refText;
            }

            public void setRefText(RefTextBean refText) {
                this.refText = refText;
            }

            public double getRank() {
                return rank;
            }

            public void setRank(double rank) {
                this.rank = rank;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public double getPrecision() {
                return precision;
            }

            public void setPrecision(double precision) {
                this.precision = precision;
            }

            /**
             * Any change to the lm key or to the LmBean fields must be repeated in
             * DIScore.RefTextBean for the two parses to stay aligned.
             */
            public static class RefTextBean {
                @SerializedName(value = "lm")
                private List<LmBean> lm;


                public List<LmBean> getLm() {
                    return lm;
                }



                /**
                 * Keeps the given list reference rather than a copy.
                 */
                public void setLm(List<LmBean> lm) {
                    this.lm = lm;
                }

                public static class LmBean {
                    @SerializedName(value = "answer")
                    private String answer;
                    @SerializedName(value = "text")
                    private String text;

                    public String getAnswer() {
                        return answer;
                    }

                    public void setAnswer(String answer) {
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
        }
    }

    /**
     * All numeric fields are doubles, so overall, rank and precision may carry fractions. Turning
     * them into int truncates unless they are rounded first: an overall of 79.6 cast to int gives
     * 79, while Math.round gives 80.
     */
    public static class ResultBean {
        @SerializedName(value = "wavetime")
        private double wavetime;
        @SerializedName(value = "delaytime")
        private double delaytime;
        @SerializedName(value = "res")
        private String res;
        @SerializedName(value = "rank")
        private double rank;
        @SerializedName(value = "realtime")
        private double realtime;
        @SerializedName(value = "overall")
        private double overall;
        @SerializedName(value = "pretime")
        private double pretime;
        /**
         * Null when the response has no details object, regardless of whether overall is filled.
         */
        @SerializedName(value = "details")
        private DetailsBean details;
        @SerializedName(value = "systime")
        private double systime;
        @SerializedName(value = "version")
        private String version;
        /**
         * Null when the info object is absent, in which case none of its values can be read.
         */
        @SerializedName(value = "info")
        private InfoBean info;
        @SerializedName(value = "precision")
        private double precision;

        public double getWavetime() {
            return wavetime;
        }

        public void setWavetime(double wavetime) {
            this.wavetime = wavetime;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }


        public double getRank() {
            return rank;
        }

        public void setRank(double rank) {
            this.rank = rank;
        }

        public String getRes() {
            return res;
        }

        public void setRes(String res) {
            this.res = res;
        }

        public double getRealtime() {
            return realtime;
        }

        public void setRealtime(double realtime) {
            this.realtime = realtime;
        }

        public double getOverall() {
            return overall;
        }

        public void setOverall(double overall) {
            this.overall = overall;
        }

        public double getPretime() {
            return pretime;
        }

        public void setPretime(double pretime) {
            this.pretime = pretime;
        }

        public double getDelaytime() {
            return delaytime;
        }

        public void setDelaytime(double delaytime) {
            this.delaytime = delaytime;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public DetailsBean getDetails() {
            return details;
        }

        public void setDetails(DetailsBean details) {
            this.details = details;
        }

        public double getSystime() {
            return systime;
        }

        public void setSystime(double systime) {
            this.systime = systime;
        }

        public double getPrecision() {
            return precision;
        }

        public void setPrecision(double precision) {
            this.precision = precision;
        }

        /**
         * Numbers read straight from the info object. Missing keys read as 0.0 rather than as
         * absent, so a 0.0 snr or volume does not prove the key was sent.
         */
        public static class InfoBean {
            @SerializedName(value = "tipId")
            private double tipId;
            @SerializedName(value = "clip")
            private double clip;
            @SerializedName(value = "snr")
            private double snr;
            @SerializedName(value = "volume")
            private double volume;

            public double getTipId() {
                return tipId;
            }

            public void setTipId(double tipId) {
                this.tipId = tipId;
            }

            public double getClip() {
                return clip;
            }

            public void setClip(double clip) {
                this.clip = clip;
            }

            public double getSnr() {
                return snr;
            }

            public void setSnr(double snr) {
                this.snr = snr;
            }

            public double getVolume() {
                return volume;
            }

            public void setVolume(double volume) {
                this.volume = volume;
            }
        }

        /**
         * fluency and lexicon are nested objects that can each be null. semcmp and semsim are
         * plain doubles that default to 0.0.
         */
        public static class DetailsBean {
            @SerializedName(value = "fluency")
            private FluencyBean fluency;
            @SerializedName(value = "lexicon")
            private LexiconBean lexicon;
            @SerializedName(value = "semcmp")
            private double semcmp;
            @SerializedName(value = "semsim")
            private double semsim;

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

            public LexiconBean getLexicon() {
                return lexicon;
            }

            public void setLexicon(LexiconBean lexicon) {
                this.lexicon = lexicon;
            }

            /**
             * Numeric keys of the lexicon object. Every scalar is a double that defaults to 0.0
             * when absent.
             */
            public static class LexiconBean {
                @SerializedName(value = "ttr")
                private double ttr;
                @SerializedName(value = "oov")
                private double oov;
                @SerializedName(value = "score")
                private double score;
                @SerializedName(value = "lamda")
                private double lamda;
                /**
                 * Built by Gson as a List<Double>. It is null when the key is missing, and JSON
                 * nulls inside the array become null elements. Unboxing such an element into a
                 * double throws NullPointerException.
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

                public List<Double> getFea() {
                    return fea;
                }

                /**
                 * Stores the given list reference directly, so the caller and this bean share one
                 * list.
                 */
                public void setFea(List<Double> fea) {
                    this.fea = fea;
                }
            }

            public static class FluencyBean {
                @SerializedName(value = "score")
                private double score;
                @SerializedName(value = "max_bt_wrds")
                private double maxBtWrds;
                @SerializedName(value = "num_pause")
                private double numPause;
                @SerializedName(value = "num_repeat")
                private double numRepeat;
                @SerializedName(value = "speed")
                private double speed;

                public double getMaxBtWrds() {
                    return maxBtWrds;
                }

                public void setMaxBtWrds(double maxBtWrds) {
                    this.maxBtWrds = maxBtWrds;
                }

                public double getNumPause() {
                    return numPause;
                }

                public void setNumPause(double numPause) {
                    this.numPause = numPause;
                }

                public double getScore() {
                    return score;
                }

                public void setScore(double score) {
                    this.score = score;
                }

                public double getNumRepeat() {
                    return numRepeat;
                }

                public void setNumRepeat(double numRepeat) {
                    this.numRepeat = numRepeat;
                }

                public double getSpeed() {
                    return speed;
                }

                public void setSpeed(double speed) {
                    this.speed = speed;
                }
            }
        }
    }


}
