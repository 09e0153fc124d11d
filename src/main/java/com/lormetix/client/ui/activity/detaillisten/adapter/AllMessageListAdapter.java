/*
 * Binds a list of ListenListBean items into RecyclerView rows: position 0 uses a header row layout
 * and every other position a sentence row. The bind method reads each item's selection, record
 * scores, collection flag and show-message flag, together with the adapter-wide flags for
 * translation, record panel, cover, analysis and sign. From these it sets text, colors and
 * visibility on the holder's views. When an item carries a long enough word list, setScoredText
 * rebuilds the row text as per-word colored spans. The setters change the flags, and all except
 * setShowRecordQuietly then call d() or c(0).
 */
package com.lormetix.client.ui.activity.detaillisten.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.utils.CustomSpannable;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.ielts.ArtcleData;
import com.lormetix.client.entity.oral.RSDetailList2;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.utils.CustomSpannableStringBuilder;
import com.lormetix.client.utils.GlideUtil;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.widgets.fabbutton.FabButton;

/**
 * State lives in the flags below and in each item, and nothing is cached per row. Every bind must
 * therefore set each view it touches, or a recycled row keeps the last item's look.
 */
public class AllMessageListAdapter extends BaseMixtureAdapter<ArtcleData.OriginalListBean.ListenListBean> {

    /**
     * Read on each bind; when true, the item's translation is shown under the text.
     */
    private boolean showTranslation = false;
    /**
     * When true, the cover image is hidden on every row; setShowAllMessages also copies the value
     * into each item's showMessage so the two stay in step.
     */
    private boolean showAllMessages = false;
    /**
     * Controls the record and score panel of the selected row; starts true.
     */
    private boolean showRecord = true;
    /**
     * Owning fragment, used only to reach its handler after some setters; it may be null, and the
     * setters check for that.
     */
    private BaseMvcFragment fragment;
    /**
     * Header-only flag for the rlShowSign block; starts true.
     */
    private boolean showSign = true;
    /**
     * Header title text; when null or empty, the title view keeps whatever the layout or an
     * earlier bind left in it.
     */
    private String origainTitle;
    /**
     * When true, the analysis text replaces both the sentence text and the cover image on every
     * row, header included.
     */
    private boolean showAnalysis = false;
    private String tag = "AllMessageListAdapter";



    /**
     * Override that hands view creation to createItemViewHolder, using the type that a(int)
     * produced.
     */
    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * fragment may be null; itemClickListener goes to the base constructor.
     */
    public AllMessageListAdapter(BaseMvcFragment fragment, ItemClickListener itemClickListener) {
        super(itemClickListener);
        this.fragment = fragment;
    }

    /**
     * Maps the view type to a holder: 0 inflates origain_item1 into a SentViewHolder and 1
     * inflates origain_item_head into a HeadViewHolder. Any other type, such as the
     * Integer.MAX_VALUE that a(int) can pass on, yields null.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        switch (viewType) {
            case 0:
                holder = new SentViewHolder(a(R.layout.origain_item1, parent), i());
                break;
            case 1:
                holder = new HeadViewHolder(a(R.layout.origain_item_head, parent), i());
                break;
            default:
                holder = null;
        }
        return holder;
    }

    /**
     * Sets up one row from the item at position; both holder types follow the same steps, and the
     * header adds its sign and title views. Order matters: selection styling runs first, then the
     * collection color and the score badge override parts of it, and the final analysis block
     * settles the visibility of the text, analysis and cover views.
     */
    @Override
    protected void a(BaseViewHolder viewHolder, int position) {
        viewHolder.a(false);
        if (viewHolder instanceof SentViewHolder) {
            SentViewHolder sentHolder = (SentViewHolder) viewHolder;
            // Read for every row but shown only when showTranslation is set; otherwise the view is
            // hidden and its old text stays.
            String translation = h().get(position).getTranslation();
            if (showTranslation) {
                sentHolder.fanyiTv.setText(translation);
                sentHolder.fanyiTv.setVisibility(View.VISIBLE);
            } else {
                sentHolder.fanyiTv.setVisibility(View.GONE);
            }
            // Selected item: highlight background, bold colored text, the selected cover image,
            // and the score badge hidden.
            if (h().get(position).isSelectOne()) {
                sentHolder.originalAll.setBackgroundResource(R.drawable.orginal_choose);
                sentHolder.tvTestScore.setVisibility(View.GONE);
                sentHolder.originalTv1.setTextColor(Color.parseColor("#1966ff"));
                sentHolder.originalTv1.getPaint().setFakeBoldText(true);
                sentHolder.ivDisplayMessage.setImageResource(R.drawable.bg_display_message);

                // Plain text is set before scoring, because setScoredText reads it back from the
                // view to build the colored version.
                sentHolder.originalTv1.setText(h().get(position).getOriginal());
                if (showRecord) {
                    sentHolder.rlDetailRecord.setVisibility(View.VISIBLE);

                    // Without record data, the score texts and bars are reset so that a recycled
                    // row shows no scores.
                    if (h().get(position).getRecordData() != null) {

                        // The score views change only when the word list string is non-empty; with
                        // record data but an empty list, they keep whatever the row showed before.
                        if (!TextUtils.isEmpty(h().get(position).getRecordData().getData().getWords()) &&
                                !"".equals(h().get(position).getRecordData().getData().getWords())) {
                            // Replaces the plain text with per-word colored spans when the list is
                            // long enough to parse.
                            setScoredText(sentHolder.originalTv1, h().get(position).getRecordData().getData().getWords());
                            sentHolder.tvOverallScore.setText(h().get(position).getRecordData().getData().getOverall() + "");
                            sentHolder.tvFluencyScore.setText(h().get(position).getRecordData().getData().getFluency() + "");
                            sentHolder.tvPronunciationScore.setText(h().get(position).getRecordData().getData().getPronunciation() + "");
                            // The bars take the same integer scores as the texts, so a score of 80
                            // shows "80" and sets progress 80 against the bar maximum from the
                            // layout.
                            sentHolder.barOverall.setProgress(h().get(position).getRecordData().getData().getOverall());
                            sentHolder.barFluency.setProgress(h().get(position).getRecordData().getData().getFluency());
                            sentHolder.barPronunciation.setProgress(h().get(position).getRecordData().getData().getPronunciation());
                        }

                        sentHolder.ivRecordPlaymsg.setImageResource(R.drawable.icon_textstop);
                    } else {
                        sentHolder.tvOverallScore.setText("");
                        sentHolder.tvFluencyScore.setText("");
                        sentHolder.tvPronunciationScore.setText("");
                        sentHolder.barOverall.setProgress(0);
                        sentHolder.barFluency.setProgress(0);
                        sentHolder.barPronunciation.setProgress(0);
                        sentHolder.ivRecordPlaymsg.setImageResource(R.drawable.icon_textstop);
                    }

                    // Each bind resets the record button icons and the record label and hides the
                    // loading image, so a reused row starts idle.
                    sentHolder.ivRecord.setImageResources(R.drawable.icon_record, R.drawable.icon_stop);
                    sentHolder.tvChangeRecord.setText(R.string.record);
                    sentHolder.ivRecordLoad.setVisibility(View.GONE);
                } else {
                    // Selected but with showRecord off: the whole record panel is hidden.
                    sentHolder.rlDetailRecord.setVisibility(View.GONE);
                }
            } else {
                // Not selected: plain text, white background, normal weight, and the record panel
                // hidden.
                sentHolder.originalTv1.setText(h().get(position).getOriginal());
                sentHolder.originalAll.setBackgroundColor(Color.parseColor("#ffffff"));
                sentHolder.tvTestScore.setVisibility(View.VISIBLE);
                sentHolder.originalTv1.getPaint().setFakeBoldText(false);
                sentHolder.originalTv1.setTextColor(Color.parseColor("#333333"));
                sentHolder.rlDetailRecord.setVisibility(View.GONE);
                sentHolder.ivDisplayMessage.setImageResource(R.drawable.bg_display_message_unclick);
            }

            // Runs after the selection colors, so a collected item (isCollection 1) gets this text
            // color whether or not it is selected; spans from setScoredText still color their own
            // ranges.
            if (g(position).getIsCollection() == 1){
                sentHolder.originalTv1.setTextColor(Color.parseColor("#f27318"));
            }

            // Score badge: a score above 70 gets one style, 1 to 70 gets the other, and 0 or below
            // is hidden with the text "0". For example, overall 85 on an unselected row shows "85"
            // in the first style. On a selected row the badge turns INVISIBLE, keeping its space,
            // instead of the GONE set above.
            if (g(position).getOverall() > 70){
                    if (h().get(position).isSelectOne()){
                        sentHolder.tvTestScore.setVisibility(View.INVISIBLE);
                }else{
                        sentHolder.tvTestScore.setVisibility(View.VISIBLE);
                    }
                sentHolder.tvTestScore.setBackgroundResource(R.drawable.blue);
                sentHolder.tvTestScore.setText(g(position).getOverall() + "");
                sentHolder.tvTestScore.setTextColor(Color.parseColor("#3377ff"));
            } else if (g(position).getOverall() > 0){
                if (h().get(position).isSelectOne()){
                        sentHolder.tvTestScore.setVisibility(View.INVISIBLE);

                }else{
                    sentHolder.tvTestScore.setVisibility(View.VISIBLE);
                    }
                    sentHolder.tvTestScore.setBackgroundResource(R.drawable.red);
                    sentHolder.tvTestScore.setText(g(position).getOverall() + "");
                sentHolder.tvTestScore.setTextColor(Color.parseColor("#ff3333"));
            } else {
                sentHolder.tvTestScore.setVisibility(View.INVISIBLE);
                sentHolder.tvTestScore.setText("0");
            }
            // Once the text is laid out, it is measured to size the cover image; the callback uses
            // the position captured at this bind.
            sentHolder.originalTv1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // A height of 0 means the text is not measured yet, so nothing is stored.
                    if (sentHolder.originalTv1.getHeight() > 0){
                        // Computed once per item, because a stored tvheight other than 0 is kept.
                        // For example, 3 lines store 3 times DensityUtil.dip2px(e(), 24); with a
                        // line count of 0 the value stays 0, but c(position) still runs.
                        if (g(position).getTvheight() == 0) {
                            if (sentHolder.originalTv1.getLineCount() > 0)
                                g(position).setTvheight(sentHolder.originalTv1.getLineCount() * DensityUtil.dip2px(e(),24));
                            c(position);
                        }

                    }
                    // Removed on the first callback whether or not a height was stored, so each
                    // bind adds one listener that fires once.
                    sentHolder.originalTv1.getViewTreeObserver()
                            .removeOnGlobalLayoutListener(this);
                }
            });

            // First pass at the cover: with showAllMessages set, or when the item's showMessage is
            // true, the text shows and the cover is gone.
            if (showAllMessages){
                    sentHolder.ivDisplayMessage.setVisibility(View.GONE);
                    sentHolder.originalTv1.setVisibility(View.VISIBLE);
            }else{
                if (g(position).isShowMessage()){
                    sentHolder.ivDisplayMessage.setVisibility(View.GONE);
                    sentHolder.originalTv1.setVisibility(View.VISIBLE);
                }else{
                        // Otherwise the cover image takes the stored text height and sits over the
                        // text; while tvheight is still 0 the cover has height 0 until a later
                        // bind.
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sentHolder.ivDisplayMessage.getLayoutParams();
                        params.height = g(position).getTvheight();
                    sentHolder.ivDisplayMessage.setLayoutParams(params);
                    sentHolder.ivDisplayMessage.setVisibility(View.VISIBLE);
                    sentHolder.originalTv1.setVisibility(View.INVISIBLE);
                }
            }
            // Loads the shared HttpUrl.avatarUrl into ivRecordAgain1 on every bind, the same image
            // for each row.
            GlideUtil.loadUrl(HttpUrl.avatarUrl, sentHolder.ivRecordAgain1);

            //去除字符串首尾的空格和换行
           String value = sentHolder.originalTv1.getText().toString().trim();
            // Turns each pair of non-breaking spaces into one plain space, so two of them between
            // "a" and "b" give "a b".
            value = value.replace("\u00A0\u00A0", " ");
            // Skipped when setScoredText has already put color spans on the text, because setting
            // the plain string would drop them.
            if (!hasScoreSpans(sentHolder.originalTv1)) {
                sentHolder.originalTv1.setText(value);
            }

            // The analysis HTML is set only when present; an empty analysis leaves the previous
            // row's text in the view.
            if (!TextUtils.isEmpty(g(position).getAnalysis())){
                sentHolder.originalTvAnalysis.setText(Html.fromHtml(g(position).getAnalysis()));
            }
            // Final visibility: analysis mode shows only the analysis. Otherwise the text is made
            // visible and the cover follows the item's showMessage flag, overriding the earlier
            // cover block.
            if (showAnalysis){
                sentHolder.originalTvAnalysis.setVisibility(View.VISIBLE);
                sentHolder.originalTv1.setVisibility(View.GONE);
                sentHolder.ivDisplayMessage.setVisibility(View.GONE);
            }else {
                sentHolder.originalTvAnalysis.setVisibility(View.GONE);
                sentHolder.originalTv1.setVisibility(View.VISIBLE);
                if (g(position).isShowMessage()){
                    sentHolder.ivDisplayMessage.setVisibility(View.GONE);
                }else{
                    sentHolder.ivDisplayMessage.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Any holder that is not a SentViewHolder is treated as the header, which a(int)
            // assigns only to position 0.
            HeadViewHolder headHolder = (HeadViewHolder) viewHolder;
            if (showSign){
                headHolder.rlShowSign.setVisibility(View.VISIBLE);
            }else{
                headHolder.rlShowSign.setVisibility(View.GONE);
            }
            // The title is written only when it is set and non-empty.
            if (origainTitle != null && !"".equals(origainTitle)){
                headHolder.tvOrigainTitle.setText(""+origainTitle);
            }
            // setFlags replaces every paint flag with the underline flag, so anti-aliasing has to
            // be switched back on in the next line.
            headHolder.tvCancelSign.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            headHolder.tvCancelSign.getPaint().setAntiAlias(true);
            // From here the header repeats the sentence row steps on its own copies of the same
            // views.
            String translation = h().get(position).getTranslation();
            if (showTranslation) {
                headHolder.fanyiTv.setText(translation);
                headHolder.fanyiTv.setVisibility(View.VISIBLE);
            } else {
                headHolder.fanyiTv.setVisibility(View.GONE);
            }
            if (h().get(position).isSelectOne()) {
                headHolder.originalAll.setBackgroundResource(R.drawable.orginal_choose);
                headHolder.tvTestScore.setVisibility(View.GONE);
                headHolder.originalTv1.setTextColor(Color.parseColor("#1966ff"));
                headHolder.originalTv1.getPaint().setFakeBoldText(true);
                headHolder.ivDisplayMessage.setImageResource(R.drawable.bg_display_message);

                headHolder.originalTv1.setText(h().get(position).getOriginal());
                if (showRecord) {
                    headHolder.rlDetailRecord.setVisibility(View.VISIBLE);

                    if (h().get(position).getRecordData() != null) {

                        if (!TextUtils.isEmpty(h().get(position).getRecordData().getData().getWords()) &&
                                !"".equals(h().get(position).getRecordData().getData().getWords())) {
                            setScoredText(headHolder.originalTv1, h().get(position).getRecordData().getData().getWords());
                            headHolder.tvOverallScore.setText(h().get(position).getRecordData().getData().getOverall() + "");
                            headHolder.tvFluencyScore.setText(h().get(position).getRecordData().getData().getFluency() + "");
                            headHolder.tvPronunciationScore.setText(h().get(position).getRecordData().getData().getPronunciation() + "");
                            headHolder.barOverall.setProgress(h().get(position).getRecordData().getData().getOverall());
                            headHolder.barFluency.setProgress(h().get(position).getRecordData().getData().getFluency());
                            headHolder.barPronunciation.setProgress(h().get(position).getRecordData().getData().getPronunciation());
                        }

                        headHolder.ivRecordPlaymsg.setImageResource(R.drawable.icon_textstop);
                    } else {
                        headHolder.tvOverallScore.setText("");
                        headHolder.tvFluencyScore.setText("");
                        headHolder.tvPronunciationScore.setText("");
                        headHolder.barOverall.setProgress(0);
                        headHolder.barFluency.setProgress(0);
                        headHolder.barPronunciation.setProgress(0);
                        headHolder.ivRecordPlaymsg.setImageResource(R.drawable.icon_textstop);
                    }

                    headHolder.ivRecord.setImageResources(R.drawable.icon_record, R.drawable.icon_stop);
                    headHolder.tvChangeRecord.setText(R.string.record);
                    headHolder.ivRecordLoad.setVisibility(View.GONE);
                } else {
                    headHolder.rlDetailRecord.setVisibility(View.GONE);
                }
            } else {
                headHolder.originalTv1.setText(h().get(position).getOriginal());
                headHolder.originalAll.setBackgroundColor(Color.parseColor("#ffffff"));
                headHolder.tvTestScore.setVisibility(View.VISIBLE);
                headHolder.originalTv1.getPaint().setFakeBoldText(false);
                headHolder.originalTv1.setTextColor(Color.parseColor("#333333"));
                headHolder.rlDetailRecord.setVisibility(View.GONE);
                headHolder.ivDisplayMessage.setImageResource(R.drawable.bg_display_message_unclick);
            }

            if (g(position).getIsCollection() == 1){
                headHolder.originalTv1.setTextColor(Color.parseColor("#f27318"));
            }

            if (g(position).getOverall() > 70){
                if (h().get(position).isSelectOne()){
                    headHolder.tvTestScore.setVisibility(View.INVISIBLE);
                }else{
                    headHolder.tvTestScore.setVisibility(View.VISIBLE);
                }
                headHolder.tvTestScore.setBackgroundResource(R.drawable.blue);
                headHolder.tvTestScore.setText(g(position).getOverall() + "");
                headHolder.tvTestScore.setTextColor(Color.parseColor("#3377ff"));
            } else if (g(position).getOverall() > 0){
                if (h().get(position).isSelectOne()){
                    headHolder.tvTestScore.setVisibility(View.INVISIBLE);
                }else{
                    headHolder.tvTestScore.setVisibility(View.VISIBLE);
                }
                headHolder.tvTestScore.setBackgroundResource(R.drawable.red);
                headHolder.tvTestScore.setText(g(position).getOverall() + "");
                headHolder.tvTestScore.setTextColor(Color.parseColor("#ff3333"));
            } else {
                headHolder.tvTestScore.setVisibility(View.INVISIBLE);
                headHolder.tvTestScore.setText("0");
            }
            // Same one-time measurement as in the sentence row, storing the header's line-based
            // height on the item at position.
            headHolder.originalTv1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (headHolder.originalTv1.getHeight() > 0){
                        if (g(position).getTvheight() == 0) {
                            if (headHolder.originalTv1.getLineCount() > 0)
                                g(position).setTvheight(headHolder.originalTv1.getLineCount() * DensityUtil.dip2px(e(),24));
                            c(position);
                        }

                    }
                    headHolder.originalTv1.getViewTreeObserver()
                            .removeOnGlobalLayoutListener(this);
                }
            });
            // Here the analysis text is set before the cover block; the final visibility block
            // below still decides what shows.
            if (!TextUtils.isEmpty(g(position).getAnalysis())){
                headHolder.originalTvAnalysis.setText(Html.fromHtml(g(position).getAnalysis()));
            }
            if (showAllMessages){
                headHolder.ivDisplayMessage.setVisibility(View.GONE);
                headHolder.originalTv1.setVisibility(View.VISIBLE);
            }else{
                if (g(position).isShowMessage()){
                    headHolder.ivDisplayMessage.setVisibility(View.GONE);
                    headHolder.originalTv1.setVisibility(View.VISIBLE);
                }else{
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headHolder.ivDisplayMessage.getLayoutParams();
                    params.height = g(position).getTvheight();
                    headHolder.ivDisplayMessage.setLayoutParams(params);
                    headHolder.ivDisplayMessage.setVisibility(View.VISIBLE);
                    headHolder.originalTv1.setVisibility(View.INVISIBLE);
                }
            }


            GlideUtil.loadUrl(HttpUrl.avatarUrl, headHolder.ivRecordAgain1);

            //去除字符串首尾的空格和换行
            String value = headHolder.originalTv1.getText().toString().trim();
            value = value.replace("\u00A0\u00A0", " ");
            if (!hasScoreSpans(headHolder.originalTv1)) {
                headHolder.originalTv1.setText(value);
            }
            if (showAnalysis){
                headHolder.originalTvAnalysis.setVisibility(View.VISIBLE);
                headHolder.originalTv1.setVisibility(View.GONE);
                headHolder.ivDisplayMessage.setVisibility(View.GONE);
            }else {
                headHolder.originalTvAnalysis.setVisibility(View.GONE);
                headHolder.originalTv1.setVisibility(View.VISIBLE);
                if (g(position).isShowMessage()){
                    headHolder.ivDisplayMessage.setVisibility(View.GONE);
                }else{
                    headHolder.ivDisplayMessage.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    /**
     * Stores the flag and calls d(); then, when the fragment and its handler exist, it sends a
     * Message with what 1753 to that handler.
     */
    public void setShowTranslation(boolean showTranslation) {
        this.showTranslation = showTranslation;
        d();
        if (fragment != null) {
            if (fragment.handler != null)
                Message.obtain(fragment.handler, 1753).sendToTarget();
        }
    }

    /**
     * Changes the flag without calling d(), so rows pick up the change only on their next bind.
     */
    public void setShowRecordQuietly(boolean showRecord){
        this.showRecord = showRecord;
    }
    /**
     * Same flag, followed by d().
     */
    public void setShowRecord(boolean showRecord) {
        this.showRecord = showRecord;
        d();

    }

    // True when the view's text carries color spans set by setScoredText
    private boolean hasScoreSpans(TextView textView) {
        // Looks only for ForegroundColorSpan, the span type that setScoredText puts on every piece
        // it builds.
        CharSequence text = textView.getText();
        return text instanceof Spanned
                && ((Spanned) text).getSpans(0, text.length(), ForegroundColorSpan.class).length > 0;
    }

    // Colors each word of the sentence by its pronunciation score
    private void setScoredText(TextView originalTv1, String words) {

        // Does nothing unless words is longer than 100 characters, so a short or null list leaves
        // the plain text. words is a JSON array that becomes the value of a "words" key before
        // parsing.
        if (words != null && words.length() > 100) {
            String string = originalTv1.getText().toString();
            String firstStr = null;
            // Text up to and including the first colon is kept apart as firstStr in the neutral
            // color, and word indexes count from the character after it. For "A: hi", firstStr is
            // "A:" and string is " hi".
            if (string.indexOf(":") != -1) {
                firstStr = string.substring(0,string.indexOf(":")+1);
                string = string.substring(string.indexOf(":")+1, string.length());

            }

            // One leading space is dropped, so " hi" becomes "hi" and index 0 is the "h".
            if (string.indexOf(" ") == 0) {
                string = string.substring(1, string.length());
            }
            // Parses the list into RSDetailList2; each entry gives a beginindex, an inclusive
            // endindex into string, and a score.
            RSDetailList2 detail = GsonUtil.fromJson("{\"words\":" + words + "}", RSDetailList2.class);
            CustomSpannableStringBuilder builder = new CustomSpannableStringBuilder();
            // The prefix goes into the builder first so that the rebuilt text keeps its original
            // order.
            if (!TextUtils.isEmpty(firstStr)){
                CustomSpannable spannable = CustomSpannable.Factory.getInstance().newSpannable(firstStr);
                spannable.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#333333")),
                        0, // start
                        firstStr.length(), // end
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE // cahnge to EXCLUSIVE_INCLUSIVE if need to change color hile editing
                );
                builder.append(spannable);
            }

            // If the last word ends past string, the method returns before touching the view,
            // which keeps the plain text. With string "hi" (length 2), a last endindex of 3
            // returns, while 2 or less continues.
            if (string.length() < detail.getWords().get(detail.getWords().size() - 1).getEndindex()) {
                return;
            }

            if (detail.getWords() != null && detail.getWords().size() > 0 && detail.getWords().get(0) != null) {
                for (int i = 0; i < detail.getWords().size(); i++) {
                    CustomSpannable spannable = null;
                    // endindex is inclusive, hence the +1; when it reaches or passes the end, the
                    // piece is cut at the end of string instead.
                    if(detail.getWords().get(i).getEndindex()<string.length()){
                        spannable = CustomSpannable.Factory.getInstance().newSpannable(string.substring(detail.getWords().get(i).getBeginindex(), detail.getWords().get(i).getEndindex() + 1));
                    }else{
                        spannable = CustomSpannable.Factory.getInstance().newSpannable(string.substring(detail.getWords().get(i).getBeginindex(), string.length()));
                    }

                    // Score bands: above 95, 71 to 95, and 70 or below each get their own color,
                    // so 96 takes the first, 95 the second and 70 the third.
                    if (detail.getWords().get(i).getScore() > 95) {
                        spannable.setSpan(
                                new ForegroundColorSpan(Color.parseColor("#17b017")),
                                0, // start
                                spannable.length(), // end
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE // cahnge to EXCLUSIVE_INCLUSIVE if need to change color hile editing
                        );
                    } else if (detail.getWords().get(i).getScore() > 70) {
                        spannable.setSpan(
                                new ForegroundColorSpan(Color.parseColor("#414a4e")),
                                0, // start
                                spannable.length(), // end
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE // cahnge to EXCLUSIVE_INCLUSIVE if need to change color hile editing
                        );
                    } else {
                        spannable.setSpan(
                                new ForegroundColorSpan(Color.parseColor("#e43f3f")),
                                0, // start
                                spannable.length(), // end
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE // cahnge to EXCLUSIVE_INCLUSIVE if need to change color hile editing
                        );
                    }

                    if (spannable != null) {
                        builder.append(spannable);
                    }

                    // After each word the gap to the next word is appended in the neutral color;
                    // after the last word, any tail of string follows.
                    if (i == detail.getWords().size() - 1) {
                        // For "hi there" a last word ending at 7 adds nothing more, while one
                        // ending at 4 would append "ere".
                        if(detail.getWords().get(i).getEndindex() < string.length()-1){
                            spannable = CustomSpannable.Factory.getInstance().newSpannable(string.substring(detail.getWords().get(i).getEndindex()+1, string.length()));
                            spannable.setSpan(
                                    new ForegroundColorSpan(Color.parseColor("#333333")),
                                    0, // start
                                    spannable.length(), // end
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE // cahnge to EXCLUSIVE_INCLUSIVE if need to change color hile editing
                            );
                            builder.append(spannable);
                        }
                    } else if (detail.getWords().get(i).getEndindex() == detail.getWords().get(i + 1).getBeginindex()-1) {
                        // Reached when the next word begins right after this one, and a single
                        // space is inserted between them: words at 0-1 and 2-3 in "abcd" come out
                        // as "ab cd".
                        spannable = CustomSpannable.Factory.getInstance().newSpannable(" ");
                        spannable.setSpan(
                                new ForegroundColorSpan(Color.parseColor("#333333")),
                                0, // start
                                spannable.length(), // end
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE // cahnge to EXCLUSIVE_INCLUSIVE if need to change color hile editing
                        );
                        builder.append(spannable);
                    } else if (detail.getWords().get(i).getBeginindex() == detail.getWords().get(i).getEndindex()) {
                        // A one-character word that is not adjacent to the next word is followed
                        // by one space rather than by the actual gap text.
                        spannable = CustomSpannable.Factory.getInstance().newSpannable(" ");
                        spannable.setSpan(
                                new ForegroundColorSpan(Color.parseColor("#333333")),
                                0, // start
                                spannable.length(), // end
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE // cahnge to EXCLUSIVE_INCLUSIVE if need to change color hile editing
                        );
                        builder.append(spannable);
                    } else {
                        // Otherwise the actual characters between the two words are copied, such
                        // as the space between "hi" (0-1) and "there" (3-7) in "hi there".
                        spannable = CustomSpannable.Factory.getInstance().newSpannable(string.substring(detail.getWords().get(i).getEndindex() + 1, detail.getWords().get(i + 1).getBeginindex()));
                        spannable.setSpan(
                                new ForegroundColorSpan(Color.parseColor("#333333")),
                                0, // start
                                spannable.length(), // end
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE // cahnge to EXCLUSIVE_INCLUSIVE if need to change color hile editing
                        );
                        builder.append(spannable);
                    }

                }
            }
            // The built text replaces the whole content of the view, with LinkMovementMethod set
            // alongside it.
            originalTv1.setMovementMethod(LinkMovementMethod.getInstance());
            originalTv1.setText(builder);
        }
    }

    /**
     * Also writes the flag into every item's showMessage, so the per-item checks in the bind agree
     * with it. It then calls d() and posts the same 1753 message as setShowTranslation.
     */
    public void setShowAllMessages(boolean showAllMessages) {
        this.showAllMessages = showAllMessages;
        for (int i = 0; i < h().size(); i++) {
            g(i).setShowMessage(showAllMessages);
        }
        d();
        if (fragment != null) {
            if (fragment.handler != null)
                Message.obtain(fragment.handler, 1753).sendToTarget();
        }
    }

    public void setShowSign(boolean showSign) {
        this.showSign = showSign;
        // Uses c(0) because the sign views exist only on the header, which sits at position 0.
        c(0);
    }

    static class SentViewHolder extends BaseViewHolder {

        @BindView(R.id.original_tv1)
        TextView originalTv1;
        @BindView(R.id.original_tv_analysis)
        TextView originalTvAnalysis;

        @BindView(R.id.fanyi_tv)
        TextView fanyiTv;
        @BindView(R.id.original_sign)
        ImageView originalSign;
        @BindView(R.id.tv_pronunciation0)
        TextView tvPronunciation0;
        @BindView(R.id.tv_overall)
        TextView tvOverall;
        @BindView(R.id.bar_overall)
        ProgressBar barOverall;
        @BindView(R.id.tv_overall_score)
        TextView tvOverallScore;
        @BindView(R.id.rl_overall)
        RelativeLayout rlOverall;
        @BindView(R.id.tv_pronunciation1)
        TextView tvPronunciation1;
        @BindView(R.id.tv_fluency)
        TextView tvFluency;
        @BindView(R.id.bar_fluency)
        ProgressBar barFluency;
        @BindView(R.id.tv_fluency_score)
        TextView tvFluencyScore;
        @BindView(R.id.rl_fluency)
        RelativeLayout rlFluency;
        @BindView(R.id.tv_pronunciation)
        TextView tvPronunciation;
        @BindView(R.id.bar_pronunciation)
        ProgressBar barPronunciation;
        @BindView(R.id.tv_pronunciation_score)
        TextView tvPronunciationScore;
        @BindView(R.id.rl_pronunciation)
        RelativeLayout rlPronunciation;
        @BindView(R.id.iv_record_again)
        ImageView ivRecordAgain;
        @BindView(R.id.iv_record_again1)
        ImageView ivRecordAgain1;
        @BindView(R.id.iv_userplay)
        ImageView ivUserplay;
        @BindView(R.id.iv_record)
        FabButton ivRecord;
        @BindView(R.id.q_record)
        LinearLayout qRecord;
        @BindView(R.id.iv_record_playmsg)
        ImageView ivRecordPlaymsg;
        @BindView(R.id.rl_record)
        RelativeLayout rlRecord;
        @BindView(R.id.tv_my_record)
        TextView ivMyRecord;
        @BindView(R.id.tv_change_record)
        TextView tvChangeRecord;
        @BindView(R.id.iv_record_load)
        ImageView ivRecordLoad;
        @BindView(R.id.tv_test_score)
        TextView tvTestScore;
        @BindView(R.id.iv_display_message)
        ImageView ivDisplayMessage;
        @BindView(R.id.rl_detail_record)
        RelativeLayout rlDetailRecord;
        @BindView(R.id.original_all)
        LinearLayout originalAll;

        SentViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            // bind fills the fields first; the listener calls below would throw
            // NullPointerException if they ran before it.
            ButterKnife.bind(this, itemView);
            // The holder passes itself as the listener for these six views, so BaseViewHolder must
            // implement View.OnClickListener for this to compile.
            originalAll.setOnClickListener(this);
            ivRecord.setOnClickListener(this);
            ivUserplay.setOnClickListener(this);
            ivRecordAgain.setOnClickListener(this);
            ivRecordPlaymsg.setOnClickListener(this);
            ivDisplayMessage.setOnClickListener(this);
        }
    }
    /**
     * Header holder: the sentence row's views plus the title, the sign panel and the cancel-sign
     * link.
     */
    static class HeadViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_origain_title)
        TextView tvOrigainTitle;
        @BindView(R.id.tv_cancel_sign)
        TextView tvCancelSign;
        @BindView(R.id.rl_show_sign)
        LinearLayout rlShowSign;
        @BindView(R.id.original_tv1)
        TextView originalTv1;
        @BindView(R.id.original_tv_analysis)
        TextView originalTvAnalysis;
        @BindView(R.id.fanyi_tv)
        TextView fanyiTv;
        @BindView(R.id.original_sign)
        ImageView originalSign;
        @BindView(R.id.tv_pronunciation0)
        TextView tvPronunciation0;
        @BindView(R.id.tv_overall)
        TextView tvOverall;
        @BindView(R.id.bar_overall)
        ProgressBar barOverall;
        @BindView(R.id.tv_overall_score)
        TextView tvOverallScore;
        @BindView(R.id.rl_overall)
        RelativeLayout rlOverall;
        @BindView(R.id.tv_pronunciation1)
        TextView tvPronunciation1;
        @BindView(R.id.tv_fluency)
        TextView tvFluency;
        @BindView(R.id.bar_fluency)
        ProgressBar barFluency;
        @BindView(R.id.tv_fluency_score)
        TextView tvFluencyScore;
        @BindView(R.id.rl_fluency)
        RelativeLayout rlFluency;
        @BindView(R.id.tv_pronunciation)
        TextView tvPronunciation;
        @BindView(R.id.bar_pronunciation)
        ProgressBar barPronunciation;
        @BindView(R.id.tv_pronunciation_score)
        TextView tvPronunciationScore;
        @BindView(R.id.rl_pronunciation)
        RelativeLayout rlPronunciation;
        @BindView(R.id.iv_record_again)
        ImageView ivRecordAgain;
        @BindView(R.id.iv_record_again1)
        ImageView ivRecordAgain1;
        @BindView(R.id.iv_userplay)
        ImageView ivUserplay;
        @BindView(R.id.iv_record)
        FabButton ivRecord;
        @BindView(R.id.q_record)
        LinearLayout qRecord;
        @BindView(R.id.iv_record_playmsg)
        ImageView ivRecordPlaymsg;
        @BindView(R.id.rl_record)
        RelativeLayout rlRecord;
        @BindView(R.id.tv_my_record)
        TextView ivMyRecord;
        @BindView(R.id.tv_change_record)
        TextView tvChangeRecord;
        @BindView(R.id.iv_record_load)
        ImageView ivRecordLoad;
        @BindView(R.id.tv_test_score)
        TextView tvTestScore;
        @BindView(R.id.iv_display_message)
        ImageView ivDisplayMessage;
        @BindView(R.id.rl_detail_record)
        RelativeLayout rlDetailRecord;
        @BindView(R.id.original_all)
        LinearLayout originalAll;
        public HeadViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
            // Also registers tvCancelSign, the one click source the sentence row lacks.
            tvCancelSign.setOnClickListener(this);
            originalAll.setOnClickListener(this);
            ivRecord.setOnClickListener(this);
            ivUserplay.setOnClickListener(this);
            ivRecordAgain.setOnClickListener(this);
            ivRecordPlaymsg.setOnClickListener(this);
            ivDisplayMessage.setOnClickListener(this);
        }
    }

    // The first item is the header (type 1), the rest are sentences (type 0)
    @Override
    public int a(int position) {
        // Position 0 is always type 1, whatever the base class would return.
        if (position == 0){
            return 1;
        }
        // Any other position becomes type 0 unless the base returns Integer.MAX_VALUE. That value
        // is passed through unchanged and makes createItemViewHolder return null.
        if (super.a(position) != Integer.MAX_VALUE) {
            return 0;
        }
        return super.a(position);
    }
    /**
     * Stores the title and calls c(0) with the header's position.
     */
    public void setOrigainTitle(String origainTitle) {
        this.origainTitle = origainTitle;
        c(0);
    }

    /**
     * Switches analysis mode for all rows and calls d().
     */
    public void setShowAnalysis(boolean showAnalysis) {
        this.showAnalysis = showAnalysis;
        d();
    }
}
