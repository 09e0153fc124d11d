/*
 * Shows a paged list of collected entries fetched with a GET to HttpUrl.userCollectUrl2, sending
 * the fragment's type, page and page size as query parameters. It lets the user play an entry's
 * audio, open its practice screen, or select entries for a confirm dialog. newInstance stores type
 * and size, initData reads them back, sets up the list and buttons and calls loadData, and the
 * refresh, load-more and message handlers call loadData again. The fields type, page, editing and
 * selectMode are shared by every handler: type picks the button layout and the navigation route,
 * editing and selectMode track edit mode, and page is the next page to request.
 */
package com.lormetix.client.ui.activity.me;

import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.tu.loadingdialog.LoadingDialog;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.ptrlib.PtrFrameLayout;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.interfaces.OnRefreshListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lormetix.client.R;
import com.lormetix.client.entity.me.WordCollectData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.experience.PracticeDetailActivity2;
import com.lormetix.client.ui.activity.hearing.FIBActivity;
import com.lormetix.client.ui.activity.hearing.HCSActivity;
import com.lormetix.client.ui.activity.hearing.HIWActivity;
import com.lormetix.client.ui.activity.hearing.MCMActivity;
import com.lormetix.client.ui.activity.hearing.MCSActivity;
import com.lormetix.client.ui.activity.hearing.SMWActivity;
import com.lormetix.client.ui.activity.hearing.SSTActivity;
import com.lormetix.client.ui.activity.hearing.WFDActivity;
import com.lormetix.client.ui.activity.me.Adapter.WordBookListAdapter;
import com.lormetix.client.ui.activity.oral.ASQQActivity;
import com.lormetix.client.ui.activity.oral.DIIActivity;
import com.lormetix.client.ui.activity.oral.RAAAActivity;
import com.lormetix.client.ui.activity.oral.RLLActivity;
import com.lormetix.client.ui.activity.oral.RSSActivity;
import com.lormetix.client.ui.activity.read.CMAActivity;
import com.lormetix.client.ui.activity.read.CSAActivity;
import com.lormetix.client.ui.activity.read.RFIBActivity;
import com.lormetix.client.ui.activity.read.ROPActivity;
import com.lormetix.client.ui.activity.read.RWFIBActivity;
import com.lormetix.client.ui.activity.written.SWTActivity;
import com.lormetix.client.ui.activity.written.WEActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.MyCustomRefHeadView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Acts as its own click, item-click, load-more and refresh listener; initData passes this to the
 * adapter and the list view, so those events arrive in the callbacks below.
 */
public class WordListFragment extends BaseMvcFragment implements View.OnClickListener, LoadMoreHandler, ItemClickListener, OnRefreshListener {
    @BindView(R.id.word_btn1)
    CheckBox wordBtn1;
    @BindView(R.id.word_btn2)
    TextView wordBtn2;
    @BindView(R.id.word_rv)
    OptimumRecyclerView wordListRv;
    @BindView(R.id.word_bottom)
    LinearLayout wordBottom;
    @BindView(R.id.word_btn_all)
    TextView wordBtnAll;
    @BindView(R.id.bottom_l)
    TextView bottomL;
    /**
     * Set in onCreateView and released in onDestroyView; ButterKnife's unbind sets the bound view
     * fields to null, which is why the network callbacks check wordListRv before use.
     */
    private Unbinder unbinder;
    private WordBookListAdapter adapter;
    /**
     * Created once in initData and reused for every audio tap, then released and nulled in
     * onDestroy; onItemClick checks for null, so a tap after release does nothing.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Holds the most recently parsed response; each successful load overwrites it.
     */
    private WordCollectData wordCollectData;
    /**
     * Read from the "type" argument and also sent as the "type" query parameter; 1, 2 and other
     * values each get their own button layout, item-click route and selection payload.
     */
    private int type;
    /**
     * Either 0 or 1, flipped by bottom_l and word_btn2 presses; a flip to 1 shows the edit
     * controls, and a flip back to 0 either submits the selection or undoes it, depending on which
     * button was pressed.
     */
    private int editing = 0;
    /**
     * Defaults to 20 and is replaced in initData by the "size" argument; it is sent as perPage and
     * used as the divisor when deciding whether a page came back full.
     */
    private int pageSize = 20;
    private String logTag = "WordListFragment";
    /**
     * Next page to request, starting at 1; each non-empty successful load increments it, refresh
     * and message 1120 reset it to 1, and onLoadMore only loads while it is not 1.
     */
    private int page = 1;
    /**
     * Created only when type is 1, and loadData and its callbacks show or dismiss it only when
     * type is 1, so the other types never touch this null field.
     */
    private LoadingDialog loadingDialog;
    /**
     * Select-all label read from resources; onViewClicked compares the select-all button's current
     * text with it to decide whether the next press selects or clears every entry.
     */
    private String selectAllText;
    /**
     * These three texts are read in initData and passed to the confirm dialogs that bottom_l
     * opens.
     */
    private String confirmCancelText;
    private String confirmText;
    private String cancelText;
    /**
     * 0 in normal mode and 1 in selection mode, set together with adapter.setSelectMode; it
     * decides whether an item tap toggles selection or plays and navigates.
     */
    private int selectMode = 0;

    /**
     * Stores type and page size in the arguments bundle, which Android keeps when it re-creates
     * the fragment; initData reads both keys back, so an instance needs them to be present.
     */
    public static WordListFragment newInstance(int type, int size) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("size", size);
        WordListFragment fragment = new WordListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case 1120:
                // Resetting page before loadData makes onSuccess take the page == 1 branch for the
                // response.
                page = 1;
                loadData();
                break;
            case 261748:
                // Restores the same per-type layout that initData sets up, so the screen looks as
                // it did on first display.
                if (type == 1) {
                    bottomL.setVisibility(View.INVISIBLE);
                    wordBtn1.setVisibility(View.VISIBLE);
                    wordBtn2.setVisibility(View.VISIBLE);
                    wordBtn2.setText(R.string.Edit);
                    wordBtnAll.setVisibility(View.GONE);
                } else if (type == 2) {
                    wordBtn2.setVisibility(View.GONE);
                    wordBtn1.setVisibility(View.GONE);
                    wordBtnAll.setVisibility(View.GONE);
                    bottomL.setVisibility(View.VISIBLE);
                    bottomL.setText(R.string.Edit);
                    bottomL.setTextColor(Color.parseColor("#0080ff"));
                } else {
                    wordBtn2.setVisibility(View.GONE);
                    wordBtn1.setVisibility(View.GONE);
                    wordBtnAll.setVisibility(View.GONE);
                    bottomL.setVisibility(View.VISIBLE);
                    bottomL.setText(R.string.Edit);
                    bottomL.setTextColor(Color.parseColor("#0080ff"));
                }
                // Leaves selection mode in the adapter and in selectMode together, and resets the
                // select-all label so that the next select-all press selects rather than clears.
                adapter.setSelectMode(0);
                wordBtnAll.setText(R.string.Select_all);
                selectMode = 0;
                adapter.g();
                page = 1;
                loadData();
                // The cast requires the host to be a WordBookActivity; the null checks cover a
                // detached fragment and a host whose handler is not set. Message 1128 is sent as
                // soon as the reload has been started, not when it finishes, because loadData is
                // asynchronous.
                WordBookActivity activity = (WordBookActivity) getActivity();
                if (activity != null) {
                    if (activity.handler != null) {
                        Message.obtain(activity.handler, 1128).sendToTarget();
                    }
                }
                break;
        }
    }

    @Override
    protected void initData(View localDateView) {
        confirmCancelText = getResources().getString(R.string.confirm_cancel);
        confirmText = getResources().getString(R.string.Confirm);
        cancelText = getResources().getString(R.string.Cancel);
        // One player serves every entry; onItemClick resets it before each new source.
        mediaPlayer = new MediaPlayer();
        // getArguments() must be non-null here, which holds for instances built with newInstance.
        type = getArguments().getInt("type");
        pageSize = getArguments().getInt("size");
        wordListRv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new WordBookListAdapter(this, this);
        wordListRv.setAdapter(adapter);
        wordListRv.setEmptyOnClick(this);
        MyCustomRefHeadView myCustomRefHeadView = new MyCustomRefHeadView(getContext());
        wordListRv.a(this, myCustomRefHeadView);
        // Turns off the container's auto load-more setting and registers this fragment as the
        // LoadMoreHandler, so further pages come in through onLoadMore.
        wordListRv.getLoadMoreContainer().setAutoLoadMore(false);
        wordListRv.setNumberBeforeMoreIsCalled(1);
        wordListRv.setLoadMoreHandler(this);
        // Type 1 shows the word_btn1 check box and an Edit button at the top and hides bottom_l;
        // every other type hides the top buttons and shows Edit on bottom_l in blue.
        if (type == 1) {
            loadingDialog = ShowPopWinowUtil.initDialog(this);
            bottomL.setVisibility(View.INVISIBLE);
            wordBtn1.setVisibility(View.VISIBLE);
            wordBtn2.setVisibility(View.VISIBLE);
            wordBtn2.setText(R.string.Edit);
            wordBtnAll.setVisibility(View.GONE);
        } else if (type == 2) {
            wordBtn2.setVisibility(View.GONE);
            wordBtn1.setVisibility(View.GONE);
            wordBtnAll.setVisibility(View.GONE);
            bottomL.setVisibility(View.VISIBLE);
            bottomL.setText(R.string.Edit);
            bottomL.setTextColor(Color.parseColor("#0080ff"));
        } else {
            wordBtn2.setVisibility(View.GONE);
            wordBtn1.setVisibility(View.GONE);
            wordBtnAll.setVisibility(View.GONE);
            bottomL.setVisibility(View.VISIBLE);
            bottomL.setText(R.string.Edit);
            bottomL.setTextColor(Color.parseColor("#0080ff"));
        }
        // The first request uses page 1, the field's initial value.
        loadData();
        // Read after loadData starts; it is needed only once the user presses the select-all
        // button.
        selectAllText = getResources().getString(R.string.Select_all);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wordlist;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here on the bound views are null, so any response that arrives later must check
        // wordListRv before using it.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check makes a second call harmless, since the field is cleared right after
        // release.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onClick(View v) {


    }

    @Override
    public void onItemClick(View childView, int position) {
        switch (childView.getId()) {
            case R.id.word_choose:
                // Outside selection mode the choose box ignores taps.
                if (selectMode != 0) {
                    if (adapter.g(position).getIsSelect() == 1) {
                        adapter.g(position).setIsSelect(0);
                    } else {
                        adapter.g(position).setIsSelect(1);
                    }
                    adapter.c(position);
                }
                break;
            case R.id.word_play:
                if (mediaPlayer != null) {
                    // A tap while audio is playing is ignored rather than restarting playback.
                    // reset returns the player to its idle state, which setDataSource needs after
                    // an earlier clip; prepare blocks until the source is ready, and an
                    // IOException only prints a stack trace, so nothing plays.
                    if (!mediaPlayer.isPlaying()) {
                        try {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(adapter.g(position).getAudio());
                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            default:
                // In normal mode type 1 does nothing, type 2 opens PracticeDetailActivity2, and
                // every other type opens a practice activity chosen by question type.
                if (selectMode == 0) {
                    switch (type) {
                        case 1:
                            break;
                        case 2:
                            // Passes the entry's navigation, postId, categories and its own type,
                            // followed by a fixed 1.
                            PracticeDetailActivity2.launchFromFragment(this,
                                    adapter.g(position).getNavigation(),
                                    adapter.g(position).getPostId(),
                                    adapter.g(position).getCategories(),
                                    adapter.g(position).getType(),
                                    1);
                            break;
                        default:
                            // Maps the entry's questionsTypeCode to an index from 0 to 19, then
                            // maps the index to an activity, sending the entry's id as a string
                            // under "id"; for example, id 42 is sent as "42". A code with no match
                            // leaves index at -1, which no case handles, so nothing opens; a null
                            // code makes the string switch throw NullPointerException.
                            Bundle bundle = new Bundle();
                            int index = -1;
                            String questionsTypeCode = adapter.g(position).getQuestionsTypeCode();
                            bundle.putString("id", adapter.g(position).getId() + "");
                            switch (questionsTypeCode) {
                                case "repeatSentence":
                                    index = 0;
                                    break;
                                case "describeImage":
                                    index = 1;
                                    break;
                                case "retellLecture":
                                    index = 2;
                                    break;
                                case "answerShortQuestion":
                                    index = 3;
                                    break;
                                case "readAloud":
                                    index = 4;
                                    break;
                                case "summarizeSpokenText":
                                    index = 5;
                                    break;
                                case "highlightIncorrectWords":
                                    index = 6;
                                    break;
                                case "writeFromDictation":
                                    index = 7;
                                    break;
                                case "lFillInTheBlanks":
                                    index = 8;
                                    break;
                                case "listeningMultipleChoose":
                                    index = 9;
                                    break;
                                case "highlightCorrectSummary":
                                    index = 10;
                                    break;
                                case "listeningSingleChose":
                                    index = 11;
                                    break;
                                case "selectMissingWords":
                                    index = 12;
                                    break;
                                case "rFillInTheBlanks":
                                    index = 13;
                                    break;
                                case "rwFillInTheBlanks":
                                    index = 14;
                                    break;
                                case "reOrderParagraphs":
                                    index = 15;
                                    break;
                                case "readingSingleChose":
                                    index = 16;
                                    break;
                                case "readingMultipleChose":
                                    index = 17;
                                    break;
                                case "writeEssay":
                                    index = 18;
                                    break;
                                case "summarizeWrittenText":
                                    index = 19;
                                    break;
                                default:
                                    break;
                            }
                            // The switch keeps index-to-activity separate from code-to-index; case
                            // 0 is listed last but still opens RSSActivity for "repeatSentence".
                            switch (index) {
                                case 1:
                                    navigateToWithBundle(DIIActivity.class, bundle);
                                    break;//看图说话
                                case 2:
                                    navigateToWithBundle(RLLActivity.class, bundle);
                                    break;
                                case 3:
                                    navigateToWithBundle(ASQQActivity.class, bundle);
                                    break;//语音简答
                                case 4:
                                    navigateToWithBundle(RAAAActivity.class, bundle);
                                    break;
                                case 5:
                                    navigateToWithBundle(SSTActivity.class, bundle);
                                    break;
                                case 6:
                                    navigateToWithBundle(HIWActivity.class, bundle);
                                    break;
                                case 7:
                                    navigateToWithBundle(WFDActivity.class, bundle);
                                    break;
                                case 8:
                                    navigateToWithBundle(FIBActivity.class, bundle);
                                    break;
                                case 9:
                                    navigateToWithBundle(MCMActivity.class, bundle);
                                    break;
                                case 10:
                                    navigateToWithBundle(HCSActivity.class, bundle);
                                    break;
                                case 11:
                                    navigateToWithBundle(MCSActivity.class, bundle);
                                    break;
                                case 12:
                                    navigateToWithBundle(SMWActivity.class, bundle);
                                    break;
                                case 13:
                                    navigateToWithBundle(RFIBActivity.class, bundle);
                                    break;
                                case 14:
                                    navigateToWithBundle(RWFIBActivity.class, bundle);
                                    break;
                                case 15:
                                    navigateToWithBundle(ROPActivity.class, bundle);
                                    break;
                                case 16:
                                    navigateToWithBundle(CSAActivity.class, bundle);
                                    break;
                                case 17:
                                    navigateToWithBundle(CMAActivity.class, bundle);
                                    break;
                                case 18:
                                    navigateToWithBundle(WEActivity.class, bundle);
                                    break;
                                case 19:
                                    navigateToWithBundle(SWTActivity.class, bundle);
                                    break;
                                case 0:
                                    navigateToWithBundle(RSSActivity.class, bundle);
                                    break;
                            }
                            break;
                    }
                } else {
                    // In selection mode a tap on the row toggles the entry in the same way as a
                    // tap on the choose box.
                    if (adapter.g(position).getIsSelect() == 1) {
                        adapter.g(position).setIsSelect(0);
                    } else {
                        adapter.g(position).setIsSelect(1);
                    }
                    adapter.c(position);
                }
                break;
        }
    }

    @OnClick({R.id.word_btn1, R.id.word_btn2, R.id.word_btn_all, R.id.bottom_l})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.word_btn1:
                switch (type) {
                    case 1:
                        // The check box state picks the adapter's explain mode (checked gives 0,
                        // unchecked gives 1), and d() is then called on the adapter; type 2
                        // ignores the press.
                        if (wordBtn1.isChecked()) {
                            adapter.setExplainMode(0);
                        } else {
                            adapter.setExplainMode(1);
                        }
                        adapter.d();
                        break;
                    case 2:
                        break;
                }
                break;
            case R.id.bottom_l:
                // bottom_l flips editing first, and the branches below read the new value.
                if (editing == 0) {
                    editing = 1;
                } else {
                    editing = 0;
                }
                switch (type) {
                    case 1:
                        // For type 1 bottom_l is INVISIBLE until word_btn2 enters edit mode and
                        // relabels it cancel, so a press here normally moves editing from 1 to 0
                        // and lands in the else branch.
                        if (editing == 1) {
                            wordBtnAll.setVisibility(View.VISIBLE);
                            wordBtn2.setVisibility(View.VISIBLE);
                            wordBtn2.setText(R.string.undo);
                            bottomL.setText(R.string.cancel);
                            bottomL.setVisibility(View.VISIBLE);
                            bottomL.setTextColor(Color.parseColor("#ff3333"));
                        } else {
                            // Collects the word of each entry whose isSelect is 1 and passes that
                            // list to showChooseDialog1 with the confirm texts; if nothing is
                            // selected, the empty list is passed as it is.
                            List<String> wordList = new ArrayList<>();
                            for (int j = 0; j < adapter.h().size(); j++) {
                                if (adapter.g(j).getIsSelect() == 1) {
                                    wordList.add(adapter.g(j).getWord());
                                }
                            }
                            ShowPopWinowUtil.showChooseDialog1(this, confirmCancelText, cancelText, confirmText, "#0080ff", "#0080ff", wordList);
                        }
                        break;
                    case 2:
                        // For type 2 the first press enters selection mode in both the adapter and
                        // selectMode. The next press, while selectMode is 1, gathers the postId of
                        // each selected entry and opens showChooseDialog2 with a last argument of
                        // 0.
                        if (editing == 1) {
                            wordBtnAll.setVisibility(View.VISIBLE);
                            wordBtn2.setVisibility(View.VISIBLE);
                            wordBtn2.setText(R.string.undo);
                            bottomL.setText(R.string.cancel);
                            bottomL.setVisibility(View.VISIBLE);
                            bottomL.setTextColor(Color.parseColor("#ff3333"));
                            adapter.setSelectMode(1);
                            adapter.d();
                            selectMode = 1;
                        } else {
                            if (selectMode == 1) {
                                if (selectMode == 1) {
                                    List<Integer> postIdList = new ArrayList<>();
                                    for (int j = 0; j < adapter.h().size(); j++) {
                                        if (adapter.g(j).getIsSelect() == 1) {
                                            postIdList.add(adapter.g(j).getPostId());
                                        }
                                    }
                                    ShowPopWinowUtil.showChooseDialog2(this, confirmCancelText, cancelText, confirmText, "#0080ff", "#0080ff", postIdList, 0);
                                }
                            }
                        }
                        break;
                    case 3:
                        // Type 3 follows the same two-press pattern but gathers entry ids and
                        // passes 1 as the last argument; for example, selected ids 5 and 9 give
                        // the list [5, 9].
                        if (editing == 1) {
                            wordBtnAll.setVisibility(View.VISIBLE);
                            wordBtn2.setVisibility(View.VISIBLE);
                            wordBtn2.setText(R.string.undo);
                            bottomL.setText(R.string.cancel);
                            bottomL.setVisibility(View.VISIBLE);
                            bottomL.setTextColor(Color.parseColor("#ff3333"));
                            adapter.setSelectMode(1);
                            adapter.d();
                            selectMode = 1;
                        } else {
                            if (selectMode == 1) {
                                List<Integer> idList = new ArrayList<>();
                                for (int j = 0; j < adapter.h().size(); j++) {
                                    if (adapter.g(j).getIsSelect() == 1) {
                                        idList.add(adapter.g(j).getId());
                                    }
                                }
                                ShowPopWinowUtil.showChooseDialog2(this, confirmCancelText, cancelText, confirmText, "#0080ff", "#0080ff", idList, 1);
                            }
                        }
                        break;
                }
                break;
            case R.id.word_btn2:
                // word_btn2 also flips editing first, so for type 1 it alternates between entering
                // and leaving edit mode.
                if (editing == 0) {
                    editing = 1;
                } else {
                    editing = 0;
                }
                switch (type) {
                    case 1:
                        // Entering edit for type 1 hides the check box, shows select-all and
                        // relabels this button undo. Leaving clears each entry's isSelect before
                        // leaving selection mode, so earlier choices are not carried into the next
                        // edit.
                        if (editing == 1) {
                            wordBtnAll.setVisibility(View.VISIBLE);
                            wordBtn2.setText(R.string.undo);
                            bottomL.setText(R.string.cancel);
                            bottomL.setVisibility(View.VISIBLE);
                            bottomL.setTextColor(Color.parseColor("#ff3333"));
                            wordBtn1.setVisibility(View.GONE);
                            adapter.setSelectMode(1);
                            adapter.d();
                            selectMode = 1;
                        } else {
                            bottomL.setVisibility(View.INVISIBLE);
                            wordBtn1.setVisibility(View.VISIBLE);
                            wordBtn2.setVisibility(View.VISIBLE);
                            wordBtn2.setText(R.string.Edit);
                            wordBtnAll.setVisibility(View.GONE);
                            for (int i = 0; i < adapter.h().size(); i++) {
                                adapter.g(i).setIsSelect(0);
                            }
                            adapter.setSelectMode(0);
                            adapter.d();
                            wordBtnAll.setText(R.string.Select_all);
                            selectMode = 0;
                        }
                        break;
                    case 2:
                        // For types 2 and 3 word_btn2 is shown only in edit mode with the undo
                        // label, so a press discards the selection and restores the normal layout
                        // without opening a dialog.
                        wordBtn2.setVisibility(View.GONE);
                        wordBtn1.setVisibility(View.GONE);
                        wordBtnAll.setVisibility(View.GONE);
                        bottomL.setVisibility(View.VISIBLE);
                        bottomL.setText(R.string.Edit);
                        bottomL.setTextColor(Color.parseColor("#0080ff"));
                        for (int i = 0; i < adapter.h().size(); i++) {
                            adapter.g(i).setIsSelect(0);
                        }
                        adapter.setSelectMode(0);
                        adapter.d();
                        wordBtnAll.setText(R.string.Select_all);
                        editing = 0;
                        selectMode = 0;
                        break;
                    case 3:
                        wordBtn2.setVisibility(View.GONE);
                        wordBtn1.setVisibility(View.GONE);
                        wordBtnAll.setVisibility(View.GONE);
                        bottomL.setVisibility(View.VISIBLE);
                        bottomL.setText(R.string.Edit);
                        bottomL.setTextColor(Color.parseColor("#0080ff"));
                        for (int i = 0; i < adapter.h().size(); i++) {
                            adapter.g(i).setIsSelect(0);
                        }
                        adapter.setSelectMode(0);
                        adapter.d();
                        wordBtnAll.setText(R.string.Select_all);
                        selectMode = 0;
                        break;
                }
                break;
            case R.id.word_btn_all:
                switch (type) {
                    case 1:
                        // The button's label records the current state: while it reads
                        // selectAllText a press marks every entry selected and switches the label
                        // to cancel_select; otherwise it clears every entry and restores
                        // Select_all. The comparison works because selectAllText and the label
                        // come from the same string resource.
                        if (wordBtnAll.getText().equals(selectAllText)) {
                            for (int i = 0; i < adapter.h().size(); i++) {
                                adapter.g(i).setIsSelect(1);
                            }
                            adapter.d();
                            wordBtnAll.setText(R.string.cancel_select);
                        } else {
                            for (int i = 0; i < adapter.h().size(); i++) {
                                adapter.g(i).setIsSelect(0);
                            }
                            adapter.d();
                            wordBtnAll.setText(R.string.Select_all);
                        }
                        break;
                    case 2:
                        // Same select-all toggle as for type 1.
                        if (wordBtnAll.getText().equals(selectAllText)) {
                            for (int i = 0; i < adapter.h().size(); i++) {
                                adapter.g(i).setIsSelect(1);
                            }
                            adapter.d();
                            wordBtnAll.setText(R.string.cancel_select);
                        } else {
                            for (int i = 0; i < adapter.h().size(); i++) {
                                adapter.g(i).setIsSelect(0);
                            }
                            adapter.d();
                            wordBtnAll.setText(R.string.Select_all);
                        }
                        break;
                    case 3:
                        // Same select-all toggle as for type 1.
                        if (wordBtnAll.getText().equals(selectAllText)) {
                            for (int i = 0; i < adapter.h().size(); i++) {
                                adapter.g(i).setIsSelect(1);
                            }
                            adapter.d();
                            wordBtnAll.setText(R.string.cancel_select);
                        } else {
                            for (int i = 0; i < adapter.h().size(); i++) {
                                adapter.g(i).setIsSelect(0);
                            }
                            adapter.d();
                            wordBtnAll.setText(R.string.Select_all);
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        if (page != 1) {
            loadData();
        }
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        // Starts again from the first page, so the response goes through the page == 1 branch of
        // onSuccess.
        page = 1;
        loadData();
    }

    private void loadData() {
        // Sends one GET with perPage, page and type, tagged with the inherited uuid; the response
        // is handled asynchronously in the callback below, which alone advances page.
        if (type == 1) {
            loadingDialog.show();
        }
        OkGo.<String>get(HttpUrl.userCollectUrl2)
                .tag(uuid)
                .params("perPage", pageSize)
                .params("page", page)
                .params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The whole response body is logged at info level under logTag.
                        Log.i(logTag, "onSuccess: " + response.body());
                        // Type 1 and the other types share the same parsing and paging steps; only
                        // type 1 dismisses loadingDialog at the end of its branch.
                        if (type == 1) {
                            wordCollectData = GsonUtil.fromJson(response.body(), WordCollectData.class);
                            // A null parse result, a null data list and an empty list are all
                            // treated as no data.
                            if (wordCollectData != null && wordCollectData.getData() != null && wordCollectData.getData().size() > 0) {
                                if (page == 1) {
                                    // Page 1 passes the list with its declared type, while later
                                    // pages cast it to a raw Collection, which selects a different
                                    // overload of a on the adapter.
                                    adapter.a(wordCollectData.getData());
                                } else {
                                    adapter.a((Collection) wordCollectData.getData());
                                }
                                // page advances only after data arrived, so an empty or failed
                                // response leaves it unchanged and the same page is requested next
                                // time.
                                page++;
                                // A page whose size is a multiple of pageSize counts as full: with
                                // pageSize 20, 20 entries lead to a(false, true) and 7 entries
                                // lead to a(false, false).
                                if (wordCollectData.getData().size() % pageSize == 0) {
                                    // Checked because the response may arrive after onDestroyView
                                    // has unbound the views.
                                    if (wordListRv != null) {
                                        wordListRv.a(false, true);
                                    }
                                } else {
                                    if (wordListRv != null) {
                                        wordListRv.a(false, false);
                                    }
                                }
                            } else {
                                // An empty first page calls setEmptyType with a fixed code, while
                                // an empty later page only calls a(false, false).
                                if (page == 1) {
                                    if (wordListRv != null) {
                                        wordListRv.setEmptyType(2147483632);
                                    }
                                } else {
                                    if (wordListRv != null) {
                                        wordListRv.a(false, false);
                                    }
                                }
                            }
                            loadingDialog.dismiss();
                        } else {
                            // Same handling as for type 1, minus loadingDialog, which stays null
                            // for these types.
                            wordCollectData = GsonUtil.fromJson(response.body(), WordCollectData.class);
                            if (wordCollectData != null && wordCollectData.getData() != null && wordCollectData.getData().size() > 0) {
                                if (page == 1) {
                                    adapter.a(wordCollectData.getData());
                                } else {
                                    adapter.a((Collection) wordCollectData.getData());
                                }
                                page++;
                                // As for type 1, a full page passes (false, true) and a short
                                // page passes (false, false); an empty later page, handled below,
                                // also passes (false, false).
                                if (wordCollectData.getData().size() % pageSize == 0) {
                                    if (wordListRv != null) {
                                        wordListRv.a(false, true);
                                    }
                                } else {
                                    if (wordListRv != null) {
                                        wordListRv.a(false, false);
                                    }
                                }
                            } else {
                                if (page == 1) {
                                    if (wordListRv != null) {
                                        wordListRv.setEmptyType(2147483632);
                                    }
                                } else {
                                    if (wordListRv != null) {
                                        wordListRv.a(false, false);
                                    }
                                }
                            }
                        }
                        // Runs after every successful response, whatever the type and whether or
                        // not data arrived.
                        if (wordListRv != null) {
                            wordListRv.a();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (type == 1) {
                            loadingDialog.dismiss();
                        }
                        if (wordListRv != null) {
                            wordListRv.a(false, true);
                            wordListRv.a();
                        }
                    }
                });
    }
}
