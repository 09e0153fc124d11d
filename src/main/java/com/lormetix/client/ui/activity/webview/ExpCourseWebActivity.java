/*
 * Shows a course page in a WebView and lets its script copy an assistant's WeChat account and open
 * WeChat. initViews reads path, ftype and wechatId from the intent extras, configures the WebView,
 * and registers JsOperation as "Android". It then loads the page, or shows a network-error toast
 * when no path was given. The WebViewClient sends app-scheme links to other apps and never
 * proceeds past certificate errors. onCreate binds the views and the back image's click handler,
 * which closes the activity.
 */
package com.lormetix.client.ui.activity.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.base.BaseMvcActivity;

public class ExpCourseWebActivity extends BaseMvcActivity {
	@BindView(R.id.exp_web_back)
	ImageView expWebBack;
	@BindView(R.id.exp_web)
	WebView expWeb;
	private String wechatId;
	/**
	 * Read from the ftype extra, with a default of 1; it decides which account postWechatApi
	 * copies.
	 */
	private int courseType;
	private String logTag = "ExpCourseWebActivity";
	
	@SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
	@Override
	protected void initViews(@Nullable Bundle savedInstanceState) {
		// getExtras() is null for an intent with no extras, so callers must always pass some. A
		// missing path becomes "-1", the no-page marker tested below.
		String path = getIntent().getExtras().getString("path", "-1");
		courseType = getIntent().getExtras().getInt("ftype", 1);
		wechatId = getIntent().getExtras().getString("wechatId");
		Log.i(logTag,"initViews: "+path);
		WebSettings webSettings = expWeb.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBlockNetworkImage(false); // 如果为真，WebView 将不会加载网络图片。
		webSettings.setSavePassword(false);  // 移除一个存储明文密码的安全漏洞
		if (Build.VERSION.SDK_INT >= 21) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}

		// A bridge added with addJavascriptInterface becomes visible to page script from the next
		// load, so it is registered before loadUrl.
		expWeb.addJavascriptInterface(new JsOperation(this), "Android");
		if (!path.equals("-1")) {
			expWeb.loadUrl(path);
		} else {
			showToast("网络异常，请稍后重试");
		}

		expWeb.setWebViewClient(new WebViewClient() {

			// Same routing as the test page: app schemes go to outside apps, a missing handler is
			// swallowed, and every other URL loads in place.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url == null) return false;

				try {
					if (url.startsWith("weixin://") //微信
							|| url.startsWith("alipays://") //支付宝
							|| url.startsWith("mailto:") //邮件
							|| url.startsWith("tel:")//电话
							|| url.startsWith("dianping://")//大众点评
							|| url.startsWith("taobao://")//淘宝
					) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(intent);
						return true;
					}
				} catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
					return true;
				}

				view.loadUrl(url);
				return true;
			}

			@Override
			public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
				// No branch proceeds: the handler is only ever cancelled, at once when the flag is
				// off or from either dialog button.
				if (AppContext.sslDialogEnabled) {
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					String message;
					switch (error.getPrimaryError()) {
						case SslError.SSL_UNTRUSTED:
							message = "The certificate authority is not trusted.";
							break;
						case SslError.SSL_EXPIRED:
							message = "The certificate has expired.";
							break;
						case SslError.SSL_IDMISMATCH:
							message = "The certificate Hostname mismatch.";
							break;
						case SslError.SSL_NOTYETVALID:
							message = "The certificate is not yet valid.";
							break;
						case SslError.SSL_DATE_INVALID:
							message = "The date of the certificate is invalid";
							break;
						default:
							message = "A generic error occurred";
							break;
					}
					message += " The page will not be loaded.";
					builder.setTitle("SSL Certificate Error");
					builder.setMessage(message);
					builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							handler.cancel();
						}
					});
					builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							handler.cancel();
						}
					});
					final AlertDialog dialog = builder.create();
					dialog.show();
				} else {
					handler.cancel();
				}
			}

		});
	}
	
	class JsOperation {
		Activity activity;
		
		public JsOperation(Activity activity) {
			this.activity = activity;
		}
		
		@JavascriptInterface
		public void postWechatApi(String info) {
			try {
				// The toast appears before the copy, so it shows even when WeChat is not
				// installed.
				showToast("已成功复制助教的微信账号");
				ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				// ftype 1 copies the fixed HttpUrl.assistantWechatId; any other type copies what
				// the page passed. For example, ftype 2 with postWechatApi("abc") copies "abc".
				clipboard.setText(courseType == 1 ? HttpUrl.assistantWechatId : info);
				
				Intent intent;
				PackageManager packageManager = getPackageManager();
				// getLaunchIntentForPackage returns null when the package is not installed or has
				// no launcher entry.
				intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
				// 未安装微信时没有启动入口
				if (intent == null) {
					showTip("检查到您手机没有安装微信，请安装后使用该功能");
					return;
				}
				// Only the component is reused: a fresh MAIN/LAUNCHER intent with NEW_TASK opens
				// the app at its start screen.
				Intent wechatIntent = new Intent(Intent.ACTION_MAIN);
				wechatIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				wechatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				wechatIntent.setComponent(intent.getComponent());
				startActivity(wechatIntent);
			} catch (ActivityNotFoundException e) {
				showTip("检查到您手机没有安装微信，请安装后使用该功能");
			}
		}

		@JavascriptInterface
		public void showFlowDialogForCourse(){
			// Hands the page's request to the inherited handleWxJump with this page's source
			// label.
			handleWxJump("全部课程H5");
		}
		
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigns expWebBack and expWeb and wires the @OnClick handler below.
		ButterKnife.bind(this);
	}
	
	@OnClick(R.id.exp_web_back)
	public void onViewClicked() {
		// The back image closes the activity directly, without stepping back through page history.
		finish();
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_expcourseweb;
	}
}
