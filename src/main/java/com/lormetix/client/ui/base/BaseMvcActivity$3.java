/*
 * Click listener that posts the activity's memberCode, wrapped in a MemberCode JSON body, to the
 * add-code endpoint. The request carries the activity's requestTag, so the activity's onDestroy
 * cancels it if it is still pending. A successful reply writes the invite data into static HttpUrl
 * fields and shows a toast. A failed reply shows the error message as a toast.
 */
package com.lormetix.client.ui.base;

import android.view.View;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lormetix.client.entity.me.InviteCompelete;
import com.lormetix.client.entity.me.MemberCode;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.utils.GsonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

class BaseMvcActivity$3 implements View.OnClickListener {

	BaseMvcActivity activity;
	
	@Override
	public void onClick(View v) {
		PostRequest<String> code = OkGo.<String>post(HttpUrl.membersAddCodeUrl).tag(activity.requestTag)
				.upJson(GsonUtil.toJson(new MemberCode(activity.memberCode)));
		code.execute(new NetCallback<InviteCompelete>(activity) {
			@Override
			protected void onCallResponse(InviteCompelete response) {
				InviteCompelete compelete = (InviteCompelete) response;
				onInviteLoaded(compelete);
			}

			protected void onInviteLoaded(InviteCompelete compelete) {
				// Only code 0 with data changes anything. The inviter id goes into
				// HttpUrl.wxAppId, and the end time (read as epoch milliseconds by Date) goes into
				// HttpUrl.openId formatted as yyyy/MM/dd. userType is then set to 1.
				if (compelete.getCode() == 0) {
					if (compelete!= null && compelete.getData()!= null) {
						HttpUrl.wxAppId = compelete.getData().getInviteUserId();
						HttpUrl.openId = new SimpleDateFormat("yyyy/MM/dd").format(new Date(compelete.getData().getEndTime()));
						HttpUrl.userType = 1;
						activity.showToast("邀请码激活成功");
					}
				}
			}

			@Override
			protected void onCallError(int code, String msg, Call call, Exception e) {
				// The error message from NetCallback is shown as-is; no static field is touched on
				// failure.
				activity.showToast(msg);
			}

			@Override
			protected void onAfter() {

			}
		});
	}
}
