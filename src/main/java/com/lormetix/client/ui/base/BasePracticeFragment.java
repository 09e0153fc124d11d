/*
 * Holds the shared logic for practice-question screens: the question number picker, the question
 * and word collect state, and the tappable-word lookup popup. initView caches views and strings
 * and wires the number label and collect button. The number picker reports a chosen question to
 * the hosting activity's handler. applyWordSpans splits answer text into per-word spans; a tap
 * cleans the word, fetches its phonetic data, stores it in wordPhonetic and opens showWordPopup,
 * which reads that field. EventBus subscribers then update the collect icons and labels from
 * favorite events, and submitAnswer reports the question with a short type code.
 */
package com.lormetix.client.ui.base;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Message;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.message.PushAgent;
import com.lormetix.client.R;
import com.lormetix.client.entity.oral.WordPhonetic;
import com.lormetix.client.eventbus.AddFavoriteSuccesEvent;
import com.lormetix.client.eventbus.ButtonChangeEvent;
import com.lormetix.client.eventbus.ResetCurrentTabPosEvent;
import com.lormetix.client.eventbus.UserCollectRefreshAcEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.utils.CollectUtils;
import com.lormetix.client.utils.MyCustomPopUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base for practice screens. It keeps the 1-based question number and count and the question's
 * collect state, makes answer words tappable for a lookup popup, and reacts to favorite events.
 * Subclasses supply onFirstHidden, which loads the question.
 */
public abstract class BasePracticeFragment extends BaseMvcFragment {
    /**
     * 1-based number of the shown question; the picker preselects index currentNumber - 1 and sets
     * this field from the chosen label.
     */
    protected int currentNumber = 1;
    /**
     * Total number of questions; while it is 0, showProblemNumberPicker returns without building
     * or showing anything.
     */
    protected int problemCount;
    protected float speed = 1.0f;
    public String tag = BasePracticeFragment.class.getSimpleName();
    public int questionId;
    /**
     * Result of the most recent word lookup, assigned in the request callback just before
     * showWordPopup reads it; userCollectRefresh also reads and updates its collect flag and
     * color.
     */
    private WordPhonetic wordPhonetic;
    public ImageView collectButton;
    /**
     * Shown by handlerButton; may be null when the layout has no such view.
     */
    private ImageView lastView;
    /**
     * Built lazily on the first picker request and reused afterwards, so its options and
     * preselection come from that first build.
     */
    private OptionsPickerView pickerView;
    private boolean dataLoaded = false;
    private TextView problemNumView;
    private LinearLayout collectLayout;
    private TextView collectText;
    private ImageView wordCollectIcon;
    /**
     * One-element list holding the word of the latest popup, passed to the word collect calls and
     * to the NEWWORD branch of addFavoriteSucces.
     */
    private List<String> wordList;
    /**
     * Color passed to the cancel-collect popup for the question.
     */
    private int colorValue;
    /**
     * 1 when the question is collected and 0 otherwise; the collect button branches on it and
     * userCollectRefresh rewrites it.
     */
    public int collectState;
    private LinearLayout bottomChooseLayout;
    private int tabIndex = 0;
    public String questionType;
    /**
     * The strings below are resolved once in initView so later event handlers and the picker can
     * use them without touching resources.
     */
    private String selectNumberTitle;
    private String collectSuccessMsg;
    private String cancelCollectMsg;

    @Override
    protected void initView(View view) {
        // Runs the base setup first, since findViewById below reads the root view that the base
        // class provides.
        super.initView(view);
        PushAgent.getInstance(getContext()).onAppStart();
        collectSuccessMsg = getResources().getString(R.string.Collection_of_success);
        cancelCollectMsg = getResources().getString(R.string.cancel_collection);
        selectNumberTitle = getResources().getString(R.string.select_number);
        lastView = findViewById(R.id.iv_last);
        problemNumView = findViewById(R.id.tv_problem_num);
        bottomChooseLayout = findViewById(R.id.rl_bottom_choose);

        // Same view as problemNumView, so tapping the question number opens the picker.
        findViewById(R.id.tv_problem_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProblemNumberPicker();
            }
        });

        collectButton = findViewById(R.id.iv_collect);
        // Layouts without a collect button give null here, and the click wiring is skipped.
        if (null != collectButton) {
            collectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collected (state 1) opens the cancel popup with the stored color; any other
                    // state queries the user's favorites of the machine type for this question id.
                    if (collectState == 1) {
                        MyCustomPopUtil myCustomPopUtil = new MyCustomPopUtil();
                        myCustomPopUtil.showCancleCollectColorPop(getContext(), CollectUtils.COLLECT_TYPE_MACHINE, questionId + "", null, colorValue, BasePracticeFragment.class.getSimpleName());
                    } else {
                        CollectUtils.queryUserFavorite(getContext(), BasePracticeFragment.class.getSimpleName(), CollectUtils.COLLECT_TYPE_MACHINE, questionId + "", null);
                    }
                }
            });
        }
    }

    protected abstract void onFirstHidden();

    /** A view of this fragment's layout. */
    protected <T extends View> T findViewById(int id) {
        // Looks up within rootView only, so ids absent from the layout return null and callers
        // null-check optional views.
        return rootView.findViewById(id);
    }

    /**
     * Builds labels "1".."problemCount", for example "1","2","3" for a count of 3, then shows the
     * picker; choosing the third label sets currentNumber to 3.
     */
    protected void showProblemNumberPicker() {
        if (problemCount == 0) {
            return;
        }
        final List<String> options = new ArrayList<>();
        for (int i = 1; i <= problemCount; i++) {
            options.add(i + "");
        }
        // The listener captures the options list of this first build, and the preselection below
        // is applied only here.
        if (pickerView == null) {
            pickerView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                @Override
                public void a(int options1, int option2, int option3, View v) {
                    //发送重置当前tabPos的eventBus
                    EventBus.getDefault().post(new ResetCurrentTabPosEvent());
                    // Parses the chosen label, which equals the selected index + 1.
                    String ops = options.get(options1);
                    currentNumber = Integer.parseInt(ops);
                    // Posts message 234 to the activity handler with the new number as both
                    // arguments, after the tab reset event above.
                    Message.obtain(activity.handler, 234, currentNumber, currentNumber).sendToTarget();
                }

                @Override
                public void a(int options1, int option2, int option3, int option4, int option5, View v) {
                }
            }).c(selectNumberTitle).a();
            pickerView.a(options);
            pickerView.c(currentNumber - 1);
        }
        pickerView.d();
    }


    /**
     * Converts milliseconds to "mm:ss" with truncating division; 125000 gives 125 s, minute 2,
     * second 5, so "02:05". Minutes are taken mod 60, so 3725000 also prints "02:05". Negative
     * input prints "00:00".
     */
    protected String formatTime(int time) {
        int seconds = time / 1000;
        int minutes = seconds / 60;
        int hours = minutes / 60;
        int second = seconds % 60;
        int minute = minutes % 60;

        if (seconds < 0) {
            return String.format("%02d:%02d", 0, 0);
        } else {
            return String.format("%02d:%02d", minute, second);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending messages with what 12 so they are not delivered after the fragment is
        // destroyed.
        if (handler != null) {
            handler.removeMessages(12);
        }
    }

    /**
     * Needs the text to be Spannable (ShowAnswerOnClick sets it with BufferType.SPANNABLE);
     * otherwise the cast throws ClassCastException. Spans are placed on the raw text, so offsets
     * are shifted by the leading whitespace.
     */
    public void applyWordSpans(TextView answerText, BaseMvcFragment fragment) {
        Spannable spans = (Spannable) answerText.getText();
        Log.i(tag, "spans = " + answerText.getText().toString());
        String raw = answerText.getText().toString();
        String trim = raw.trim();
        // Length of the leading whitespace, because trim only cuts the ends. For "  go to school"
        // this is 2.
        int offset = raw.indexOf(trim);
        if (trim != null) {
            // Non-breaking spaces become plain spaces so they split words too; the replacement
            // keeps the length, so indexes still match the raw text.
            trim = trim.replace("\u00A0", " ");
        }
        // N spaces give N + 1 segments; the last segment ends where the trimmed text ends.
        Integer[] words = indexesOf(trim, ' ');
        // For "  go to school" the spaces sit at [2, 5] in the trimmed text, giving ranges 2–4
        // "go", 5–7 "to" and 8–14 "school" in the raw text.
        int start = offset;
        for (int i = 0; i <= words.length; i++) {
            ClickableSpan m = createWordSpan(fragment);
            int end;
            if (i < words.length) {
                end = words[i] + offset;
            } else {
                end = offset + trim.length();
            }
            // Two spaces in a row give an empty range, which gets no span.
            if (start != end) {
                spans.setSpan(m, Math.max(0, start), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Skips the space that ended this word.
            start = end + 1;
        }

        //设置TextView可点击
        answerText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Returns every index of c in ascending order, for example [1, 3] for "a b c"; no match gives
     * an empty array.
     */
    private Integer[] indexesOf(String src, char c) {
        int pos = src.indexOf(c, 0);
        List<Integer> l = new ArrayList<>();
        while (pos != -1) {
            l.add(pos);
            pos = src.indexOf(c, pos + 1);
        }
        Integer[] integers = l.toArray(new Integer[]{});
        return integers;
    }

    /**
     * Each span reads its word from the TextView selection, which LinkMovementMethod sets to the
     * tapped span's range; with no selection (-1) the tap is ignored.
     */
    private ClickableSpan createWordSpan(BaseMvcFragment fragment) {
        return new ClickableSpan() {
            @Override
            public void onClick(View view) {
                TextView textView = (TextView) view;
                final int start = textView.getSelectionStart();
                final int end = textView.getSelectionEnd();
                if (start == -1 || end == -1) {
                    return;
                }
                String CharSequence = textView.getText().subSequence(start, end).toString();
                Log.i(tag, "char = " + CharSequence);
                // Strips the listed punctuation, the 13- and 8-character underscore runs (longer
                // one first) and spaces, so "school," becomes "school".
                CharSequence = CharSequence.replace(",", "");
                CharSequence = CharSequence.replace(".", "");
                CharSequence = CharSequence.replace("?", "");
                CharSequence = CharSequence.replace("!", "");
                CharSequence = CharSequence.replace(")", "");
                CharSequence = CharSequence.replace("(", "");
                CharSequence = CharSequence.replace(":", "");
                CharSequence = CharSequence.replace("\"", "");
                CharSequence = CharSequence.replace("_____________", "");
                CharSequence = CharSequence.replace("________", "");
                CharSequence = CharSequence.replace(" ", "");

                // Without a fragment or its handler nothing is posted and no lookup is made.
                if (fragment == null || fragment.handler == null) {
                    return;
                }

                // Message 1027 carries the cleaned word to the fragment's handler before the
                // network lookup starts.
                Message.obtain(fragment.handler, 1027, CharSequence).sendToTarget();
                // Non-breaking spaces are removed only for the request parameter and the popup's
                // word.
                final String sub_text = CharSequence.replaceAll("\u00A0","");
                // The request is tagged with the fragment's uuid and reports through a NetCallback
                // bound to that fragment.
                OkGo.get(HttpUrl.voiceByWordUrl)
                        .tag(fragment.uuid)
                        .params("word", sub_text)
                        .execute(new NetCallback<WordPhonetic>(fragment) {

                            @Override
                            protected void onCallResponse(WordPhonetic o) {
                                onSuccess(o);
                            }

                            protected void onSuccess(final WordPhonetic wordPhonetic) {
                                // Must be stored before showWordPopup, which reads this field for
                                // the collect label and color.
                                BasePracticeFragment.this.wordPhonetic = wordPhonetic;
                                showWordPopup(fragment, sub_text, "英 [" + wordPhonetic.getData().getPhonetic() + "]", wordPhonetic.getData().getTranslation(),
                                        wordPhonetic.getData().getAudio());
                            }

                            @Override
                            protected void onCallError(int id, String msg, Call call, Exception e) {
                                // Failures are shown as a toast through the fragment that started
                                // the lookup.
                                fragment.showToast(msg);
                            }

                            @Override
                            protected void onAfter() {
                            }
                        });
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // 这里可以设置没有下划线
                ds.setUnderlineText(false);
            }
        };
    }

    // 点击单个单词之后，显示的弹出框
    public void showWordPopup(final BaseMvcFragment fragment, final String word, String ybStr, String fyStr, final String audoStr) {
        // Fills the popup with word, phonetic and translation and sets the collect label from
        // wordPhonetic, so that field must already hold this word's data. The popup owns one
        // MediaPlayer, prepared only when an audio address is given and released on dismiss.
        final String copiedMsg = fragment.getResources().getString(R.string.Successfully_copied);
        // Inflated without a parent and used only as the anchor for showAsDropDown below.
        View view = LayoutInflater.from(fragment.getContext()).inflate(com.lormetix.client.R.layout.activity_main, null);
        final PopupWindow window = new PopupWindow(fragment.getContext());
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View v = LayoutInflater.from(fragment.getContext()).inflate(com.lormetix.client.R.layout.layout_popupwindow_style14, null);

        TextView close = v.findViewById(R.id.pop14_close);
        TextView copy = v.findViewById(R.id.pop14_copy);
        TextView wordText = v.findViewById(R.id.pop14_word);
        TextView ybText = v.findViewById(R.id.pop14_yb);
        TextView fyText = v.findViewById(R.id.pop14_fanyi);
        ImageView playImage = v.findViewById(R.id.sign_play);
        wordText.setText(word);
        ybText.setText(ybStr);
        fyText.setText(fyStr);
        //单词本收藏
        collectLayout = v.findViewById(R.id.rl_collect);
        wordCollectIcon = v.findViewById(R.id.iv_word_collect);
        collectText = v.findViewById(R.id.tv_word_collect);
        // A collect flag of 1 shows the collected label; any other value shows the plain label.
        if (wordPhonetic.getData().getIsColeection() == 1) {
            collectText.setText(R.string.Collected);
        } else {
            collectText.setText(R.string.words);
        }
        setTagIcon(wordPhonetic.getData().getColor(), wordCollectIcon);
        // A new list each time, so later word events and collect actions refer to the most recent
        // popup's word.
        wordList = new ArrayList<>();
        wordList.add(word);
        collectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //如果是收藏，取消收藏
                if (wordPhonetic.getData().getIsColeection() == 1) {
                    MyCustomPopUtil myCustomPopUtil = new MyCustomPopUtil();
                    myCustomPopUtil.showCancleCollectColorPop(getContext(), CollectUtils.COLLECT_TYPE_NEWWORD, "", wordList, wordPhonetic.getData().getColor(), BasePracticeFragment.class.getSimpleName());
                } else {
                    CollectUtils.queryUserFavorite(getContext(), BasePracticeFragment.class.getSimpleName(), CollectUtils.COLLECT_TYPE_NEWWORD, null, wordList);
                }
            }
        });

        window.setContentView(v);
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        // The alpha 0x66 black fill dims the screen behind the word card.
        window.setBackgroundDrawable(new ColorDrawable(0x66000000));
        window.showAsDropDown(view);
        final MediaPlayer mediaPlayer = new MediaPlayer();
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The player is released on every dismiss, so it cannot be reused after the popup
                // closes.
                mediaPlayer.release();
            }
        });
        // With an empty address the player is never given a data source, and the play icon below
        // is hidden.
        if (!(audoStr == null || TextUtils.isEmpty(audoStr))) {
            try {
                mediaPlayer.setDataSource(audoStr);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(audoStr)) {
            playImage.setVisibility(View.VISIBLE);
        } else {
            playImage.setVisibility(View.GONE);
        }

        playImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaPlayer.start();
            }
        });

        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击复制动作
                ClipboardManager cm = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the word exactly as shown in the popup, after cleanup.
                cm.setText(word);
                ((BaseCompatActivity) fragment.getActivity()).showToast(copiedMsg);
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handlerButton(ButtonChangeEvent buttonChangeEvent) {
        if (null != lastView) {
            lastView.setVisibility(View.VISIBLE);
        }
        if (null != problemNumView) {
            problemNumView.setVisibility(View.GONE);
        }
        if (null != bottomChooseLayout) {
            bottomChooseLayout.setVisibility(View.GONE);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userCollectRefresh(UserCollectRefreshAcEvent userCollectRefreshEvent) {
        // A qid marks a question event; Integer.parseInt throws NumberFormatException for a
        // non-numeric qid.
        if (userCollectRefreshEvent.qid != null) {
            if (questionId == Integer.parseInt(userCollectRefreshEvent.qid)) {
                // Only a collected question with event color 0 is treated as a cancel; every other
                // case marks it collected, for example state 0 with color 0 becomes state 1.
                if ((collectState != 0) && (userCollectRefreshEvent.getColor() == 0)) {
                    collectState = 0;
                    setCollectIcon(userCollectRefreshEvent.getColor(), collectButton);
                    showToast(cancelCollectMsg);
                } else {
                    collectState = 1;
                    setCollectIcon(userCollectRefreshEvent.getColor(), collectButton);
                    showToast(collectSuccessMsg);
                }
            }
        } else if (userCollectRefreshEvent.wordList != null) {
            // An uncollected word, or any event that is not a cancel, marks the word collected
            // with the event's color; a cancel on a collected word clears the flag.
            if (wordPhonetic.getData().getIsColeection() == 0 || !userCollectRefreshEvent.isCancle) {
                setTagIcon(userCollectRefreshEvent.getColor(), wordCollectIcon);
                wordPhonetic.getData().setColor(userCollectRefreshEvent.color);
                collectText.setText(R.string.Collected);
                wordPhonetic.getData().setIsColeection(1);
            } else if (userCollectRefreshEvent.isCancle) {
                setTagIcon(userCollectRefreshEvent.getColor(), wordCollectIcon);
                collectText.setText(R.string.words);
                wordPhonetic.getData().setColor(userCollectRefreshEvent.color);
                wordPhonetic.getData().setIsColeection(0);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addFavoriteSucces(AddFavoriteSuccesEvent event) {
        // Practice and machine favorites open the color popup only for this question's id;
        // new-word favorites always open it with the latest popup's word list.
        if (CollectUtils.COLLECT_TYPE_PRACTICE.equals(event.favoriteType)) {
            if (Integer.parseInt(event.qid) == questionId) {
                MyCustomPopUtil myCustomPopUtil = new MyCustomPopUtil();
                myCustomPopUtil.showCollectColorPop(getContext(), event.id + "", CollectUtils.COLLECT_TYPE_PRACTICE, event.getFavoriteName(), questionId + "", null, BasePracticeFragment.class.getSimpleName());

            }
        } else if (CollectUtils.COLLECT_TYPE_MACHINE.equals(event.favoriteType)) {
            if (Integer.parseInt(event.qid) == questionId) {
                MyCustomPopUtil myCustomPopUtil = new MyCustomPopUtil();
                myCustomPopUtil.showCollectColorPop(getContext(), event.id + "", CollectUtils.COLLECT_TYPE_MACHINE, event.getFavoriteName(), questionId + "", null, BasePracticeFragment.class.getSimpleName());
            }
        } else if (CollectUtils.COLLECT_TYPE_NEWWORD.equals(event.favoriteType)) {
            MyCustomPopUtil myCustomPopUtil = new MyCustomPopUtil();
            myCustomPopUtil.showCollectColorPop(getContext(), event.id + "", CollectUtils.COLLECT_TYPE_NEWWORD, event.getFavoriteName(), null, wordList, BasePracticeFragment.class.getSimpleName());
        }
    }

    public void submitAnswer() {
        // Reports the question id and its short type code; the response is only logged.
        OkGo.<String>get(HttpUrl.studySubmitUrl)
                .tag(uuid)
                .params("questionId", questionId)
                .params("questionsTypeCode", toQuestionCode(questionType))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(tag, "onSuccess: " + response.body());
                    }
                });
    }

    private String toQuestionCode(String questionType) {
        // questionType must be non-null, since a switch on a null String throws
        // NullPointerException. Known names map to codes, for example "readAloud" to "RA"; unknown
        // names are returned unchanged.
        switch (questionType) {
            case "readAloud":
                questionType = "RA";
                break;
            case "retellLecture":
                questionType = "RL";
                break;
            case "repeatSentence":
                questionType = "RS";
                break;
            case "describeImage":
                questionType = "DI";
                break;

            case "answerShortQuestion":
                questionType = "ASQ";
                break;

            case "rFillInTheBlanks":
                questionType = "RFIB";
                break;

            case "rwFillInTheBlanks":
                questionType = "FIBW";
                break;

            case "reOrderParagraphs":
                questionType = "RO";
                break;

            case "readingSingleChose":
                questionType = "RMCS";
                break;

            case "readingMultipleChose":
                questionType = "RMCM";
                break;

            case "summarizeSpokenText":
                questionType = "SST";
                break;

            case "highlightIncorrectWords":
                questionType = "HIW";
                break;

            case "writeFromDictation":
                questionType = "WFD";
                break;

            case "lFillInTheBlanks":
                questionType = "FIB";
                break;

            case "listeningMultipleChoose":
                questionType = "MCM";
                break;

            case "highlightCorrectSummary":
                questionType = "HCS";
                break;

            case "listeningSingleChose":
                questionType = "MCS";
                break;

            case "selectMissingWords":
                questionType = "SMW";
                break;

            case "summarizeWrittenText":
                questionType = "SWT";
                break;

            case "writeEssay":
                questionType = "WE";
                break;

            default:
                break;

        }
        return questionType;
    }

    /**
     * Its fields are filled by the creator before it is attached. It hides the answer text and
     * swaps the two tabs' colors and backgrounds.
     */
    static class HideAnswerOnClick implements View.OnClickListener {
        TextView answerText;
        String mAnswer;
        TextView tab_answer;
        TextView tab_other;

        @Override
        public void onClick(View view) {
            this.answerText.setVisibility(View.GONE);
            this.tab_answer.setTextColor(Color.parseColor("#0080ff"));
            this.tab_answer.setBackgroundResource(R.drawable.pop20_tab);
            this.tab_other.setBackgroundResource(R.drawable.pop20_tab1);
            this.tab_other.setTextColor(Color.parseColor("#ffffff"));
            if (TextUtils.isEmpty(this.mAnswer)) {
            }
        }
    }

    /**
     * Shows the answer; an empty answer gets a placeholder text and no word spans.
     */
    static class ShowAnswerOnClick implements View.OnClickListener {
        TextView answerText;
        BaseMvcFragment fragment;
        String mAnswer;
        BasePracticeFragment practiceFragment;
        TextView tab_answer;
        TextView tab_other;

        @Override
        public void onClick(View view) {
            this.answerText.setVisibility(View.VISIBLE);
            this.tab_answer.setTextColor(Color.parseColor("#ffffff"));
            this.tab_answer.setBackgroundResource(R.drawable.pop20_tab3);
            this.tab_other.setBackgroundResource(R.drawable.pop20_tab2);
            this.tab_other.setTextColor(Color.parseColor("#0080ff"));
            if (TextUtils.isEmpty(this.mAnswer)) {
                this.answerText.setText("该题暂无答案");
                return;
            }
            // The SPANNABLE buffer type is required by the Spannable cast in applyWordSpans.
            this.answerText.setText("" + this.mAnswer, TextView.BufferType.SPANNABLE);
            this.practiceFragment.applyWordSpans(this.answerText, this.fragment);
            this.answerText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Closes the held popup; window must be set before the first click.
     */
    static class DismissWindowOnClick implements View.OnClickListener {
        PopupWindow window;

        @Override
        public void onClick(View view) {
            this.window.dismiss();
        }
    }
}
