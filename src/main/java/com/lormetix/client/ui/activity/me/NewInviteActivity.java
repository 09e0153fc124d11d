/*
 * Runs an invite-friends screen: initData loads text resources and fills the header from cached
 * user details, and one click handler dispatches every tap by view id. Share taps capture
 * shareLayout into a bitmap and hand it to WxShareUtil. Copy taps put either the extracted code or
 * a longer message containing it on the system clipboard and then open a confirmation popup. The
 * copy path sets copyType before showCopyPopup reads it to choose the hint. The share button swaps
 * layoutOperation for layoutShare, and any touch that no view consumes swaps them back.
 * buildColoredText colors the first match of a substring and is used to highlight parts of the
 * guideline popup text.
 */
package com.lormetix.client.ui.activity.me;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.utils.ImageLoaderManager;
import com.client.ytkorean.library_base.utils.TempBean;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.example.zhouwei.library.CustomPopWindow;
import com.lormetix.client.R;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.CustomSpannableStringBuilder;
import com.lormetix.client.utils.RegularUtil;
import com.lormetix.client.utils.ScreenShotUtils;
import com.lormetix.client.utils.WxShareUtil;

public class NewInviteActivity extends BaseMvcActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.copyInviteCode)
    LinearLayout copyInviteCode;
    @BindView(R.id.layoutAa)
    LinearLayout layoutAa;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.layoutPlaces)
    LinearLayout layoutPlaces;
    @BindView(R.id.layoutHint)
    LinearLayout layoutHint;
    @BindView(R.id.tv_share)
    ImageView tvShare;
    @BindView(R.id.weiChatShare)
    LinearLayout weiChatShare;
    @BindView(R.id.friendShare)
    LinearLayout friendShare;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.img_vip)
    ImageView imgVip;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_invitationCode)
    TextView tvInvitationCode;
    @BindView(R.id.tv_copyCode)
    TextView tvCopyCode;
    @BindView(R.id.tv_invitationCode2)
    TextView tvInvitationCode2;
    @BindView(R.id.vr_code)
    ImageView vrCode;
    @BindView(R.id.tv_remainingCount)
    TextView tvRemainingCount;
    @BindView(R.id.tv_give_vip)
    TextView tvGiveVip;
    @BindView(R.id.shareLayout)
    ConstraintLayout shareLayout;
    @BindView(R.id.layoutOperation)
    LinearLayout layoutOperation;
    @BindView(R.id.img_userHead)
    ImageView imgUserHead;
    @BindView(R.id.layoutShare)
    LinearLayout layoutShare;

    /**
     * Re-measured on every click before the switch runs, but only the two share cases use these
     * values.
     */
    private int shareWidth;
    private int shareHeight;
    /**
     * Holds the most recent capture; each share tap replaces it with a fresh bitmap.
     */
    private Bitmap shareBitmap;
    private String TAG = "NewInviteActivity";
    /**
     * Stays null unless loadUserInfo finds cached user details.
     */
    private UserDetailData userDetail;
    /**
     * Points to whichever popup was created last by either show method; the popup buttons read
     * this field when clicked, not when the popup is built.
     */
    private CustomPopWindow popWindow;
    /**
     * Either "copyInviteCode" or "copyCommand", set just before showCopyPopup is called; any value
     * other than "copyCommand", including null, selects the invitation-code hint.
     */
    private String copyType;
    private String commandText;
    /**
     * These strings are loaded in initData before loadUserInfo and the popups use them; if they
     * were still null, Java string concatenation would print "null" in front of the code.
     */
    private String invitationCodeLabel;
    private String yourCodeLabel;
    private String popText1;
    private String popText2;
    private String popColor1;
    private String popColor2;
    private String popColor3;
    private String popColor4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_invite;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Resources are read before loadUserInfo because that method concatenates
        // invitationCodeLabel and yourCodeLabel into the displayed text.
        tvTitle.setText(R.string.Invite_Friends);
        tvRight.setText(R.string.Events);
        invitationCodeLabel = getResources().getString(R.string.Invitation_Code);
        yourCodeLabel = getResources().getString(R.string.Your_Code);
        popText1 =getResources().getString(R.string.evens_pop_text11);
        popText2 =getResources().getString(R.string.evens_pop_text111);
        popColor1 =getResources().getString(R.string.evens_pop_color1);
        popColor2 =getResources().getString(R.string.evens_pop_color2);
        popColor3 =getResources().getString(R.string.evens_pop_color3);
        popColor4 =getResources().getString(R.string.evens_pop_color4);

        loadUserInfo();
    }

    private void loadUserInfo() {
        // When no cached details exist, nothing is filled in and the views keep whatever text the
        // layout defines.
        if (ValidateUtil.isNotNull(TempBean.getInstance().getUserDetailData())) {
            userDetail = TempBean.getInstance().getUserDetailData();
            ImageLoaderManager.loadCircleImage(this, userDetail.getData().getIcon(), imgUserHead);
            tvUserName.setText(userDetail.getData().getNickName());
            tvInvitationCode.setText(invitationCodeLabel + userDetail.getData().getMembersInvitation().getInviteCode());
            // tvInvitationCode2 holds label plus code; the copy handlers later read this text back
            // and extract the number from it.
            tvInvitationCode2.setText(yourCodeLabel + userDetail.getData().getMembersInvitation().getInviteCode());
            // Example: a remaining count of 8 shows "5" and a count of 3 shows "3"; adding ""
            // turns the int into the text.
            if (userDetail.getData().getMembersInvitation().getRemainingCount() > 5) {
                tvRemainingCount.setText("5");// 大于5个按5个算
            } else {
                tvRemainingCount.setText(userDetail.getData().getMembersInvitation().getRemainingCount() + "");
            }
        }
    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.tv_copyCode, R.id.copyInviteCode, R.id.weiChatShare, R.id.friendShare, R.id.tv_share})
    public void onViewClicked(View view) {
        // A zero-size UNSPECIFIED spec lets shareLayout report its full content size instead of
        // the space the screen gives it; this runs on every click, including back.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        //注意：宽高必须包裹内容再测量，否知截图不完整
        shareLayout.measure(w, h);
        shareWidth = shareLayout.getMeasuredWidth();
        shareHeight = shareLayout.getMeasuredHeight();
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.weiChatShare://微信分享
                // Both share cases capture the same layout at the measured size and differ only in
                // the int passed to sharePicToWx3.
                shareBitmap = ScreenShotUtils.createBitmap3(shareLayout, shareWidth, shareHeight);
                WxShareUtil.sharePicToWx3(2, shareBitmap);

                break;
            case R.id.friendShare://朋友圈分享
                shareBitmap = ScreenShotUtils.createBitmap3(shareLayout, shareWidth, shareHeight);
                WxShareUtil.sharePicToWx3(1, shareBitmap);

                break;
            case R.id.copyInviteCode://复制提示
                copyType = "copyInviteCode";//标识复制类型
                // getText().toString() never returns null, so the first check always passes; the
                // second check is what guards against a null result from cutOutNumber.
                String code = tvInvitationCode2.getText().toString();
                if (code != null) {
                    code = RegularUtil.cutOutNumber(code);
                }
                if (code != null) {
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText("Label", code);//将邀请码复制到粘贴板
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    // The popup appears only after a successful copy here, whereas the
                    // copy-command case below shows it even when nothing was copied.
                    showCopyPopup();
                }
                break;
            case R.id.tv_copyCode://复制正文
                copyType = "copyCommand";//标识复制类型
                String phone = tvInvitationCode2.getText().toString();
                if (phone != null) {
                    phone = RegularUtil.cutOutNumber(phone);
                }
                if (phone != null) {
                    // The extracted code is placed between two '&' characters inside a fixed
                    // message, and that whole message, not the bare code, goes to the clipboard.
                    commandText = "有一张VIP体验卡砸向了幸运的你，邀请码为&" + phone + "&，目前仅剩3个名额啦，复制这段描述后到🦙示例App去兑换体验最新的AI测评吧~\n";
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText("Label", commandText);//将正文复制到粘贴板
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                }
                // This call sits outside the null check, so the confirmation appears even when
                // cutOutNumber returns null.
                showCopyPopup();

                break;
            case R.id.tv_right:
                showGuidelinesPopup();
                break;
            case R.id.tv_share:
                // Hides the operation row and shows the share row; onTouchEvent reverses this.
                layoutOperation.setVisibility(View.GONE);
                layoutShare.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * 复制成功提示框
     */
    private void showCopyPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_invite_command, null);
        TextView tvHintContent = (TextView) contentView.findViewById(R.id.tv_hintContent);
        TextView tvConfirm = contentView.findViewById(R.id.tv_confirm3);
        // Calling equals on the constant keeps a null copyType from throwing; null falls through
        // to the invitation-code hint.
        if ("copyCommand".equals(copyType)) {
            tvHintContent.setText(R.string.Copy_the_password);
        } else {
            tvHintContent.setText(R.string.Copy_the_Invitation_Code);
        }
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .a(contentView)
                .a(true)
                .a(LinearLayout.LayoutParams.MATCH_PARENT, 400)
                .b(false)
                .a(0.7f)
                .a()
                .a(getWindow().getDecorView(),
                        Gravity.BOTTOM, 0, 0);
        popWindow.b().setTouchable(false);
        popWindow.b().setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Works on whatever popup popWindow holds at the moment of the click.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.a();
            }
        });
    }

    /**
     * 活动须知提示框
     */
    private void showGuidelinesPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_activity_guidelines, null);
        TextView tvConfirm2 = contentView.findViewById(R.id.tv_confirm2);
        ImageView ivClose = contentView.findViewById(R.id.iv_close);
        TextView tvContent1 = contentView.findViewById(R.id.tv_content1);
        TextView tvContent2 = contentView.findViewById(R.id.tv_content2);
        TextView tvContent4 = contentView.findViewById(R.id.tv_content4);
        // The layout's own text is read first because the next lines replace it with colored
        // copies of that same text.
        String text1 = tvContent2.getText().toString();
        String text2 = tvContent4.getText().toString();
        // tvContent1 joins two resource strings, each with its own highlighted substring; all four
        // highlights use the same color.
        tvContent1.setText(buildColoredText(Color.parseColor("#1376f8"), popText1, popColor1)
                .append(buildColoredText(Color.parseColor("#1376f8"), popText2, popColor2)));
        tvContent2.setText(buildColoredText(Color.parseColor("#1376f8"), text1, popColor3));
        tvContent4.setText(buildColoredText(Color.parseColor("#1376f8"), text2, popColor4));
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .a(contentView)
                .a(true)
                .b(false)
                .a(0.7f)
                .a()
                .a(getWindow().getDecorView(),
                        Gravity.CENTER, 0, 0);
        popWindow.b().setTouchable(false);
        popWindow.b().setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        tvConfirm2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.a();
            }
        });
        // The close icon runs the same call as the confirm button.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.a();
            }
        });
    }


    /**
     * The activity receives only touches that no view consumed; returning true consumes the touch
     * and restores the operation row that tv_share hid.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 触屏事件
        getCurrentFocus();
        layoutOperation.setVisibility(View.VISIBLE);
        layoutShare.setVisibility(View.GONE);
        return true;
    }

    /**
     * @param color   设置字体的颜色
     * @param text    需要设置颜色的完整字符串
     * @param colorTx 需要设置颜色字符串
     */
    public static CustomSpannableStringBuilder buildColoredText(int color, String text, String colorTx) {
        // Colors only the first match. Example: text "abcabc" with colorTx "bc" gives index 1, so
        // the span covers 1 to 3 and the second "bc" keeps its normal color.
        CustomSpannableStringBuilder builder = new CustomSpannableStringBuilder(text);
        int index = text.indexOf(colorTx);
        // When colorTx does not occur in text, the builder is returned without any span; a null
        // colorTx would make indexOf throw NullPointerException.
        if (index != -1) {
            // SPAN_EXCLUSIVE_EXCLUSIVE means text later inserted right before or after the colored
            // range does not take on the color.
            builder.setSpan(new ForegroundColorSpan(color), index, index + colorTx.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
