/*
 * Shows the details of one collected word: the word, British and American phonetics with play
 * buttons, the translation, and a list of bilingual examples. initData reads the word from the
 * launching intent's extras, fills the bound views and hands the bilingual list to the list
 * adapter. Taps on the play icons reach onViewClicked, which calls playAudio. playAudio reuses one
 * lazily created MediaPlayer that the activity owns until onDestroy releases it.
 */
package com.lormetix.client.ui.activity.me;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.lormetix.client.R;
import com.lormetix.client.entity.me.NewWordBookCollectData;
import com.lormetix.client.ui.activity.me.Adapter.WordDetailAdapter2;
import com.lormetix.client.ui.base.BaseMvcActivity;

import java.io.IOException;

public class WordDetailActivity extends BaseMvcActivity implements ItemClickListener {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_pop29_word)
    TextView tvPop29Word;
    @BindView(R.id.tv_pop29_phonetic)
    TextView tvPop29Phonetic;
    @BindView(R.id.iv_play_en)
    ImageView ivPlayEn;
    @BindView(R.id.tv_pop29_phonetic_ca)
    TextView tvPop29PhoneticCa;
    @BindView(R.id.iv_play_ca)
    ImageView ivPlayCa;
    @BindView(R.id.tv_pop29_translate)
    TextView tvPop29Translate;
    @BindView(R.id.tv_eg_cl)
    TextView tvEgCl;
    @BindView(R.id.rv_word_detail)
    RecyclerView rvWordDetail;

    private WordDetailAdapter2 adapter;

    /**
     * Holds the word passed in by the caller. It is set once in initData and later read by
     * playAudio for its audio sources.
     */
    private NewWordBookCollectData.DataBean wordData;

    /**
     * Null until the first play request. It is released and set back to null in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    private AnimationDrawable animationDrawable = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worddetail;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        tvTitle.setText("详细释义/例句");
        // Requires the launching intent to carry a serializable "wordDetailData" extra of this
        // type; otherwise this line throws.
        wordData = (NewWordBookCollectData.DataBean) getIntent().getExtras().getSerializable("wordDetailData");
        adapter = new WordDetailAdapter2(this);
        rvWordDetail.setLayoutManager(new LinearLayoutManager(this));
        rvWordDetail.setAdapter(adapter);
        if (adapter != null) {
            tvPop29Word.setText(wordData.getWord());

            // Each phonetic line is shown only when that phonetic exists, and its play icon only
            // when the matching audio is also present. INVISIBLE rather than GONE keeps the layout
            // in place when either is missing.
            if (wordData.getPhonetic() != null) {
                tvPop29Phonetic.setVisibility(View.VISIBLE);
                tvPop29Phonetic.setText("英 [" + wordData.getPhonetic() + "]");
                if (wordData.getAudio() != null) {
                    ivPlayEn.setVisibility(View.VISIBLE);
                } else
                    ivPlayEn.setVisibility(View.INVISIBLE);
            } else {
                tvPop29Phonetic.setVisibility(View.INVISIBLE);
                ivPlayEn.setVisibility(View.INVISIBLE);
            }
            if (wordData.getPhoneticAm() != null) {
                tvPop29PhoneticCa.setVisibility(View.VISIBLE);
                tvPop29PhoneticCa.setText("美 [" + wordData.getPhoneticAm() + "]");
                if (wordData.getAudioAm() != null) {
                    ivPlayCa.setVisibility(View.VISIBLE);
                } else {
                    ivPlayCa.setVisibility(View.INVISIBLE);
                }
            } else {
                tvPop29PhoneticCa.setVisibility(View.INVISIBLE);
                ivPlayCa.setVisibility(View.INVISIBLE);
            }
            tvPop29Translate.setText(wordData.getTranslation());
            // The bilingual examples are passed on only when present, so a null list leaves the
            // recycler empty.
            if (wordData.getBilingual() != null) {
                adapter.a(wordData.getBilingual());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // WordDetailActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * The back icon closes the screen. A play icon starts its audio only when no player exists yet
     * or the existing one is not currently playing, so a tap during playback is ignored.
     */
    @OnClick({R.id.iv_left, R.id.iv_play_en, R.id.iv_play_ca})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_play_en:
                if (mediaPlayer != null) {
                    if (!mediaPlayer.isPlaying()) {
                        playAudio(0);
                    }
                } else {
                    playAudio(0);
                }
                break;
            case R.id.iv_play_ca:
                if (mediaPlayer != null) {
                    if (!mediaPlayer.isPlaying())
                        playAudio(1);
                } else
                    playAudio(1);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the native player so no audio keeps running after the screen is gone.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    // 播放音频  0播放英音  1播放美音
    private void playAudio(int ENorCA) {
        // The player and its prepared listener are built once and then reused for both accents;
        // the listener starts playback as soon as preparation completes.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
        }
        try {
            // reset returns the player to its idle state, which setDataSource needs even when a
            // clip was already loaded or played.
            mediaPlayer.reset();
            // A value of 0 picks the British audio; any other value picks the American one.
            if (ENorCA == 0) {
                mediaPlayer.setDataSource(wordData.getAudio());
            } else {
                mediaPlayer.setDataSource(wordData.getAudioAm());
            }
            // prepareAsync readies the source off the UI thread; playback starts once prepared.
            // Only IOException is caught here.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
