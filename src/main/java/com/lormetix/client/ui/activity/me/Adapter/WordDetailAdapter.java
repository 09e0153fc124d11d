/*
 * Shows one collected word as a list. A header row holds the word, two phonetic lines with play
 * icons and the translation, and the rows after it hold example sentences with the word
 * highlighted. a(int) picks the view type from the position, d builds the matching holder through
 * createItemViewHolder, and a(BaseViewHolder, int) fills it. Every row reads a
 * NewWordBookCollectData.DataBean from g(position). Sentence rows then take the sentence pair at
 * that same position from the bean's getBilingual() list. The entry count of h() decides where
 * sentence rows stop and whether tvEgCl is shown.
 */
package com.lormetix.client.ui.activity.me.Adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.me.NewWordBookCollectData;
import com.lormetix.client.utils.CustomSpannableStringBuilder;

public class WordDetailAdapter extends BaseMixtureAdapter {
    /**
     * All holders come from createItemViewHolder, so its cases 0 and 1 must match the values that
     * a(int) returns.
     */
    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    protected void a(BaseViewHolder holder, int position) {
        // The cast expects g to give a DataBean for this position. Any other item class throws
        // ClassCastException before either branch runs.
        NewWordBookCollectData.DataBean dataBean = (NewWordBookCollectData.DataBean) g(position);
        if (holder instanceof SignViewHolder) {
            // With exactly one entry in h(), tvEgCl is hidden. Otherwise it is made VISIBLE
            // again, so a reused header does not keep it GONE.
            if(h().size() == 1){
                ((SignViewHolder) holder).tvEgCl.setVisibility(View.GONE);
            } else {
                ((SignViewHolder) holder).tvEgCl.setVisibility(View.VISIBLE);
            }
            ((SignViewHolder) holder).tvPop29Word.setText(dataBean.getWord());
            // Each phonetic line and its play icon use INVISIBLE rather than GONE, so the header
            // keeps its layout whether or not a spelling is present. The play icon is shown only
            // when both the phonetic text and its audio are non-null.
            if (dataBean.getPhonetic() != null) {
                ((SignViewHolder) holder).tvPop29Phonetic.setVisibility(View.VISIBLE);
                ((SignViewHolder) holder).tvPop29Phonetic.setText("英  " + dataBean.getPhonetic());
                if (dataBean.getAudio() != null) {
                    ((SignViewHolder) holder).ivPlayEn.setVisibility(View.VISIBLE);
                } else {
                    ((SignViewHolder) holder).ivPlayEn.setVisibility(View.INVISIBLE);
                }
            } else {
                ((SignViewHolder) holder).tvPop29Phonetic.setVisibility(View.INVISIBLE);
                ((SignViewHolder) holder).ivPlayEn.setVisibility(View.INVISIBLE);
            }

            // The same rule as the first phonetic line applies here, using getPhoneticAm and
            // getAudioAm with the ivPlayCa icon.
            if (dataBean.getPhoneticAm() != null) {
                ((SignViewHolder) holder).tvPop29PhoneticCa.setVisibility(View.VISIBLE);
                ((SignViewHolder) holder).tvPop29PhoneticCa.setText("美  " + dataBean.getPhoneticAm());
                if (dataBean.getAudioAm() != null) {
                    ((SignViewHolder) holder).ivPlayCa.setVisibility(View.VISIBLE);
                } else {
                    ((SignViewHolder) holder).ivPlayCa.setVisibility(View.INVISIBLE);
                }
            } else {
                ((SignViewHolder) holder).tvPop29PhoneticCa.setVisibility(View.INVISIBLE);
                ((SignViewHolder) holder).ivPlayCa.setVisibility(View.INVISIBLE);
            }
            ((SignViewHolder) holder).tvPop29Translate.setText(dataBean.getTranslation());
        } else {
            // In a sentence row the word is highlighted only when it is non-empty and occurs in
            // the source sentence. Otherwise the plain source text is shown.
            String wordVale = dataBean.getWord();
            if (!TextUtils.isEmpty(wordVale)) {
                // indexOf is case-sensitive and returns only the first match. For example, "Apple"
                // in "apple pie" is not highlighted, and neither is a second occurrence of the
                // word.
                int wordStart = dataBean.getBilingual().get(position).getSource().indexOf(wordVale);
                int wordLength = wordVale.length();
                int sentenceLength = dataBean.getBilingual().get(position).getSource().length();
                if (wordStart != -1) {
                    CustomSpannableStringBuilder span = new CustomSpannableStringBuilder();
                    // 获取关键词语句前半部分
                    String textBefore = dataBean.getBilingual().get(position).getSource().substring(0, wordStart);
                    // 获取关键词语句后半部分
                    String textAfter = dataBean.getBilingual().get(position).getSource().substring(wordStart + wordLength, sentenceLength);
                    Spannable span1 =
                            Spannable.Factory.getInstance().newSpannable(textBefore);
                    Spannable span2 =
                            Spannable.Factory.getInstance().newSpannable(wordVale);
                    Spannable span3 =
                            Spannable.Factory.getInstance().newSpannable(textAfter);
                    // The text around the word gets a dark grey foreground, and the word gets a
                    // blue foreground plus bold. Each span covers its whole piece, and
                    // EXCLUSIVE_EXCLUSIVE stops the spans from spreading over text inserted at
                    // their edges.
                    span1.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                            0,
                            span1.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span2.setSpan(new ForegroundColorSpan(Color.parseColor("#5076e6")),
                            0,
                            span2.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span3.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                            0,
                            span3.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span2.setSpan(new StyleSpan(Typeface.BOLD),
                            0,
                            span2.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span.append(span1);
                    span.append(span2);
                    span.append(span3);
                    ((ViewHolder) holder).tvWordSent.setText(span);
                } else {
                    ((ViewHolder) holder).tvWordSent.setText(dataBean.getBilingual().get(position).getSource());
                }
            } else {
                ((ViewHolder) holder).tvWordSent.setText(dataBean.getBilingual().get(position).getSource());
            }
            ((ViewHolder) holder).tvWordSentTran.setText(dataBean.getBilingual().get(position).getTarget());
        }
    }

    /**
     * View type 0 inflates the header layout into a SignViewHolder, with the value of i() as its
     * ItemClickListener. Type 1 inflates the sentence layout into a ViewHolder. Any other type
     * gets null.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new SignViewHolder(a(R.layout.item_word_detail_top, parent), i());
            case 1:
                return new ViewHolder(a(R.layout.item_word_detail_sent, parent));
            default:
                return null;
        }
    }

    @Override
    public int a(int position) {
        // Position 0 is always the header, and positions 1 through h().size() - 1 are sentence
        // rows. Positions at or beyond h().size() fall back to the base class. Example: with 4
        // entries in h(), position 0 gives 0, positions 1 to 3 give 1, and position 4 gives
        // super.a(4).
        if (position == 0) {
            return 0;
        } else if (position < h().size()) {
            return 1;
        } else {
            return super.a(position);
        }
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_word_sent)
        TextView tvWordSent;
        @BindView(R.id.tv_word_sent_tran)
        TextView tvWordSentTran;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the header row: the word, two phonetic lines with their play icons, the
     * translation and tvEgCl.
     */
    public class SignViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_pop29_word)
        TextView tvPop29Word;
        @BindView(R.id.tv_pop29_phonetic)
        TextView tvPop29Phonetic;
        @BindView(R.id.iv_play_en)
        ImageView ivPlayEn;
        @BindView(R.id.tv_pop29_phonetic_ca)
        TextView tvPop29PhoneticCa;
        @BindView(R.id.iv_play_ca)
        ImageView ivPlayCa;
        @BindView(R.id.tv_pop29_translate)
        TextView tvPop29Translate;
        @BindView(R.id.tv_eg_cl)
        TextView tvEgCl;

        public SignViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
            // Both play icons report their clicks to this holder itself, through the click
            // handling it inherits from BaseViewHolder. The itemClickListener argument goes to the
            // BaseViewHolder constructor, not straight to the icons.
            ivPlayCa.setOnClickListener(this);
            ivPlayEn.setOnClickListener(this);
        }
    }
}
