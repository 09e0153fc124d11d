/*
 * Binds four kinds of recording-result rows, chosen by each item's getItemType: 0 for a
 * word-by-word result, 1 for a short answer with a coloured phonetic string, 2 for keyword counts,
 * and 3 for a score card with four score bars. The constructor maps each type to its layout, and
 * the bind method a casts the item to the RecordResultBean class for its type. questionType, set
 * from outside, decides which score bars the card hides and forms the preference key that decides
 * whether the tip panels of types 0 and 2 show. Word taps in type 0 go to wordsClickListener.
 */
package com.lormetix.client.ui.activity.oral.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.google.gson.reflect.TypeToken;
import com.lormetix.client.R;
import com.lormetix.client.entity.oral.RecordResultBean;
import com.lormetix.client.entity.scores.RAScore;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.ScoreArea;
import com.lormetix.client.utils.CustomSpannableStringBuilder;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.RAUtils;

import java.util.ArrayList;
import java.util.List;

public class RecordResultAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * May be null; it is passed on as it is to RAUtils.disposeTestResult on each type-0 bind.
     */
    private RAUtils.OnWordsClickListener wordsClickListener;
    /**
     * Must be set before any type-3 item is bound, because a switch on a null String throws
     * NullPointerException. For types 0 and 2, a null value only turns the preference key into
     * "nulltipsClose".
     */
    private String questionType;

    /**
     * Registers layouts for types 0 to 3. An item of any other type has no layout here, and the
     * bind switch does nothing for it.
     */
    public RecordResultAdapter(List<MultiItemEntity> data) {
        super(data);
        e(0, R.layout.item_record_result_ra);
        e(1, R.layout.item_record_result_asq);
        e(2, R.layout.item_record_result_di);
        e(3, R.layout.item_record_result_socre);
    }

    public void setWordsClickListener(RAUtils.OnWordsClickListener wordsClickListener) {
        this.wordsClickListener = wordsClickListener;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    @Override
    protected void a(@NonNull BaseViewHolder helper, final MultiItemEntity item) {
        switch (item.getItemType()) {
            case 0:
                final RecordResultBean.RaResult raResult = (RecordResultBean.RaResult) item;
                // xfWords holds a JSON list of word details. If it parses to null or to an empty
                // list, tv_question shows the plain message instead of clickable words.
                List<RAScore.ResultBean.DetailsBean> modelWords = (List<RAScore.ResultBean.DetailsBean>) GsonUtil.fromJson(raResult.getBack().getData().getXfWords(), new TypeToken<List<RAScore.ResultBean.DetailsBean>>() {
                }.getType());
                if(modelWords == null || modelWords.isEmpty()) {
                    ((TextView) helper.c(R.id.tv_question)).setText(raResult.getBack().getData().getMessage());
                }else{
                    // Each parsed entry is copied with only its words kept, and every copy gets
                    // the same whole message as its text before RAUtils builds the clickable
                    // string.
                    List<RAScore.ResultBean.DetailsBean> list = new ArrayList<>();
                    for (RAScore.ResultBean.DetailsBean bean : modelWords){
                        RAScore.ResultBean.DetailsBean detailsBean = new RAScore.ResultBean.DetailsBean();
                        detailsBean.setWords(bean.getWords());
                        detailsBean.setText(raResult.getBack().getData().getMessage());
                        list.add(detailsBean);
                    }
                    // LinkMovementMethod is set on tv_question so that the clickable spans in the
                    // built text receive taps; without it the words would show but would not
                    // respond.
                    CustomSpannableStringBuilder support = RAUtils.disposeTestResult(list, wordsClickListener);
                    ((TextView) helper.c(R.id.tv_question)).setMovementMethod(LinkMovementMethod.getInstance());
                    ((TextView) helper.c(R.id.tv_question)).setText(support);
                }
                // The prompt shows unless the value stored under questionType plus "tipsClose" is
                // true. For example, questionType "readAloud" reads the key "readAloudtipsClose",
                // which defaults to false, so the prompt shows.
                boolean raTipsClose = (boolean) SharedPreferenceUtil.get(h, questionType + "tipsClose", false);
                if (!raTipsClose) {
                    helper.c(R.id.ll_prompt).setVisibility(View.VISIBLE);
                } else {
                    helper.c(R.id.ll_prompt).setVisibility(View.GONE);
                }
                helper.a(R.id.mTipClose);
                break;
            case 1:
                RecordResultBean.AsqResult asqResult = (RecordResultBean.AsqResult) item;
                helper.a(R.id.mMessage, asqResult.getBack().getData().getMessage());
                helper.a(R.id.mWord, asqResult.getWord());
                helper.a(R.id.mYinbiao, asqResult.getYb());

                // Without a phonetic string the coloured copy is skipped, and mMyYinbiao is
                // cleared for this item.
                if (TextUtils.isEmpty(asqResult.getYb())) {
                    helper.a(R.id.mMyYinbiao, "");
                    break;
                }
                // The whole phonetic string gets one colour from the overall score: above
                // ScoreArea.scoreAreaThree it is green, otherwise above scoreAreaTwo it is gray,
                // and otherwise red. The comparisons are strict, so a score equal to
                // scoreAreaThree falls to the gray check.
                CustomSpannableStringBuilder ybString = new CustomSpannableStringBuilder();
                Spannable spannable = Spannable.Factory.getInstance().newSpannable(asqResult.getYb());
                if (spannable.length() > 0) {
                    if (asqResult.getBack().getData().getOverall() > ScoreArea.scoreAreaThree) {
                        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor(ScoreArea.greenColor));
                        spannable.setSpan(colorSpan1, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (asqResult.getBack().getData().getOverall() > ScoreArea.scoreAreaTwo) {
                        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor(ScoreArea.grayColor));
                        spannable.setSpan(colorSpan2, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor(ScoreArea.redColor));
                        spannable.setSpan(colorSpan2, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    ybString.append(spannable);
                }
                helper.a(R.id.mMyYinbiao, ybString);
                break;
            case 3:
                // Each of the four scores is written both as text and as the progress of its
                // ProgressBar.
                RecordResultBean.RecordResult mRecordResult = (RecordResultBean.RecordResult) item;
                ImageLoader.getInstance().loadCircleImage((ImageView) helper.c(R.id.usericon), HttpUrl.avatarUrl);
                helper.a(R.id.ra_overall, mRecordResult.getBack().getData().getOverall() + "");
                helper.a(R.id.ra_flue, mRecordResult.getBack().getData().getFluency() + "");
                helper.a(R.id.ra_pron, mRecordResult.getBack().getData().getPronunciation() + "");
                helper.a(R.id.ra_content, mRecordResult.getBack().getData().getIntegrity() + "");
                // readAloud and repeatSentence hide the content score. answerShortQuestion hides
                // fluency, pronunciation and content, leaving only overall. retellLecture,
                // describeImage and any other value hide nothing. Views are only ever set to GONE
                // here, so a recycled card keeps whatever an earlier bind hid.
                switch (questionType) {
                    case "readAloud":
                    case "repeatSentence":
                        helper.c(R.id.mContentBar).setVisibility(View.GONE);
                        helper.c(R.id.ra_content).setVisibility(View.GONE);
                        helper.c(R.id.ra_content_cl).setVisibility(View.GONE);
                        break;
                    case "answerShortQuestion":
                        helper.c(R.id.mFlueBar).setVisibility(View.GONE);
                        helper.c(R.id.ra_flue).setVisibility(View.GONE);
                        helper.c(R.id.ra_flue_cl).setVisibility(View.GONE);
                        helper.c(R.id.mPronBar).setVisibility(View.GONE);
                        helper.c(R.id.ra_pron).setVisibility(View.GONE);
                        helper.c(R.id.ra_pron_cl).setVisibility(View.GONE);
                        helper.c(R.id.mContentBar).setVisibility(View.GONE);
                        helper.c(R.id.ra_content).setVisibility(View.GONE);
                        helper.c(R.id.ra_content_cl).setVisibility(View.GONE);
                        break;
                    case "retellLecture":
                    case "describeImage":

                        break;
                }
                ((ProgressBar) helper.c(R.id.mOverBar)).setProgress(mRecordResult.getBack().getData().getOverall());
                ((ProgressBar) helper.c(R.id.mFlueBar)).setProgress(mRecordResult.getBack().getData().getFluency());
                ((ProgressBar) helper.c(R.id.mPronBar)).setProgress(mRecordResult.getBack().getData().getPronunciation());
                ((ProgressBar) helper.c(R.id.mContentBar)).setProgress(mRecordResult.getBack().getData().getIntegrity());
                helper.a(R.id.tv_duration, mRecordResult.getBack().getData().getRecordDurationStr());
                helper.a(new int[]{R.id.ll_voiceProgressBar, R.id.mShare});
                break;
            case 2:
                RecordResultBean.DiResult diResult = (RecordResultBean.DiResult) item;
                helper.a(R.id.tv_necessary, diResult.getKeywordCount());
                helper.a(R.id.tv_unNecessary, diResult.getNotKeywordCount());
                helper.a(R.id.mMessage, diResult.getKeywords());

                // Uses the same key, questionType plus "tipsClose", as type 0, so one stored value
                // controls both tip panels.
                boolean diTipsClose = (boolean) SharedPreferenceUtil.get(h, questionType + "tipsClose", false);
                // The fixed Chinese tip explains the keyword scoring: required keywords carry more
                // points and are more likely to cost points when missed, while optional keywords
                // carry fewer.
                helper.a(R.id.mTips, "内容识别是模仿PTE评分，采用“必要关键词”和“非必要关键词”的机制。【必要关键词】是中心词，每个词分值较大，未说出时扣分的概率较大。【非必要关键词】是辅助关键词，每个词分值较小，未说出时扣分的概率较小。");

                if (!diTipsClose) {
                    helper.c(R.id.mDiTips).setVisibility(View.VISIBLE);
                } else {
                    helper.c(R.id.mDiTips).setVisibility(View.GONE);
                }
                helper.a(R.id.mClose);
                break;
        }
    }

}
