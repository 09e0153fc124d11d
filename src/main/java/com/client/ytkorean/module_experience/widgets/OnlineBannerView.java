/*
 * Shows a live-class banner inside this FrameLayout and replaces its content each time showBanner
 * runs. Type 0 inflates a static layout, type 2 a layout with an animated image whose container is
 * clickable, and any other type a layout with a booking button. For every type except 0, title,
 * date and count texts come from the shared Constants.User.onlineStatus data. The booking button
 * checks BaseApplication.token before marking itself booked, and clicks reach the caller through
 * OnClickListen.
 */
package com.client.ytkorean.module_experience.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.module_experience.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Banner that inflates one of three layouts into itself based on type. It fills the layout from
 * Constants.User.onlineStatus.
 */
public class OnlineBannerView extends FrameLayout {

    private TextView timeText;
    private TextView peopleText;
    private TextView titleText;
    private LinearLayout orderLayout;
    private TextView orderText;
    private TextView startTimeText;
    /**
     * Holds what View.inflate returns; with this view passed as parent that is the banner itself,
     * so lookups search everything inflated into it.
     */
    private View rootView;

    public OnlineBannerView(@NonNull Context context) {
        super(context);
    }

    public void showBanner(int type, OnClickListen listen){

        // Clears the old layout so repeated calls replace the content instead of stacking layouts;
        // on the first call rootView is null and nothing is removed.
        if(rootView != null){
            removeAllViewsInLayout();
        }

        // Type 0 only inflates; the text fields below are neither looked up nor filled for it.
        if(type == 0){
            rootView = View.inflate(getContext(), R.layout.view_online_banner, this);
        }
        else {
            if(type == 2){
                rootView = View.inflate(getContext(), R.layout.view_online_banner_start, this);
                ImageView image = rootView.findViewById(R.id.gif_play);
                ImageLoader.getInstance().loadImage(image, "http://cdn.example/image/activity/20200518/4ba2c165ec03487999f70e4c4d61d092.gif");
                rootView.findViewById(R.id.rl_all).setOnClickListener((View v)->{
                    onGifClick(listen, v);
                });
            }else{
                rootView = View.inflate(getContext(), R.layout.view_online_banner_close, this);
                orderLayout = rootView.findViewById(R.id.rl_order);
                orderText = rootView.findViewById(R.id.tv_orader);
                startTimeText = rootView.findViewById(R.id.tv_online_start_time);
                // Without status data the button falls back to the "预约" label and the start-time
                // view keeps its layout text.
                if(Constants.User.onlineStatus != null && Constants.User.onlineStatus.getData() != null) {
                    if(Constants.User.onlineStatus.getData().isIsAppointment()){
                        orderText.setText("已预约");
                    }else{
                        orderText.setText("预约");
                    }
                    // getStartTime is read as epoch milliseconds and shown as hours and minutes in
                    // the device's default time zone.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                    startTimeText.setText(simpleDateFormat.format(new Date(Constants.User.onlineStatus.getData().getStartTime())));
                }else{
                    orderText.setText("预约");
                }
                orderLayout.setOnClickListener((View v)->{
                    onOrderClick(listen, v);
                });
            }

            titleText = rootView.findViewById(R.id.tv_online_title);
            timeText = rootView.findViewById(R.id.tv_online_time);

            peopleText = rootView.findViewById(R.id.tv_people);
            // Missing status data blanks title, count and date.
            if(Constants.User.onlineStatus != null && Constants.User.onlineStatus.getData() != null) {
                titleText.setText(Constants.User.onlineStatus.getData().getTitle());
                peopleText.setText(Constants.User.onlineStatus.getData().getAppointment() + "人");
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日   E");
                timeText.setText(simpleDateFormat.format(new Date(Constants.User.onlineStatus.getData().getStartTime())));
            }else{
                titleText.setText("");
                peopleText.setText("");
                timeText.setText("");
            }
        }
    }

    private void onGifClick(OnClickListen listen, View v) {
        if(listen != null){
            // Ignores v and passes the rl_all view found under rootView.
            listen.onClick(rootView.findViewById(R.id.rl_all));
        }
    }

    private void onOrderClick(OnClickListen listen, View v) {
        // A button already showing "已预约" swallows the tap, and listen is not called.
        if("已预约".equals(orderText.getText().toString())){
            return;
        }
        // Signed out, the label is left unchanged and listen is called directly.
        if(TextUtils.isEmpty(BaseApplication.token)){
            if(listen != null){
                listen.onClick(orderLayout);
            }
            return;
        }
        // Signed in, the label flips to "已预约" before the listener runs, so a second tap stops at
        // the first check; with no listener nothing changes.
        if(listen != null){
            orderText.setText("已预约");
            listen.onClick(orderLayout);
        }
    }


    /**
     * Receives either the rl_all container or the booking layout.
     */
    public interface OnClickListen{
        void onClick(View v);
    }
}
