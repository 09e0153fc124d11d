/*
 * Wraps a bound connection to a media playback service behind a process-wide instance, so callers
 * can play, pause, seek and manage the playlist without handling the binder themselves.
 * bindMediaService starts the binding, and once the system delivers the binder, onServiceConnected
 * stores the proxy in mediaService and notifies the registered connect callback. Each forwarding
 * method checks mediaService for null and swallows exceptions, returning a neutral value (false,
 * 0, -1, an empty list or null) when the service is absent or the call fails. The playlist and
 * last played index are also kept in shared preferences, so the last played item can be recovered
 * without the service.
 */
package com.lormetix.client.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lormetix.client.IMediaService;
import com.lormetix.client.entity.MusicInfo;
import com.lormetix.client.entity.experience.CateListData;
import com.lormetix.client.interfaces.IOnServiceConnectComplete;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.LogUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 连接播放service的管理类
 */
public class ServiceManager implements IConstants {

    /**
     * Created lazily on the first getInstance call.
     */
    private static ServiceManager instance;

    /**
     * Set only in onServiceConnected and never reset to null in this class, so after a disconnect
     * it can still hold the old proxy; the bound flag tracks whether the connection is live.
     */
    public IMediaService mediaService;
    private IOnServiceConnectComplete connectCallback;
    private String tag = "ServiceManager";
    private Context context;
    private ServiceConnection serviceConnection;
    /**
     * True only after a non-null proxy has arrived, and false again after a disconnect, a dead
     * binding or a null binding.
     */
    private boolean bound;


    /**
     * Builds the connection object once, so bind and unbind pass the same ServiceConnection
     * instance, which unbindService requires.
     */
    public ServiceManager(Context context) {
        this.context = context;
        initServiceConnection();
    }

    public static ServiceManager getInstance() {
        if (instance == null) {
            // Uses the application context from BaseApplication, so the long-lived instance is
            // tied to the process rather than to a screen.
            instance = new ServiceManager(BaseApplication.getInstance());
        }
        return instance;
    }

    private void initServiceConnection() {
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                bound = false;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The callback fires only when a usable interface came back, so a null conversion
                // leaves bound false.
                mediaService = IMediaService.Stub.asInterface(service);
                if (mediaService != null) {
                    bound = true;
                    if (connectCallback != null) {
                        connectCallback.onServiceConnected(mediaService);
                    }
                }
            }

            @Override
            public void onBindingDied(ComponentName name) {
                bound = false;
            }

            @Override
            public void onNullBinding(ComponentName name) {
                // Called when the service's onBind returned null, so there is no interface to use.
                bound = false;
            }
        };
    }

    /**
     * Binds again when there is no live proxy; otherwise it hands the existing proxy straight to
     * the callback, so callers receive onServiceConnected in either case.
     */
    public void bindMediaService() {
        if (!bound || mediaService == null) {
            Intent intent = new Intent("com.lormetix.client.service.MediaService");
            // Restricting the action intent to this app's package makes it explicit, which
            // bindService needs on current Android versions.
            intent.setPackage(context.getPackageName());
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } else {
            if (connectCallback != null) {
                connectCallback.onServiceConnected(mediaService);
            }
        }
    }

    /**
     * serviceConnection is assigned in the constructor, so this check always passes. unbindService
     * throws IllegalArgumentException if the connection is not registered, which release catches
     * but direct callers do not.
     */
    public void unbindMediaService() {
        if (null != serviceConnection) {
            context.unbindService(serviceConnection);
            Intent intent = new Intent("com.lormetix.client.service.MediaService");
            intent.setPackage(context.getPackageName());
            context.stopService(intent);
        }
    }

    /**
     * Both preference values are written first, even when infos is null or no service is bound, so
     * loadCachedPlayList and getLastPlayedSong can read them later. The list goes to the service
     * only when both the list and the proxy exist.
     */
    public void savePlayList(List<MusicInfo> infos, final int lastPlayIndex) {
        SharedPreferenceUtil.putNotClear(BaseApplication.getInstance(), "RADIO_LAST", lastPlayIndex);
        SharedPreferenceUtil.putNotClear(BaseApplication.getInstance(), "RADIO_CACHE_LIST", GsonUtil.toJson(infos));
        if (infos != null && mediaService != null) {
            try {
                mediaService.setPlaylist(infos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns an empty list when no service is bound or the remote call throws.
     */
    public List<MusicInfo> getPlayList() {
        try {
            if (mediaService != null) {
                return mediaService.getPlaylist();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * False means either no service is bound or the remote call threw; any other result comes from
     * the service.
     */
    public boolean playAt(final int position) {
        if (null != mediaService) {
            try {
                return mediaService.playAt(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public boolean pause() {
        if (null != mediaService) {
            try {
                return mediaService.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public boolean prev() {
        if (null != mediaService) {
            try {
                return mediaService.prev();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public boolean next() {
        if (null != mediaService) {
            try {
                return mediaService.next();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public boolean seekToPercent(final int percent) {
        if (null != mediaService) {
            try {
                return mediaService.seekToPercent(percent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * A return of 0 covers both "no service" and a real position of zero, so callers cannot tell
     * them apart. getDuration and getPlayState do the same.
     */
    public int getCurrentPosition() {
        if (null != mediaService) {
            try {
                return mediaService.getCurrentPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public int getDuration() {
        if (null != mediaService) {
            try {
                return mediaService.getDuration();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public int getPlayState() {
        if (null != mediaService) {
            try {
                return mediaService.getPlayState();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public void setIntervalSeconds(int seconds) {
        if (null != mediaService) {
            try {
                mediaService.setIntervalSeconds(seconds);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setRepeatTimes(int times) {
        if (null != mediaService) {
            try {
                mediaService.setRepeatTimes(times);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setPlayMode(int index) {
        if (null != mediaService) {
            try {
                mediaService.setPlayMode(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Falls back to -1 rather than 0 because 0 is a valid playlist index.
     */
    public int getCurrentIndex() {
        if (null != mediaService) {
            try {
                return mediaService.getCurrentIndex();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 把帖子列表转换成播放列表
     */
    public List<MusicInfo> convertToMusicInfos(List<CateListData.DataBean.PostsBean> musicBean) {
        // Always returns a list, which is empty when the input is null or empty.
        List<MusicInfo> musics = new ArrayList<>();
        if (ArrayListUtil.isNotEmpty(musicBean)) {
            for (CateListData.DataBean.PostsBean item : musicBean) {
                MusicInfo music = new MusicInfo();
                // The id is narrowed by a cast for _id, while songId receives the value without
                // the cast.
                music._id = (int) item.getId();
                music.setSongId(item.getId());
                // Count text is parsed only when StringUtils accepts it as a number, so "12" gives
                // 12 and "abc" or null-like text gives 0.
                music.setNum(StringUtils.isNumber(item.getCount()) ? Integer.parseInt(item.getCount()) : 0);
                music.setColor(item.getColor());
                music.setHot(item.getHot());
                music.setTitle(item.getTitle());
                music.setContent(item.getContent());
                music.setPostExcerpt(item.getPostExcerpt());
                music.setQuestionImage(item.getQuestionImage());
                music.setParentCode(item.getParentCode());
                music.setPostContentFiltered(item.getPostContentFiltered());
                music.setQuestionTypeImage(item.getQuestionTypeImage());
                musics.add(music);
            }
        }
        return musics;
    }

    public MusicInfo getCurrentSong() {
        if (null != mediaService) {
            try {
                return mediaService.getCurrentMusic();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void stopPlayback() {
        if (null != mediaService) {
            try {
                mediaService.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setSpeed(float speed) {
        if (null != mediaService) {
            try {
                mediaService.setSpeed(speed);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * If mediaService.release throws, the catch skips unbindMediaService, so the binding stays in
     * place.
     */
    public void release() {
        try {
            if (null != mediaService) {
                mediaService.release();
            }
            unbindMediaService();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearPlayList() {
        try {
            LogUtil.d(tag, "pause6");
            // An empty string makes loadCachedPlayList return null, and -1 is the out-of-range
            // index that getLastPlayedSong maps back to 0.
            SharedPreferenceUtil.putNotClear(BaseApplication.getInstance(), "RADIO_CACHE_LIST", "");
            SharedPreferenceUtil.putNotClear(BaseApplication.getInstance(), "RADIO_LAST", -1);
            if (null != mediaService) {
                List<MusicInfo> infos = new ArrayList<>();
                // Pushes an empty playlist to the service so its in-memory list matches the
                // cleared preferences.
                mediaService.setPlaylist(infos);
            }
            // stopPlayback and pause each catch their own exceptions, so a failure in one does not
            // skip the other.
            stopPlayback();
            pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeNotification() {
        try {
            if (null != mediaService) {
                mediaService.removeNotification();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Register the callback before bindMediaService, or the first connection is reported to no
     * one.
     */
    public void setConnectCallback(IOnServiceConnectComplete callback) {
        this.connectCallback = callback;
    }



    //加载上次播放的数据
    public List<MusicInfo> loadCachedPlayList() {
        // Returns null, not an empty list, when nothing is stored or the stored text is empty, for
        // example after clearPlayList.
        String jsonStr = (String) SharedPreferenceUtil.getNotClear(BaseApplication.getInstance(), "RADIO_CACHE_LIST", "");
        if (!TextUtils.isEmpty(jsonStr)) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // MusicInfo objects rather than plain maps.
            Type listType = new TypeToken<List<MusicInfo>>(){}.getType();
            return gson.fromJson(jsonStr, listType);
        }
        return null;
    }

    //获取上次播放到的具体的数据
    public MusicInfo getLastPlayedSong() {
        List<MusicInfo> cachedList = loadCachedPlayList();
        if (cachedList != null && cachedList.size() > 0) {
            // The index defaults to 0 when unset. An out-of-range value is replaced by 0, so a
            // stored 5 with a three-item list returns the first item.
            int lastPlayedIndex = (int) SharedPreferenceUtil.getNotClear(BaseApplication.getInstance(), "RADIO_LAST", 0);
            if (lastPlayedIndex < 0 || lastPlayedIndex >= cachedList.size()) {
                lastPlayedIndex = 0;
            }
            return cachedList.get(lastPlayedIndex);
        }
        return null;
    }


}
