/*
 * Hosts a test web page in a WebView and lets its script call back into the app. readArguments
 * stores the page URL. initViews then loads it, configures the WebView, and exposes JsOperation to
 * page script under the name "Android". It also installs a chrome client for progress and camera
 * or microphone prompts, and a view client for link routing and certificate errors. The back key
 * first steps back through page history, and onDestroy releases the WebView.
 */
package com.lormetix.client.ui.activity.webview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.ClipboardHelper;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.utils.WxShareUtil;

public class AITestWebActivity extends BaseMvcActivity {

	@BindView(R.id.wv_m)
	WebView mWebView;
	@BindView(R.id.wv_pb)
	ProgressBar progressBar;

	private String url;

	@Override
	protected void readArguments(Bundle arguments) {
		super.readArguments(arguments);
		url = arguments.getString("url", "");
	}

	@Override
	protected void initViews(@Nullable Bundle savedInstanceState) {
		super.initViews(savedInstanceState);

		Log.i("PDFExportWebActivity", "webUrl: " + url);

		mWebView.loadUrl(url);
		WebSettings webSettings = mWebView.getSettings();
		// Script must be on for page code to reach the JsOperation bridge registered below; DOM
		// storage lets the page keep localStorage data.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setUseWideViewPort(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setSupportZoom(true);
		webSettings.setLoadWithOverviewMode(true);
		// Media may start without a tap, and LOAD_NO_CACHE makes every load go to the network
		// rather than the cache.
		webSettings.setMediaPlaybackRequiresUserGesture(false);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setSavePassword(false);
		// The marker is appended with no separating space, so it joins the last token of the
		// default user agent.
		String userAgent = mWebView.getSettings().getUserAgentString();
		//在用户代理字符串后添加字符串
		userAgent += "exampleapp";
		//设置用户代理  user-agent
		mWebView.getSettings().setUserAgentString(userAgent);
		// Page script reaches the @JavascriptInterface methods of JsOperation as
		// Android.name(...); on API 17 and later, methods without the annotation are not exposed.
		mWebView.addJavascriptInterface(new JsOperation(), "Android");
		//允许加载混合内容
		if (Build.VERSION.SDK_INT >= 21) {
			// An HTTPS page may load HTTP resources.
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		mWebView.getSettings().setUseWideViewPort(true);

		mWebView.setWebChromeClient(new WebChromeClient(){

			@Override
			public void onPermissionRequest(final PermissionRequest request) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					// PermissionRequest exists only from API 21. The dialog cannot be dismissed,
					// so the user must either allow, which grants every resource the page asked
					// for, or deny.
					new AlertDialog.Builder(getActivity())
							.setMessage("This page requests access to the camera or microphone. Allow?")
							.setCancelable(false)
							.setPositiveButton("allow", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									request.grant(request.getResources());
								}
							})
							.setNegativeButton("deny", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									request.deny();
								}
							})
							.show();
				} else {
					super.onPermissionRequest(request);
				}
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// At 100 the bar is hidden; below that it shows the current percentage.
				if(newProgress==100){
					progressBar.setVisibility(View.GONE);//加载完网页进度条消失
				}else{
					progressBar.setProgress(newProgress);//设置进度
				}
			}

		});
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url == null) return false;

				try {
					// These schemes open in other apps through ACTION_VIEW. If no app handles one,
					// startActivity throws ActivityNotFoundException, and the catch turns it into
					// true so the WebView does not try to load the URL itself.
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

				// Every other URL loads in this same WebView instead of an outside browser.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
				// With sslDialogEnabled off, the load is cancelled at once. With it on, the dialog
				// explains the primary error, and both buttons cancel, so neither choice proceeds
				// with the page.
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

		@JavascriptInterface
		public void webFinish(){
			finish();
		}

		@JavascriptInterface
		public void showCommonShare(String shareUrl){
			// The single-argument form supplies a fixed title and description and calls the
			// three-argument form.
			showCommonShare(shareUrl,"快来测！无限次的免费AI测评","纠正发音，改善流利度，直击你的弱点");
		}

		@JavascriptInterface
		public void showCommonShare(String shareUrl, String title, String content) {
			ShowPopWinowUtil.showShareLink(shareUrl, title, content, R.mipmap.ic_launcher);
			MobclickAgent.onEvent(AITestWebActivity.this, "ai_test_share_teacher");
		}

		@JavascriptInterface
		public void startWx(String remark) {
			// Copies the remark under the label "Label" before WxShareUtil opens WeChat, so the
			// text is on the clipboard when that app appears.
			ClipboardHelper clipboard = ClipboardHelper.getInstance(AITestWebActivity.this);
			clipboard.copyText("Label", remark);
			WxShareUtil.goToWeCaht(AITestWebActivity.this);
			MobclickAgent.onEvent(AITestWebActivity.this, "ai_test_get_remark");
		}

		@JavascriptInterface
		public void aiTestHistory() {
			// Only records an analytics event; aiTestStart below does the same with its own key.
			MobclickAgent.onEvent(AITestWebActivity.this, "ai_test_old_list");
		}

		@JavascriptInterface
		public void aiTestStart() {
			MobclickAgent.onEvent(AITestWebActivity.this, "ai_test_start_test");
		}

		@JavascriptInterface
		public void showFlowDialogForAITest(){
			handleWxJump("AI测评H5");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the page history first and reaches the activity only when there is no
		// earlier page.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
			mWebView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The WebView is destroyed after the activity's own teardown and the field is cleared, so
		// later calls through mWebView would throw NullPointerException.
		mWebView.destroy();
		mWebView = null;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_ai_test_web;
	}
}
