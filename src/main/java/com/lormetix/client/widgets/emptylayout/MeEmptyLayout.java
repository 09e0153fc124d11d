/*
 * Shows an empty-list state made of an image and a status line, chosen by an integer type passed
 * to setEmptyType. Each listed type sets which views are visible and what the text says, either
 * from string resources or as a literal whose tail setClickableText makes tappable. The click
 * listener is kept in a field rather than set on the layout itself. It reaches the status text
 * when inflation finishes and reaches every tappable span built afterwards.
 */
package com.lormetix.client.widgets.emptylayout;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rallavel.rvhelper.empty.EmptyLayout;
import com.rallavel.rvhelper.view.CustomizedClickableSpan;
import com.lormetix.client.R;

public class MeEmptyLayout extends EmptyLayout {

    private TextView statusText;
    private ImageView statusImage;
    /**
     * Replaced on each setClickableText call and holds the listener current at that call.
     */
    private CustomizedClickableSpan linkSpan;

    /**
     * Stored by setOnClickListener; that override never calls super, so the layout view itself
     * gets no click listener.
     */
    private OnClickListener clickListener;

    public MeEmptyLayout(Context context) {
        this(context,null);
    }

    public MeEmptyLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MeEmptyLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        statusText = findViewById(R.id.empty_status_tv);
        statusImage = findViewById(R.id.iv_noData);
        // Only a listener stored before inflation finishes reaches the text view here; a later
        // setOnClickListener call is not re-applied to it, though spans built later do use it.
        statusText.setOnClickListener(clickListener);
    }

    @Override
    public void setEmptyType(int type) {
        // Type values not listed leave both views as they were.
        switch (type){
            case 1036:
                statusImage.setVisibility(GONE);
                statusText.setVisibility(VISIBLE);
                statusText.setText(R.string.dear_no_data);
                break;
            case 2147483627:
                statusImage.setVisibility(VISIBLE);
                // This case leaves the status text's visibility as an earlier type set it.
                statusText.setText(getResources().getString(R.string.me_empty_save));//me_empty_save
                break;
            case 2147483636:
                statusImage.setVisibility(GONE);
                statusText.setVisibility(VISIBLE);
                statusText.setText(getContext().getString(R.string.me_empty_login));
                break;
            case 2147483631:
                statusImage.setVisibility(VISIBLE);
                statusText.setVisibility(VISIBLE);
                statusText.setText(getContext().getString(R.string.me_empty_data));
                break;
            case 2147483632:
                statusImage.setVisibility(GONE);
                statusText.setVisibility(VISIBLE);
                statusText.setText(getContext().getString(R.string.me_empty_data));
                break;
            case 2147483647:
                statusImage.setVisibility(GONE);
                statusText.setVisibility(VISIBLE);
                setClickableText(statusText,"亲,网络有点差哦","自定义重新加载");
                break;
            case 2147483646:
                statusImage.setVisibility(GONE);
                statusText.setVisibility(VISIBLE);
                setClickableText(statusText,"亲，暂无数据","自定义重新加载");
                break;
            case 2147483635:
                statusImage.setVisibility(VISIBLE);
                statusText.setVisibility(VISIBLE);
                statusText.setText("");
                break;
            case 2147483630:
                statusImage.setVisibility(GONE);
                statusText.setVisibility(VISIBLE);
                statusText.setText(R.string.No_data_yet);
                break;
            case 2147483628:
                statusImage.setVisibility(GONE);
                statusText.setVisibility(VISIBLE);
                statusText.setText(R.string.No_related_exercises_yet);
                break;

            case 2147483645:
                statusImage.setVisibility(GONE);
                statusText.setVisibility(VISIBLE);
                // With an empty clickable part, setClickableText returns at once, so the text from
                // the previous type stays.
                setClickableText(statusText,"","");
                break;
        }
    }

    /**
     * Joins text and clickable into one string and marks only the clickable tail as a link; for
     * the no-data case the prefix has 6 characters and the link 7, so the span covers offsets 6 to
     * 13.
     */
    private void setClickableText(TextView textView, String text, String clickable){
        // An empty link part changes nothing, not even the plain text.
        if (TextUtils.isEmpty(clickable)){
            return;
        }
        SpannableString spanString = new SpannableString(text+clickable);
        linkSpan = new CustomizedClickableSpan(R.color.new_bg,
                getContext().getApplicationContext(), clickListener);

        spanString.setSpan(linkSpan, text.length(),
                text.length()+clickable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spanString);
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan objects, so
        // the link would not respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
    }
}
