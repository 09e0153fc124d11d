/*
 * Turns read-aloud scoring results into styled, clickable text for display. Both disposeTestResult
 * overloads walk the sentence details and their scored words, and strip the bracketed tags from
 * each word. Words tagged "[增读]" or "[回读]" become grey struck-through text, and words tagged
 * "[漏读]" are wrapped in parentheses. Each remaining score is placed into a ScoreArea band that
 * picks green, grey or red, and a click span reports the word to OnWordsClickListener. Every piece
 * is followed by a space. The private helpers compare the question's regular-list entries with
 * word text: one finds a matching entry, one substitutes keys into a string, and one merges a run
 * of words into one key with an averaged score.
 */
package com.lormetix.client.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.lormetix.client.entity.oral.ReadAloudData;
import com.lormetix.client.entity.scores.RAScore;
import com.lormetix.client.net.ScoreArea;

import java.util.List;
import java.util.regex.Pattern;

public class RAUtils {
    private static final String TAG = "RAUtils";


    /**
     * Returns the first regular-list entry whose word occurs as a substring of the detail's text.
     * It returns null when the data or its list is missing, when nothing matches, or when the text
     * is null.
     */
    private static ReadAloudData.DataBean.QuestionsRegularList includeYear(RAScore.ResultBean.DetailsBean itemPlain, ReadAloudData mReadAloudData) {
        if (mReadAloudData == null || mReadAloudData.getData() == null || mReadAloudData.getData().getQuestionsRegularList() == null) {
            return null;
        }
        for (ReadAloudData.DataBean.QuestionsRegularList item : mReadAloudData.getData().getQuestionsRegularList()) {
            if (itemPlain.getText() != null && itemPlain.getText().contains(item.getWord())) {
                return item;
            }
        }
        return null;
    }

    public static CustomSpannableStringBuilder disposeTestResult(RAScore mRAScore, ReadAloudData mReadAloudData, OnWordsClickListener onWordsClickListener) {
        // With no score details (null score, result or details list), the fallback shows the first
        // data entry's passage as unstyled text. In that case mReadAloudData and its first entry
        // must be present.
        if (mRAScore == null || mRAScore.getResult() == null || mRAScore.getResult().getDetails() == null) {
            CustomSpannableStringBuilder spanableRegion = new CustomSpannableStringBuilder();
            spanableRegion.append(mReadAloudData.getData().getDatas().get(0).getPassage());
            return spanableRegion;
        }
        CustomSpannableStringBuilder spanableRegion = new CustomSpannableStringBuilder();
        // Sentences are processed in order and their words appended one after another into a
        // single builder, with no separator between sentences beyond each word's trailing space.
        for (RAScore.ResultBean.DetailsBean itemSentence : mRAScore.getResult().getDetails()) {

            List<RAScore.ResultBean.DetailsBean.WordsBean> itemWords = itemSentence.getWords();
            for (int j = 0; j < itemWords.size(); j++) {
                RAScore.ResultBean.DetailsBean.WordsBean item = itemWords.get(j);
                String text = item.getText();
                if (TextUtils.isEmpty(text)) {
                    continue;
                }

                // The patterns are regex-escaped because each is removed with replaceAll at the
                // end of its iteration. The branches below test for the literal tag with contains.
                String[] extras = new String[]{"\\[漏读\\]", "\\[增读\\]", "\\[回读\\]", "\\[替换\\]", "\\[重读\\]", "\\[句末升调\\]"};
                boolean b = false;
                for (String extra : extras) {
                    // The "[漏读]" tag itself is stripped at the end of this iteration, so "[漏读]cat"
                    // ends the loop as "(cat)".
                    if (extra.equals("\\[漏读\\]") && text.contains("[漏读]")) {
                        text = "(" + text + ")";
                    } else if ((extra.equals("\\[增读\\]") && text.contains("[增读]")) || (extra.equals("\\[回读\\]") && text.contains("[回读]"))) {
                        text = text.replaceAll(extra, "");
                        SpannableString spanText = new SpannableString(text);
                        spanText.setSpan(new StrikethroughSpan() {
                            @Override
                            public void updateDrawState(@NonNull TextPaint tp) {
                                super.updateDrawState(tp);
                                tp.setColor(Color.parseColor("#adadad"));
                            }
                        }, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        spanableRegion.append(spanText);
                        b = true;
                    }
                    text = text.replaceAll(extra, "");
                }

                // Only whether a slash exists matters. Every "/" is removed from the word, and a
                // single "/" is appended before the word further down.
                int index = -1;
                if (text.indexOf("/") != -1) {
                    index = text.indexOf("/");
                    text = text.replace("/", "");
                }
                // Words already shown struck through are emptied, so the spannable built below has
                // length zero and gets no click or colour spans.
                if (b) {
                    text = "";
                }

                boolean ifStart = false;
                // A leading "(" is emitted outside the spannable and all parentheses are removed
                // from the word. This keeps the brackets uncoloured and unclickable; the closing
                // ")" is appended after the word.
                if (text.startsWith("(")) {
                    ifStart = true;
                    spanableRegion.append("(");
                    text = text.replaceAll("\\(", "");
                    text = text.replaceAll("\\)", "");
                }

                Spannable spantable = Spannable.Factory.getInstance().newSpannable(text);
                // 2~5之间的分数按比例换算到百分制
                if (item.getScore() > 2 && item.getScore() < 5) {
                    // Scores strictly between 2 and 5 are treated as a five-point scale and
                    // multiplied by 20, so 3 becomes 60 and 4 becomes 80. This writes into the
                    // item, so the listener later sees the rescaled score. Because 60 and 80 are
                    // outside the range, a second pass leaves them unchanged.
                    item.setScore(item.getScore() * 20);
                }

                // Bands are tested from the top: at or above ScoreArea.scoreAreaThree is green, at
                // or above scoreAreaTwo is grey, and anything lower is red. The UnderlineSpan
                // subclass only recolours the text, and its underline flag decides whether a line
                // is drawn; here only the red band turns the line on.
                if (item.getScore() >= ScoreArea.scoreAreaThree) {
                    if (spantable.length() != 0) {
                        // The listener is not called here. The span holds it and calls it with
                        // this word's bean and spannable only when the word is tapped.
                        spantable.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                onWordsClickListener.onClick(item, spantable);
                            }
                        }, 0, spantable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        spantable.setSpan(new UnderlineSpan() {
                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(Color.parseColor(ScoreArea.greenColor));
                                ds.setUnderlineText(false);
                            }
                        }, 0, spantable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                } else if (item.getScore() >= ScoreArea.scoreAreaTwo) {
                    if (spantable.length() != 0) {
                        spantable.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                onWordsClickListener.onClick(item, spantable);
                            }
                        }, 0, spantable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        spantable.setSpan(new UnderlineSpan() {
                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(Color.parseColor(ScoreArea.grayColor));
                                ds.setUnderlineText(false);
                            }
                        }, 0, spantable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                } else {
                    if (spantable.length() != 0) {
                        spantable.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                onWordsClickListener.onClick(item, spantable);
                            }
                        }, 0, spantable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        spantable.setSpan(new UnderlineSpan() {
                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(Color.parseColor(ScoreArea.redColor));
                                ds.setUnderlineText(true);
                            }
                        }, 0, spantable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                }

                // The slash lands before the word and outside its spans.
                if (index != -1) {
                    spanableRegion.append("/");
                }
                // With matches, \p{P} requires the whole text to be exactly one punctuation
                // character, such as "," or ".". Such text is appended as a plain string, so it
                // loses its click and colour spans; longer text keeps them.
                if (Pattern.matches("\\p{P}", spantable.toString())) {
                    spanableRegion.append(spantable.toString());
                    if (ifStart) {
                        spanableRegion.append(")");
                    }
                    spanableRegion.append(" ");
                } else {
                    spanableRegion.append(spantable);
                    if (ifStart) {
                        spanableRegion.append(")");
                    }
                    spanableRegion.append(" ");
                }
            }

        }
        return spanableRegion;
    }

    /**
     * 按单词评分生成带点击和颜色标记的文本
     */
    public static CustomSpannableStringBuilder disposeTestResult(List<RAScore.ResultBean.DetailsBean> list,
                                                                 OnWordsClickListener onWordsClickListener) {
        // Runs the same pipeline as the RAScore overload on a ready list of sentence details, but
        // with no fallback text. The list and each sentence's word list must be non-null, and an
        // empty list yields an empty builder. It differs in the score rescaling and in the red
        // band having no underline.
        CustomSpannableStringBuilder spanableRegion = new CustomSpannableStringBuilder();
        for (RAScore.ResultBean.DetailsBean itemSentence : list) {

            List<RAScore.ResultBean.DetailsBean.WordsBean> itemWords = itemSentence.getWords();
            for (int j = 0; j < itemWords.size(); j++) {
                RAScore.ResultBean.DetailsBean.WordsBean item = itemWords.get(j);
                String text = item.getText();
                if (TextUtils.isEmpty(text)) {
                    continue;
                }

                String[] extras = new String[]{"\\[漏读\\]", "\\[增读\\]", "\\[回读\\]", "\\[替换\\]", "\\[重读\\]", "\\[句末升调\\]"};
                boolean b = false;
                for (String extra : extras) {
                    if (extra.equals("\\[漏读\\]") && text.contains("[漏读]")) {
                        text = "(" + text + ")";
                    } else if ((extra.equals("\\[增读\\]") && text.contains("[增读]")) || (extra.equals("\\[回读\\]") && text.contains("[回读]"))) {
                        text = text.replaceAll(extra, "");
                        SpannableString spanText = new SpannableString(text);
                        spanText.setSpan(new StrikethroughSpan() {
                            @Override
                            public void updateDrawState(@NonNull TextPaint tp) {
                                super.updateDrawState(tp);
                                tp.setColor(Color.parseColor("#adadad"));
                            }
                        }, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        spanableRegion.append(spanText);
                        b = true;
                    }
                    text = text.replaceAll(extra, "");
                }

                int index = -1;
                if (text.indexOf("/") != -1) {
                    index = text.indexOf("/");
                    text = text.replace("/", "");
                }
                if (b) {
                    text = "";
                }

                boolean ifStart = false;
                if (text.startsWith("(")) {
                    ifStart = true;
                    spanableRegion.append("(");
                    text = text.replaceAll("\\(", "");
                    text = text.replaceAll("\\)", "");
                }

                Spannable spantable = Spannable.Factory.getInstance().newSpannable(text);
                // 1~5之间的分数按比例换算到百分制
                if (item.getScore() > 1 && item.getScore() <= 5) {
                    // Scores above 1, up to and including 5, are multiplied by 18, so 2 becomes 36
                    // and 5 becomes 90. As in the other overload, this writes back into the item.
                    // Results from 36 to 90 are outside the range, so repeated calls do not
                    // rescale them again.
                    item.setScore(item.getScore() * 18);
                }

                if (item.getScore() >= ScoreArea.scoreAreaThree) {
                    if (spantable.length() != 0) {
                        spantable.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                onWordsClickListener.onClick(item, spantable);
                            }
                        }, 0, spantable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        spantable.setSpan(new UnderlineSpan() {
                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(Color.parseColor(ScoreArea.greenColor));
                                ds.setUnderlineText(false);
                            }
                        }, 0, spantable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                } else if (item.getScore() >= ScoreArea.scoreAreaTwo) {
                    if (spantable.length() != 0) {
                        spantable.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                onWordsClickListener.onClick(item, spantable);
                            }
                        }, 0, spantable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        spantable.setSpan(new UnderlineSpan() {
                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(Color.parseColor(ScoreArea.grayColor));
                                ds.setUnderlineText(false);
                            }
                        }, 0, spantable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                } else {
                    if (spantable.length() != 0) {
                        spantable.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                onWordsClickListener.onClick(item, spantable);
                            }
                        }, 0, spantable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        spantable.setSpan(new UnderlineSpan() {
                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(Color.parseColor(ScoreArea.redColor));
                                // The low band keeps the red colour but draws no underline, unlike
                                // the RAScore overload.
                                ds.setUnderlineText(false);
                            }
                        }, 0, spantable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                }

                if (index != -1) {
                    spanableRegion.append("/");
                }
                // Single punctuation characters again lose their spans; every other word keeps its
                // click and colour spans.
                if (Pattern.matches("\\p{P}", spantable.toString())) {
                    spanableRegion.append(spantable.toString());
                    if (ifStart) {
                        spanableRegion.append(")");
                    }
                    spanableRegion.append(" ");
                } else {
                    spanableRegion.append(spantable);
                    if (ifStart) {
                        spanableRegion.append(")");
                    }
                    spanableRegion.append(" ");
                }
            }

        }
        return spanableRegion;
    }

    private static String replaceWords(String strs, ReadAloudData mReadAloudData) {
        // Missing data or a missing regular list returns the input unchanged.
        if (mReadAloudData == null || mReadAloudData.getData() == null || mReadAloudData.getData().getQuestionsRegularList() == null) {
            return strs;
        }
        for (ReadAloudData.DataBean.QuestionsRegularList item : mReadAloudData.getData().getQuestionsRegularList()) {
            // replaceAll treats the entry word as a regular expression and the key as a
            // replacement string, so characters such as "." or "$" in them carry regex meaning.
            // Entries are applied in list order, so a later entry can match text produced by an
            // earlier key.
            strs = strs.replaceAll(item.getWord(), item.getKey());
        }
        return strs;
    }

    /**
     * Merges runs of words that spell a multi-word regular-list entry into one word carrying the
     * entry's key. The list is changed in place, and the same list is returned.
     */
    private static List<RAScore.ResultBean.DetailsBean.WordsBean> words2Num(List<RAScore.ResultBean.DetailsBean.WordsBean> bean, ReadAloudData mReadAloudData) {
        if (mReadAloudData == null || mReadAloudData.getData() == null || mReadAloudData.getData().getQuestionsRegularList() == null) {
            return bean;
        }
        // b is declared outside both loops, but it is set afresh by each check below, so only the
        // current word's check decides whether a merge happens.
        boolean b = false;
        for (ReadAloudData.DataBean.QuestionsRegularList item : mReadAloudData.getData().getQuestionsRegularList()) {
            for (int i = 0; i < bean.size(); i++) {
                String word = bean.get(i).getText();
                int offset = 0;
                if (!TextUtils.isEmpty(word)) {
                    String strs = item.getWord();
                    if (strs.contains(word)) {
                        String[] split = strs.split(" ");
                        // The entry's first space-separated token must contain the word at i.
                        // After that, each following token must contain the following word's text,
                        // and offset counts how many following words matched before the first
                        // mismatch stops the check.
                        if (split[0].contains(word)) {
                            b = true;
                            for (int j = 0; j < split.length; j++) {
                                if (j + 1 < split.length && j + i + 1 < bean.size()) {
                                    if (split[j + 1].contains(bean.get(j + i + 1).getText())) {
                                        offset++;
                                    } else {
                                        b = false;
                                        break;
                                    }
                                }
                            }
                        } else {
                            b = false;
                        }

                        if (b) {
                            // For example, take entry "nineteen ninety" with key "1990" and words
                            // "nineteen" (80) and "ninety" (60). Offset is 1, the first word's
                            // text becomes "1990" and the second becomes "". The first score
                            // becomes (80 + 60) / 2 = 70, by integer division.
                            int sum = 0;
                            boolean flag = false;
                            for (int j = i; j <= i + offset; j++) {
                                sum = sum + bean.get(j).getScore();
                                if (flag) {
                                    // Words after the first in the run are emptied rather than
                                    // removed, so list indexes stay stable. The disposeTestResult
                                    // loops skip empty text.
                                    bean.get(j).setText("");
                                } else {
                                    bean.get(j).setText(item.getKey());
                                    flag = true;
                                }
                            }
                            int next = sum / (offset + 1);
                            bean.get(i).setScore(next);
                        }
                    }
                }
            }
        }
        return bean;
    }

    /**
     * Callback for a tap on a scored word. It receives the word bean, whose score may already have
     * been rescaled by disposeTestResult, and the spannable holding that word's click and colour
     * spans.
     */
    public interface OnWordsClickListener {
        void onClick(RAScore.ResultBean.DetailsBean.WordsBean bean, Spannable spantable);
    }


}
