/*
 * Empty-state layout with an image and a text line that puts HttpUrl.B before a string resource.
 * Tapping the text posts a GetWxConfigEvent on the default EventBus when WxConfigUtils holds no
 * config data, and otherwise calls dealWxJumpStep. The image takes the listener given through
 * setOnClickListener, and setEmptyType swaps the image for just one type value.
 */
package com.lormetix.client.widgets.emptylayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.client.ytkorean.library_base.event.GetWxConfigEvent;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.rallavel.rvhelper.empty.EmptyLayout;
import com.lormetix.client.R;
import com.lormetix.client.net.HttpUrl;

import org.greenrobot.eventbus.EventBus;

public class MeEmptyLayout1 extends EmptyLayout {

    private TextView wechatText;
    private ImageView statusImage;

    private OnClickListener clickListener;

    public MeEmptyLayout1(Context context) {
        this(context,null);
    }

    public MeEmptyLayout1(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MeEmptyLayout1(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        statusImage = findViewById(R.id.empty_status_iv);
        wechatText = findViewById(R.id.tv_empty_wechat);
        wechatText.setText(HttpUrl.B + getContext().getString(R.string.practice_empty_hinit1));
        // The image gets any listener stored before inflation finished; later ones are applied on set.
        statusImage.setOnClickListener(clickListener);
        wechatText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check runs on each tap, so once config data exists, the next tap goes to
                // dealWxJumpStep instead of requesting it.
                if (WxConfigUtils.getWxConfigData() == null) {
                    EventBus.getDefault().post(new GetWxConfigEvent());
                } else {
                    WxConfigUtils.dealWxJumpStep();
                }
            }
        });
    }

    @Override
    public void setEmptyType(int type) {
        // Other type values leave the current image unchanged.
        switch (type){
            case 2147483632:
                statusImage.setImageResource(R.drawable.favorites_nodata191029);
                break;
        }
    }

    /**
     * Overrides without calling super, so only the image gets the listener, never the layout
     * itself.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
        // statusImage stays null until onFinishInflate runs, hence the check.
        if (statusImage != null) {
            statusImage.setOnClickListener(listener);
        }
    }
}
