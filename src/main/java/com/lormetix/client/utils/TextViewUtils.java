/*
 * Finds which word in a TextView lies under a touch point, makes each space-separated word
 * tappable, parses HTML with images off the main thread, and colours a keyword.
 * getTextViewSelectionByTouch calls getTextViewSelectionRect for every character until one
 * contains the point. getEachWord splits the text at the positions from getIndices and attaches a
 * span from getClickableSpan to each piece. A tap sends the word to the fragment's handler and
 * requests its phonetic data. loadHtmlWithImages loads images synchronously through Glide on a new
 * thread and delivers the Spanned result only through EventBus, so a subscriber must apply it to
 * the view.
 */
package com.lormetix.client.utils;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lormetix.client.entity.oral.WordPhonetic;
import com.lormetix.client.eventbus.TexViewLoadHtmlEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.base.BaseMvcFragment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class TextViewUtils {
    private static String TAG = "TextViewUtils";

    /**
     * Method that takes in an offset and returns the corresponding Rect on screen.
     */
    public static Rect getTextViewSelectionRect(final TextView tv, final int offset) {
        // The view must already be laid out, because getLayout returns null before layout.
        final Layout layout = tv.getLayout();
        final int line = layout.getLineForOffset(offset);

        final Rect bounds = new Rect();

        layout.getLineBounds(line, bounds);
        // The names are inverted: yTop holds the line's bottom and yBottom its top, so the Rect
        // built below still has top above bottom.
        final int yTop = bounds.bottom;
        final int yBottom = bounds.top;
        // The horizontal edges stay in layout coordinates; only the vertical edges are shifted by
        // the view's on-screen y below.
        final int xLeft = (int) layout.getPrimaryHorizontal(offset);
        final int xRight = (int) layout.getSecondaryHorizontal(offset);

        final int[] location = new int[2];
        tv.getLocationOnScreen(location);
        // Primary and secondary positions coincide for ordinary single-direction text, which would
        // give zero width. The glyph at offset is therefore measured instead, so xLeft 40 and a
        // glyph measuring 12.7 px give a right edge of 52. Offset must be below the text length
        // for the substring.
        if (xLeft == xRight) {
            String s = tv.getText().toString().substring(offset, offset + 1);
            TextPaint paint = tv.getPaint();
            float textLength = paint.measureText(s);
            int textLengthInt = (int) textLength;
            return new Rect(xLeft, yBottom + location[1], xRight + textLengthInt, yTop + location[1]);
        }
        return new Rect(xLeft, yBottom + location[1], xRight, yTop + location[1]);
    }

    /**
     * Will get the word under the provided x and y parameters.
     *
     * @param tv the textview
     * @param x  the x coordinate of the touch event
     * @param y  the y coordinate of the touch event
     * @return the word that is highlighted by this x and y, or an empty string if no character is under it.
     */
    public static String getTextViewSelectionByTouch(final TextView tv, final int x, final int y) {

        Log.i(TAG,"CONTENT = " + tv.getText().toString() );

        // get the offsets of the words and check to see whether the clicked position falls between any word offsets.
        int offset = 0;
        int firstLetter = 0;
        boolean found = false;

        // Each character's rect is recomputed per step, so the cost grows with the text length.
        // firstLetter tracks the index after the latest space at or before i. For "hi there", a
        // tap on index 5 sets firstLetter to 3 at the space and yields "there".
        for (int i = 0; i < tv.getText().length(); i++) {
            final Rect currentRect = getTextViewSelectionRect(tv, i);
            final String currChar = tv.getText().toString();
            offset++;
            if (" ".equals(currChar.substring(i, offset))){
                firstLetter = offset;
            }
            // if x and y are within the current Rect.
            if (x < currentRect.right && x > currentRect.left) {
                if (y < currentRect.bottom && y > currentRect.top) {
                    // we have found the tapped word.
                    found = true;
                    break;
                }
            }
        }
        // no character lies under the touch point
        if (!found) {
            return "";
        }
        // The word runs from firstLetter to the next space, or to the end of the text when no
        // space follows.
        final String content = tv.getText().toString().substring(firstLetter);
        String content2;
        if (content.indexOf(" ") != -1){
            int firstSpace = content.indexOf(" ");
            content2 = content.substring(0,firstSpace);
        } else {
            content2 = content;
        }

        // Only the listed characters are removed, wherever they occur in the word, so "there,"
        // becomes "there" while apostrophes and hyphens are kept.
        return content2
                .replace(".","")
                .replace("?","")
                .replace("!","")
                .replace(";","")
                .replace(":","")
                .replace(",","")
                .replace("@","")
                .replace("#","")
                .replace("$","")
                .replace("%","")
                .replace("(","")
                .replace(")","")
                .replace("&","")
                .replace("\"","");
    }


    //设置每个字的点击
    public static void getEachWord(TextView tv, final BaseMvcFragment baseFragment) {
        //获取textview中要显示的文本
        Spannable spans = (Spannable) tv.getText();
        Log.i(TAG, "spans = " + tv.getText().toString());
        String text = tv.getText().toString();
        if (text != null) {
            // Non-breaking spaces become plain spaces only in this copy, so they also split words.
            // The length is unchanged, so the indices still line up with spans.
            text = text.replace("\u00A0"," ");
        }
        //匹配空格
        Integer[] indices = getIndices(text, ' ');
        int start = 0;
        int end = 0;

        //循环遍历，设置点击效果
        for (int i = 0; i <= indices.length; i++) {
            //用clickableSpan为单个文字设置点击响应

            ClickableSpan clickableSpan = getClickableSpan(baseFragment);

            end = (i < indices.length ? indices[i] : spans.length());
            spans.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Adding one skips the space itself, so spaces are never clickable.
            start = end + 1;
        }

        //一定要记得设置这个，不然点击不生效
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds the span used for every word. Its click handler works on whatever range is selected
     * when the click arrives, not on fixed offsets.
     */
    private static ClickableSpan getClickableSpan(final BaseMvcFragment baseFragment) {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                TextView textView = (TextView) widget;

                //通过选中字符串的起始位置来截取单词
                if (textView.getSelectionStart() == -1 || textView.getSelectionEnd() == -1) {
                }else {
                    String s = textView.getText().subSequence(textView.getSelectionStart(), textView.getSelectionEnd()).toString() ;
                    Log.i(TAG,"char = " + s);
                    final String finalS;
                    // The 13-underscore run is removed before the 8-underscore run, so a 13-run
                    // disappears whole instead of leaving 5 underscores behind.
                    finalS = s.replace(",","")
                            .replace(".","")
                            .replace("?","")
                            .replace("!","")
                            .replace(")","")
                            .replace("(","")
                            .replace(":","")
                            .replace("\"","")
                            .replace("_____________","")
                            .replace("________","")
                            .replace(" ","");
                    // Nothing is sent or requested without a fragment and its handler. Message
                    // 1027 carries the cleaned word as its obj, and the GET request is tagged with
                    // the fragment's tag and sends the word as the "word" parameter.
                    if (baseFragment != null && baseFragment.handler != null){
                        Message.obtain(baseFragment.handler,1027,finalS).sendToTarget();
                        GetRequest getRequest = OkGo.get(HttpUrl.voiceByWordUrl);
                        final GetRequest tag = getRequest.tag(baseFragment.tag);
                        GetRequest wordPhonetic = tag.params("word", finalS);
                        wordPhonetic.execute(new NetCallback<WordPhonetic>(baseFragment) {
                            @Override
                            protected void onCallResponse(WordPhonetic object) {
                                // The phonetic is wrapped as "英 [" plus the phonetic plus "]"
                                // before being shown with the translation and audio.
                                ShowPopWinowUtil.showWordPopWindow(baseFragment,finalS,
                                        "英 [" + object.getData().getPhonetic() + "]",
                                        object.getData().getTranslation(),
                                        object.getData().getAudio(),object);
                            }

                            @Override
                            protected void onCallError(int code, String msg, Call call, Exception e) {
                                // On failure only the callback's message is shown as a toast.
                                baseFragment.showToast(msg);
                            }

                            @Override
                            protected void onAfter() {

                            }
                        });

                    }
                }
            }

            //设置是否显示下划线，true:显示，false：不显示
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);

            }
        };
        return clickableSpan;
    }

    /**
     * @param text
     * @param ch
     * @return 字符 ch 在 text 中出现的所有位置
     */
    public static Integer[] getIndices(String text, char ch) {
        // Returns every position of ch in ascending order, or an empty array when ch is absent.
        // Searching again from pos + 1 counts adjacent occurrences too, so "a  b" with ' ' gives
        // [1, 2].
        int pos = text.indexOf(ch, 0);
        List<Integer> indices = new ArrayList<Integer>();
        while (pos != -1) {
            indices.add(pos);
            pos = text.indexOf(ch, pos + 1);
        }
        return indices.toArray(new Integer[0]);
    };


    /**
     * 加载包含图片的html 文字
     * @param baseCompatActivity 与activity有关的baseCompat
     * @param dataContent 文本内容
     */
    public static void loadCantainsImagHtml(final BaseCompatActivity baseCompatActivity,final String dataContent) {
        // Ties the Glide requests to the activity's lifecycle; the fragment overload below does
        // the same for a fragment.
        loadHtmlWithImages(Glide.with(baseCompatActivity), dataContent);
    }

    /**
     * 加载包含图片的html 文字
     * @param baseFragment 与frafment有关的baseFragment
     * @param dataContent 文本内容
     */
    public static void loadCantainsImagHtml(final BaseMvcFragment baseFragment, final String dataContent) {
        Log.i(TAG,"dataContent = " + dataContent);
        loadHtmlWithImages(Glide.with(baseFragment), dataContent);
    }

    private static void loadHtmlWithImages(final RequestManager glide, final String dataContent) {
        // A separate thread is needed because submit().get() blocks until each image arrives, and
        // Glide does not allow that wait on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Html.ImageGetter imgGetter = new Html.ImageGetter() {
                    @Override

                    public Drawable getDrawable(final String source) {

                        Drawable loaded;
                        try {
                            // Any load failure makes getDrawable return null for that image, and
                            // parsing continues with the rest of the HTML.
                            loaded = glide.load(source).submit().get();
                        } catch (Exception e) {
                            return null;
                        }
                        if (loaded != null) {

                            // A drawable's bounds start empty, so without setting them to its
                            // minimum size the image would take no space in the text.
                            loaded.setBounds(0, 0, loaded.getMinimumWidth(), loaded.getMinimumHeight());
                        }
                        return loaded;
                    }
                };
                Spanned span = Html.fromHtml(dataContent, imgGetter, null);
                // The event is posted from the background thread, so a subscriber must switch to
                // the main thread before touching views.
                EventBus.getDefault().post(new TexViewLoadHtmlEvent(span));
            }
        }).start();
    }


    /**
     * 局部关键字 变色
     * @param color 颜色
     * @param aim 目标文字
     * @param keyword 关键字
     */
    public static CustomSpannableStringBuilder matcherSearchText(int color,
                                                                 String aim,
                                                                 String keyword) {
        CustomSpannableStringBuilder builder = new CustomSpannableStringBuilder(aim);
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(aim)) {
            // The match ignores case and marks only the first occurrence. For aim "Hello World"
            // and keyword "world", index is 6 and the colour covers 6 to 11. An empty aim or
            // keyword returns the text with no colour.
            int index = aim.toUpperCase().indexOf(keyword.toUpperCase());
            if (index != -1) {
                builder.setSpan(new ForegroundColorSpan(color), index, index + keyword
                        .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
