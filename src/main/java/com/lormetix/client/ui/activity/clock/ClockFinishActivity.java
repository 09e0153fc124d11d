/*
 * Shows the completion card for a finished clock-in. initViews parses the "data" extra into
 * ClockCompleteData and fills in the day count, the rounded-up time, the texts, the avatar, the
 * background, the QR code and an advert card. Tapping the advert card opens
 * ExperienceDetailActivity or a URI. Save and share both hide card2 and card4 and show card3
 * before their own step; save then posts message 820, which shows a popup and calls
 * FileUtils.compressBmpToFile. The fromClock flag comes from the "isclock" extra and is also set
 * by save or share; when it is true, back finishes directly and onResume posts message 818 to
 * restore the cards and the back button.
 */
package com.lormetix.client.ui.activity.clock;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;
import com.lormetix.client.entity.clock.ClockCompleteData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.experience.ExperienceDetailActivity;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.FileUtils;
import com.lormetix.client.utils.GlideUtil;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;

/**
 * Must be started with extras holding a boolean "isclock" and a JSON string "data". initViews
 * reads both through getExtras() without any null check.
 */
public class ClockFinishActivity extends BaseMvcActivity {

    @BindView(R.id.finish_back)
    ImageView finishBack;
    @BindView(R.id.finish_day)
    TextView finishDay;
    @BindView(R.id.finish_title)
    TextView finishTitle;
    @BindView(R.id.finish_content)
    TextView finishContent;
    @BindView(R.id.finish_icon)
    RoundedImageView finishIcon;
    @BindView(R.id.finish_name)
    TextView finishName;
    @BindView(R.id.finish_cl)
    TextView finishCl;
    @BindView(R.id.finish_cl2)
    TextView finishCl2;
    @BindView(R.id.finish_count)
    TextView finishCount;
    @BindView(R.id.finish_time)
    TextView finishTime;
    @BindView(R.id.finish_cl3)
    TextView finishCl3;
    @BindView(R.id.finish_card)
    CardView finishCard;
    @BindView(R.id.finish_save)
    TextView finishSave;
    @BindView(R.id.finish_share)
    TextView finishShare;
    @BindView(R.id.finish_card2)
    CardView finishCard2;
    @BindView(R.id.finish_ad)
    ImageView finishAd;
    @BindView(R.id.finish_share_icon)
    ImageView finishShareIcon;
    @BindView(R.id.finish_card3)
    CardView finishCard3;
    @BindView(R.id.finish_card4)
    CardView finishCard4;
    @BindView(R.id.finish_bg)
    ImageView finishBg;
    @BindView(R.id.finish_twoma)
    ImageView finishTwoma;
    @BindView(R.id.secret_all)
    RelativeLayout secretAll;
    @BindView(R.id.finish_frend)
    TextView finishFrend;
    @BindView(R.id.share_tv)
    TextView shareTv;
    /**
     * Localized strings loaded once in initViews and reused later by the save popup and the leave
     * dialog.
     */
    private String saveSuccessText;
    private String notSavedText;
    private String confirmLeaveText;
    private String continueShareText;
    private String tag = "ClockFinishActivity";
    /**
     * Starts from the "isclock" extra and is set to true after any save or share. While it is
     * true, back finishes without asking and onResume restores the layout.
     */
    private boolean fromClock = false;
    /**
     * Parsed once in initViews. The card4 click listener reads its jump type and jump parameter
     * later, at tap time.
     */
    private ClockCompleteData completeData;
    private LoadingDialog loadingDialog;

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Restores the normal layout after a save or share: card2, card4 and the back button
            // become visible and card3 is hidden again.
            case 818:
                finishCard2.setVisibility(View.VISIBLE);
                finishCard4.setVisibility(View.VISIBLE);
                finishCard3.setVisibility(View.GONE);
                finishBack.setVisibility(View.VISIBLE);
                break;
            // Posted only from the save click. Shows the saved-successfully popup, then calls
            // FileUtils.compressBmpToFile with this activity.
            case 820:
                ShowPopWinowUtil.showVipCodePopWinow(this, saveSuccessText);
                FileUtils.compressBmpToFile(this);
                break;
        }
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        saveSuccessText = getResources().getString(R.string.save_successfully);
        notSavedText = getResources().getString(R.string.not_been_saved);
        confirmLeaveText = getResources().getString(R.string.Confirm_to_leave);
        continueShareText = getResources().getString(R.string.Continue_to_share);
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        // Shown here and dismissed at the end of initViews, so it covers only the synchronous
        // setup. The Glide loads started below can still be in progress after it closes.
        loadingDialog.show();
        Intent intent = getIntent();
        fromClock = intent.getExtras().getBoolean("isclock");
        // getData() is dereferenced throughout without a null check, so the JSON must contain a
        // data object.
        completeData = GsonUtil.fromJson(intent.getExtras().getString("data"), ClockCompleteData.class);
        GlideUtil.loadUrl(completeData.getData().getBackground(), finishBg);
        GlideUtil.loadUrl(HttpUrl.avatarUrl, finishIcon);
        GlideUtil.loadUrl(completeData.getData().getAdvertisingFigure(), finishAd);
        // With no background image, save and share are hidden. INVISIBLE keeps their space in the
        // layout.
        if (TextUtils.isEmpty(completeData.getData().getBackground())) {
            finishSave.setVisibility(View.INVISIBLE);
            finishShare.setVisibility(View.INVISIBLE);
        }
        // The share text and QR code replace the layout's defaults only when the server sent
        // non-empty values.
        if (completeData.getData().getShareContent() != null && !TextUtils.isEmpty(completeData.getData().getShareContent())) {
            shareTv.setText(completeData.getData().getShareContent());
        }
        if (completeData.getData().getShareQrcode() != null && !TextUtils.isEmpty(completeData.getData().getShareQrcode())) {
            GlideUtil.loadUrl(completeData.getData().getShareQrcode(), finishTwoma);
        }
        finishDay.setText("DAY  " + completeData.getData().getSumDay());
        // Rounds sumTime up to a whole multiple of 60. For example, 120 gives 2, and 125 gives 125
        // / 60 + 1 = 3.
        finishTime.setText((completeData.getData().getSumTime() % 60 == 0 ? completeData.getData().getSumTime() / 60 : completeData.getData().getSumTime() / 60 + 1) + "");
        finishFrend.setText(completeData.getData().getSumDayFalse() + "");
        //标题和描述都不为空时才显示
        if (!TextUtils.isEmpty(completeData.getData().getTitle()) && !TextUtils.isEmpty(completeData.getData().getDescribe())) {
            finishTitle.setText(completeData.getData().getTitle());
            finishContent.setText(completeData.getData().getDescribe());
            secretAll.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the hidden block still takes up its space.
            secretAll.setVisibility(View.INVISIBLE);
        }
        finishName.setText(HttpUrl.userName);
        finishCount.setText(completeData.getData().getSumDay() + "");
        // The clock name is wrapped in fixed text on both sides.
        finishCl.setText("完成星河PTE" + completeData.getData().getClockName() + "打卡");
        // card3 stays hidden until save or share shows it; message 818 hides it again.
        finishCard3.setVisibility(View.GONE);
        finishCard4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // jumpType 1 parses jumpParameter as an integer id, so a non-numeric value throws
                // NumberFormatException. jumpType 2 opens the parameter as a URI with ACTION_VIEW.
                // Any other value makes the tap do nothing.
                if (completeData.getData().getJumpType() == 1) {
                    ExperienceDetailActivity.launchFromActivity(ClockFinishActivity.this, Integer.parseInt(completeData.getData().getJumpParameter()));
                } else if (completeData.getData().getJumpType() == 2) {
                    Uri uri = Uri.parse(completeData.getData().getJumpParameter());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }

            }
        });
        loadingDialog.dismiss();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_clockfinish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.finish_back, R.id.finish_save, R.id.finish_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish_back:
                // Once the user has saved or shared, back simply finishes. Otherwise a choose
                // dialog is shown with the not-saved, leave and continue-sharing texts.
                if (fromClock) {
                    finish();
                } else {
                    ShowPopWinowUtil.showChooseDialog(ClockFinishActivity.this,
                            notSavedText,
                            confirmLeaveText, continueShareText);
                }
                break;
            case R.id.finish_save:
                // Setting the flag makes the next onResume post 818 and lets back finish without
                // the dialog.
                fromClock = true;
                finishCard2.setVisibility(View.INVISIBLE);
                finishCard4.setVisibility(View.INVISIBLE);
                finishCard3.setVisibility(View.VISIBLE);
                // The back button is removed only for save; message 818 brings it back.
                finishBack.setVisibility(View.GONE);
                //保存
                handler.sendEmptyMessageDelayed(820, 20);
                break;
            case R.id.finish_share:
                //分享
                fromClock = true;
                finishCard2.setVisibility(View.INVISIBLE);
                finishCard4.setVisibility(View.INVISIBLE);
                finishCard3.setVisibility(View.VISIBLE);
                // All three cards are passed to the share dialog. Because fromClock is now true,
                // onResume restores their visibility when the activity comes back to the front.
                ShowPopWinowUtil.showShareDialog(this, finishCard2, finishCard3, finishCard4);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is also true on the first resume when the activity was opened with isclock set, so
        // 818 runs then as well.
        if (fromClock) {
            Message.obtain(handler, 818).sendToTarget();
        }
    }


}
