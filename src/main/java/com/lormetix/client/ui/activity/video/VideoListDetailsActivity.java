/*
 * Plays a single video and requests its detail record. readArguments stores videoUrl, videoId and
 * intentTag. initViews then creates the home-key watcher and calls setupPlayer, which reads those
 * fields, so the arguments have to be read before initViews runs. setupPlayer starts playback,
 * attaches a controller and sends the detail request. The lifecycle methods share homePressed:
 * onStart and onRestart clear it, the watcher's listener sets it, and onStop reads it to choose
 * between suspending and releasing the player held by NiceVideoPlayerManager.
 */
package com.lormetix.client.ui.activity.video;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lormetix.client.R;
import com.lormetix.client.entity.BaseData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.nicevideoplayer.MyVideoPlayerController;
import com.lormetix.client.nicevideoplayer.NiceVideoPlayer;
import com.lormetix.client.nicevideoplayer.NiceVideoPlayerManager;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.ui.base.HomeKeyWatcher;

import okhttp3.Call;

public class VideoListDetailsActivity extends BaseMvcActivity {
	@BindView(R.id.nice_video_player)
	NiceVideoPlayer niceVideoPlayer;
	private String videoUrl;
	private int videoId;
	private String intentTag;
	/**
	 * Null until initViews creates it, which is why each lifecycle method checks it before
	 * starting or stopping the watch.
	 */
	private HomeKeyWatcher homeKeyWatcher;
	/**
	 * 是否按下Home键
	 */
	private boolean homePressed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews(@Nullable Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		homeKeyWatcher = new HomeKeyWatcher(this);
		setupPlayer();
	}

	@Override
	protected void readArguments(Bundle arguments) {
		super.readArguments(arguments);
		videoUrl = arguments.getString("videoUrl", "");
		// A missing id reads as 0, and missing strings read as empty strings.
		videoId = arguments.getInt("id");
		intentTag = arguments.getString("intentTag", "");
	}

	/**
	 * 播放器
	 * */
	private void setupPlayer() {
		homeKeyWatcher.setOnHomePressedListener(new HomeKeyWatcher.OnHomePressedListener() {

			@Override
			public void onHomePressed() {
				//home键处理点
				homePressed = true;
			}
		});
		niceVideoPlayer.setPlayerType(111);
		niceVideoPlayer.setUp(videoUrl, null);
		niceVideoPlayer.start();
		MyVideoPlayerController controller = new MyVideoPlayerController(this);
		controller.setTitle("");
		niceVideoPlayer.setController(controller);
		loadDetail();

	}

	@Override
	protected void onStart() {
		super.onStart();
		if (homeKeyWatcher != null) {
			homeKeyWatcher.startWatching();
		}
		homePressed = false;
	}

	/**
	 * APP 切后台使用该生命周期
	 * */
	@Override
	protected void onStop() {
		// A home press suspends the player so onRestart can resume it; stopping for any other
		// reason releases it.
		if(homePressed) {
			//home按下
			NiceVideoPlayerManager.instance().suspendPlayer();
		}else{
			//在后台运行的视频现场销毁
			NiceVideoPlayerManager.instance().releasePlayer();
		}
		super.onStop();
		if (homeKeyWatcher != null) {
			homeKeyWatcher.stopWatching();
		}
	}

	@Override
	protected void onRestart() {
		if(null != homeKeyWatcher){
			homeKeyWatcher.startWatching();
		}
		homePressed = false;
		// resumePlayer below is called whichever branch onStop took.
		super.onRestart();
		//在后台运行的视频准备重新开始播放
		NiceVideoPlayerManager.instance().resumePlayer();

	}

	@Override
	public void handleBack() {
		// When the player manager reports that it consumed the back press, the activity stays open
		// and no navigation happens.
		if (NiceVideoPlayerManager.instance().handleBackPress()) {
			return;
		}
		// Only for this caller tag is the list activity launched before the normal back handling
		// runs.
		if("ExperienceFragmentTest2".equals(intentTag)){
			launchActivity(VideoListActivity.class);
		}
		super.handleBack();
	}

	private void loadDetail() {
		// GET request with the video id as its only parameter, tagged with requestTag; a failure
		// shows the returned message as a toast.
		OkGo.<BaseData>get(HttpUrl.updateHotUrl2)
				.tag(requestTag)
				.params("id", videoId)
				.execute(new NetCallback<BaseData>(this) {
					@Override
					protected void onCallResponse(BaseData response) {
						handleData(response);
					}

					protected void handleData(BaseData baseData) {
						baseData.getCode();
					}

					@Override
					protected void onCallError(int code, String msg, Call call, Exception e) {
						VideoListDetailsActivity.this.showToast(msg);
					}

					@Override
					protected void onAfter() {
					}
				});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_video_list_details;
	}
}
