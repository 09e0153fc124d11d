/*
 * Lets the user split a fixed number of practice questions across up to eight question-type rows,
 * each a SeekBar paired with a label and a value text. The two-argument constructor stores the cap
 * and the plan type in the arguments; initData reads them back, labels or hides rows for that
 * type, and attaches one listener per bar. Each listener adds its bar's value to the other rows'
 * value texts, accepts the move only if the total stays within the cap, and posts the new total to
 * the host activity's handler. The value texts are the shared state: the listeners read and write
 * them, and readSelections later turns the nonzero ones into the parallel selectedCounts and
 * selectedTypes lists.
 */
package com.lormetix.client.ui.activity.clock;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lormetix.client.R;
import com.lormetix.client.ui.base.BaseMvcFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Silences the lint check against fragments with a non-default constructor; the two-argument
 * constructor passes its values through setArguments, so the no-argument path still restores them.
 */
@SuppressLint("ValidFragment")
public class CustomPlanFragment extends BaseMvcFragment {
    /**
     * Set in onCreateView and released in onDestroyView, so the bound view fields are usable only
     * between those two calls.
     */
    Unbinder unbinder;
    /**
     * Row labels: initData writes the short type names into these for planType 1 to 3, and the
     * first two for planType 4.
     */
    @BindView(R.id.sb_cl0)
    TextView sbCl0;
    @BindView(R.id.sb_cl1)
    TextView sbCl1;
    @BindView(R.id.sb_cl2)
    TextView sbCl2;
    @BindView(R.id.sb_cl3)
    TextView sbCl3;
    @BindView(R.id.sb_cl4)
    TextView sbCl4;
    @BindView(R.id.sb_cl5)
    TextView sbCl5;
    @BindView(R.id.sb_cl6)
    TextView sbCl6;
    @BindView(R.id.sb_cl7)
    TextView sbCl7;
    /**
     * One bar per row; every bar gets the same max (totalLimit) and its own listener in initData.
     */
    @BindView(R.id.sb_progress0)
    SeekBar sbProgress0;
    @BindView(R.id.sb_progress1)
    SeekBar sbProgress1;
    @BindView(R.id.sb_progress2)
    SeekBar sbProgress2;
    @BindView(R.id.sb_progress3)
    SeekBar sbProgress3;
    @BindView(R.id.sb_progress4)
    SeekBar sbProgress4;
    @BindView(R.id.sb_progress5)
    SeekBar sbProgress5;
    @BindView(R.id.sb_progress6)
    SeekBar sbProgress6;
    @BindView(R.id.sb_progress7)
    SeekBar sbProgress7;
    /**
     * Row value texts. These are the values the listeners sum and readSelections reads.
     */
    @BindView(R.id.sb_tv0)
    TextView sbTv0;
    @BindView(R.id.sb_tv1)
    TextView sbTv1;
    @BindView(R.id.sb_tv2)
    TextView sbTv2;
    @BindView(R.id.sb_tv3)
    TextView sbTv3;
    @BindView(R.id.sb_tv4)
    TextView sbTv4;
    @BindView(R.id.sb_tv5)
    TextView sbTv5;
    @BindView(R.id.sb_tv6)
    TextView sbTv6;
    @BindView(R.id.sb_tv7)
    TextView sbTv7;
    @BindView(R.id.seek_rl)
    LinearLayout seekRl;
    private int totalLimit;//总题量
    private int planType;//1-口语 2-听力 3-阅读 4-写作
    /**
     * Last total computed by any listener, including the value just dragged; it stays 0 until a
     * bar first changes, and onFirstHidden returns it.
     */
    private int selectedCount = 0;
    /**
     * Kept parallel with selectedTypes: index n of one belongs to index n of the other. Both lists
     * are filled only by readSelections.
     */
    public List<Integer> selectedCounts=new ArrayList<>();//已选题的数目
    public List<String> selectedTypes=new ArrayList<>();//已选题的类型
    private String tag = "CustomPlanFragment";


    /**
     * The no-argument form is the one the system calls when it recreates the fragment; the
     * arguments it restores carry the two values.
     */
    public CustomPlanFragment() {
    }

    /**
     * totalLimit is the cap on the sum of all rows' values, and planType selects which question
     * types are offered (1 to 4, as in the field comment). Both travel in the arguments, so a
     * recreated fragment keeps them; initData reads them back.
     */
    public CustomPlanFragment(int totalLimit, int planType) {
        Bundle arguments = new Bundle();
        arguments.putInt("totalLimit", totalLimit);
        arguments.putInt("planType", planType);
        setArguments(arguments);
    }

    @Override
    protected void initData(View view) {
        // getArguments() has to be non-null here, which the two-argument constructor ensures; a
        // missing key reads as 0, so without arguments the cap would be 0 and no type branch would
        // run.
        totalLimit = getArguments().getInt("totalLimit");
        planType = getArguments().getInt("planType");
        //根据类型设置
        if (planType == 1) {
            // Type 1 keeps rows 0 to 4. Rows 5 to 7 are made INVISIBLE, not GONE, so they keep
            // their layout space, and their value texts still take part in every sum below.
            sbCl0.setText("RA");
            sbCl1.setText("RS");
            sbCl2.setText("RL");
            sbCl3.setText("DI");
            sbCl4.setText("ASQ");
            sbCl5.setVisibility(View.INVISIBLE);
            sbCl6.setVisibility(View.INVISIBLE);
            sbCl7.setVisibility(View.INVISIBLE);
            sbProgress5.setVisibility(View.INVISIBLE);
            sbProgress6.setVisibility(View.INVISIBLE);
            sbProgress7.setVisibility(View.INVISIBLE);
            sbTv5.setVisibility(View.INVISIBLE);
            sbTv6.setVisibility(View.INVISIBLE);
            sbTv7.setVisibility(View.INVISIBLE);
        } else if (planType == 2) {
            // Type 2 is the only type that labels and shows all eight rows.
            sbCl0.setText("SST");
            sbCl1.setText("FIB");
            sbCl2.setText("MCM");
            sbCl3.setText("HIW");
            sbCl4.setText("MCS");
            sbCl5.setText("WFD");
            sbCl6.setText("SMW");
            sbCl7.setText("HCS");
        } else if (planType == 3) {
            // Type 3 uses the same five-row layout as type 1, with rows 5 to 7 hidden.
            sbCl0.setText("MCS");
            sbCl1.setText("MCM");
            sbCl2.setText("RO");
            sbCl3.setText("FIB");
            sbCl4.setText("FIBW");
            sbCl5.setVisibility(View.INVISIBLE);
            sbCl6.setVisibility(View.INVISIBLE);
            sbCl7.setVisibility(View.INVISIBLE);
            sbProgress5.setVisibility(View.INVISIBLE);
            sbProgress6.setVisibility(View.INVISIBLE);
            sbProgress7.setVisibility(View.INVISIBLE);
            sbTv5.setVisibility(View.INVISIBLE);
            sbTv6.setVisibility(View.INVISIBLE);
            sbTv7.setVisibility(View.INVISIBLE);
        } else if (planType == 4) {
            // Type 4 keeps only rows 0 and 1; rows 2 to 7 are hidden. A planType outside 1 to 4
            // matches no branch, so all rows stay visible with whatever labels the layout gives
            // them.
            sbCl0.setText("SWT");
            sbCl1.setText("WE");
            sbCl2.setVisibility(View.INVISIBLE);
            sbCl3.setVisibility(View.INVISIBLE);
            sbCl4.setVisibility(View.INVISIBLE);
            sbCl5.setVisibility(View.INVISIBLE);
            sbCl6.setVisibility(View.INVISIBLE);
            sbCl7.setVisibility(View.INVISIBLE);
            sbProgress2.setVisibility(View.INVISIBLE);
            sbProgress3.setVisibility(View.INVISIBLE);
            sbProgress4.setVisibility(View.INVISIBLE);
            sbProgress5.setVisibility(View.INVISIBLE);
            sbProgress6.setVisibility(View.INVISIBLE);
            sbProgress7.setVisibility(View.INVISIBLE);
            sbTv2.setVisibility(View.INVISIBLE);
            sbTv3.setVisibility(View.INVISIBLE);
            sbTv4.setVisibility(View.INVISIBLE);
            sbTv5.setVisibility(View.INVISIBLE);
            sbTv6.setVisibility(View.INVISIBLE);
            sbTv7.setVisibility(View.INVISIBLE);

        }


        //设置进度条最大值
        sbProgress0.setMax(totalLimit);
        // Each bar alone may reach totalLimit; the cap on the sum of all rows is enforced by the
        // listeners, not by these maxima.
        sbProgress1.setMax(totalLimit);
        sbProgress2.setMax(totalLimit);
        sbProgress3.setMax(totalLimit);
        sbProgress4.setMax(totalLimit);
        sbProgress5.setMax(totalLimit);
        sbProgress6.setMax(totalLimit);
        sbProgress7.setMax(totalLimit);

        //给每个seekbar设置progresschange监听
        ClockCustomPlanActivity activity = (ClockCustomPlanActivity) getActivity();
        // The activity cast just above requires the host to be a ClockCustomPlanActivity, or it
        // throws ClassCastException; its handler receives every accepted total. The eight
        // listeners are identical except for which row they own: each sums the other seven value
        // texts, so it works out the total without reading its own old value.
        sbProgress0.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                int sum;
                // Every value text must hold a plain decimal integer, or parseInt throws
                // NumberFormatException and the drag fails. Hidden rows count too, so their texts
                // are part of the total.
                sum = Integer.parseInt(sbTv1.getText().toString()) +
                        Integer.parseInt(sbTv2.getText().toString()) +
                        Integer.parseInt(sbTv3.getText().toString()) +
                        Integer.parseInt(sbTv4.getText().toString()) +
                        Integer.parseInt(sbTv5.getText().toString()) +
                        Integer.parseInt(sbTv6.getText().toString()) +
                        Integer.parseInt(sbTv7.getText().toString());
                // The total is stored before the cap test, so for a moment it may exceed
                // totalLimit; the clamp below brings it back.
                selectedCount = i + sum;
                // Within the cap the move is accepted: the row's text shows the bar value and the
                // total is posted. Example: with totalLimit 10 and other rows summing 4, a value
                // of 6 gives 10 and is accepted.
                if (selectedCount <= totalLimit) {
                    sbTv0.setText(i + "");
                    if (planType == 1) {
                        // The message code depends only on planType (806 to 809 for types 1 to 4),
                        // and arg1 and arg2 both carry the same total. For any other planType
                        // nothing is posted.
                        Message.obtain(activity.handler, 806, selectedCount, selectedCount).sendToTarget();
                    } else if (planType == 2) {
                        Message.obtain(activity.handler, 807, selectedCount, selectedCount).sendToTarget();
                    } else if (planType == 3) {
                        Message.obtain(activity.handler, 808, selectedCount, selectedCount).sendToTarget();
                    } else if (planType == 4) {
                        Message.obtain(activity.handler, 809, selectedCount, selectedCount).sendToTarget();
                    }
                } else {
                    // Over the cap, the bar is pulled back to the largest value that fits.
                    // Example: totalLimit 10, others summing 7, dragged to 5 gives 12, so the bar
                    // is set to 3. Because setProgress calls this listener again when the value
                    // changes, the nested call sees i = 3, total 10, accepts it, sets the text and
                    // posts 10. That nested call is also what leaves selectedCount at the cap
                    // instead of 12.
                    sbProgress0.setProgress(totalLimit - sum);//设置进度条显示
                    sbTv0.setText((totalLimit - sum) + "");
                    // The toast says the selected question count exceeds the limit; it appears
                    // once per rejected move, after the clamp.
                    showToast("选择题目数量超过上限");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Row 1 listener: same steps as row 0, but it sums every value text except sbTv1 and
        // clamps sbProgress1.
        sbProgress1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                int sum;
                // The sum starts with sbTv0 in place of this row's own text, so the total is
                // always the seven other rows plus the new value i.
                sum = Integer.parseInt(sbTv0.getText().toString()) +
                        Integer.parseInt(sbTv2.getText().toString()) +
                        Integer.parseInt(sbTv3.getText().toString()) +
                        Integer.parseInt(sbTv4.getText().toString()) +
                        Integer.parseInt(sbTv5.getText().toString()) +
                        Integer.parseInt(sbTv6.getText().toString()) +
                        Integer.parseInt(sbTv7.getText().toString());
                selectedCount = i + sum;
                if (selectedCount <= totalLimit) {
                    sbTv1.setText(i + "");
                    if (planType == 1) {
                        Message.obtain(activity.handler, 806, selectedCount, selectedCount).sendToTarget();
                    } else if (planType == 2) {
                        Message.obtain(activity.handler, 807, selectedCount, selectedCount).sendToTarget();
                    } else if (planType == 3) {
                        Message.obtain(activity.handler, 808, selectedCount, selectedCount).sendToTarget();
                    } else if (planType == 4) {
                        Message.obtain(activity.handler, 809, selectedCount, selectedCount).sendToTarget();
                    }
                } else {
                    // As in row 0, the setProgress here runs this listener again with the clamped
                    // value, and that nested run sets the total and posts it.
                    sbProgress1.setProgress(totalLimit - sum);//设置进度条显示
                    sbTv1.setText((totalLimit - sum) + "");
                    showToast("选择题目数量超过上限");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Row 2 listener: sums every value text except sbTv2 and, if the total would pass
        // totalLimit, clamps sbProgress2 to totalLimit minus that sum.
        sbProgress2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                int sum;
                sum = Integer.parseInt(sbTv1.getText().toString()) +
                        Integer.parseInt(sbTv0.getText().toString()) +
                        Integer.parseInt(sbTv3.getText().toString()) +
                        Integer.parseInt(sbTv4.getText().toString()) +
                        Integer.parseInt(sbTv5.getText().toString()) +
                        Integer.parseInt(sbTv6.getText().toString()) +
                        Integer.parseInt(sbTv7.getText().toString());
                selectedCount = i + sum;
                if (selectedCount <= totalLimit) {
                    sbTv2.setText(i + "");
                    if (planType == 1) {
                        Message.obtain(activity.handler, 806, selectedCount, selectedCount).sendToTarget();
                    } else if (planType == 2) {
                        Message.obtain(activity.handler, 807, selectedCount, selectedCount).sendToTarget();
                    } else if (planType == 3) {
                        Message.obtain(activity.handler, 808, selectedCount, selectedCount).sendToTarget();
                    } else if (planType == 4) {
                        Message.obtain(activity.handler, 809, selectedCount, selectedCount).sendToTarget();
                    }
                } else {
                    // The clamp re-enters this listener with the fitted value, so the text and the
                    // posted total both end at totalLimit.
                    sbProgress2.setProgress(totalLimit - sum);//设置进度条显示
                    sbTv2.setText((totalLimit - sum) + "");
                    showToast("选择题目数量超过上限");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Row 3 listener: the same pattern, leaving out sbTv3 from the sum and clamping
        // sbProgress3.
        sbProgress3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                int sum;
                sum = Integer.parseInt(sbTv1.getText().toString()) +
                        Integer.parseInt(sbTv2.getText().toString()) +
                        Integer.parseInt(sbTv0.getText().toString()) +
                        Integer.parseInt(sbTv4.getText().toString()) +
                        Integer.parseInt(sbTv5.getText().toString()) +
                        Integer.parseInt(sbTv6.getText().toString()) +
                        Integer.parseInt(sbTv7.getText().toString());
                selectedCount = i + sum;
                if (selectedCount <= totalLimit) {
                    sbTv3.setText(i + "");
                    if (planType == 1) {
                        Message.obtain(activity.handler, 806, selectedCount, selectedCount).sendToTarget();
                    } else if (planType == 2) {
                        Message.obtain(activity.handler, 807, selectedCount, selectedCount).sendToTarget();
                    } else if (planType == 3) {
                        Message.obtain(activity.handler, 808, selectedCount, selectedCount).sendToTarget();
                    } else if (planType == 4) {
                        Message.obtain(activity.handler, 809, selectedCount, selectedCount).sendToTarget();
                    }
                } else {
                    sbProgress3.setProgress(totalLimit - sum);//设置进度条显示
                    sbTv3.setText((totalLimit - sum) + "");
                    showToast("选择题目数量超过上限");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Row 4 listener: the same pattern, leaving out sbTv4 and clamping sbProgress4. This is
        // the last row that types 1 and 3 show.
        sbProgress4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                int sum;
                sum = Integer.parseInt(sbTv1.getText().toString()) +
                        Integer.parseInt(sbTv2.getText().toString()) +
                        Integer.parseInt(sbTv3.getText().toString()) +
                        Integer.parseInt(sbTv0.getText().toString()) +
                        Integer.parseInt(sbTv5.getText().toString()) +
                        Integer.parseInt(sbTv6.getText().toString()) +
                        Integer.parseInt(sbTv7.getText().toString());
                selectedCount = i + sum;
                if (selectedCount <= totalLimit) {
                    sbTv4.setText(i + "");
                    if (planType == 1) {
                        Message.obtain(activity.handler, 806, selectedCount, selectedCount).sendToTarget();
                    } else if (planType == 2) {
                        Message.obtain(activity.handler, 807, selectedCount, selectedCount).sendToTarget();
                    } else if (planType == 3) {
                        Message.obtain(activity.handler, 808, selectedCount, selectedCount).sendToTarget();
                    } else if (planType == 4) {
                        Message.obtain(activity.handler, 809, selectedCount, selectedCount).sendToTarget();
                    }
                } else {
                    sbProgress4.setProgress(totalLimit - sum);//设置进度条显示
                    sbTv4.setText((totalLimit - sum) + "");
                    showToast("选择题目数量超过上限");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Row 5 listener, used visibly only by type 2: it leaves out sbTv5 and clamps sbProgress5.
        sbProgress5.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                int sum;
                sum = Integer.parseInt(sbTv1.getText().toString()) +
                        Integer.parseInt(sbTv2.getText().toString()) +
                        Integer.parseInt(sbTv3.getText().toString()) +
                        Integer.parseInt(sbTv4.getText().toString()) +
                        Integer.parseInt(sbTv0.getText().toString()) +
                        Integer.parseInt(sbTv6.getText().toString()) +
                        Integer.parseInt(sbTv7.getText().toString());
                selectedCount = i + sum;
                if (selectedCount <= totalLimit) {
                    sbTv5.setText(i + "");
                    if (planType == 1) {
                        Message.obtain(activity.handler, 806, selectedCount, selectedCount).sendToTarget();
                    } else if (planType == 2) {
                        Message.obtain(activity.handler, 807, selectedCount, selectedCount).sendToTarget();
                    } else if (planType == 3) {
                        Message.obtain(activity.handler, 808, selectedCount, selectedCount).sendToTarget();
                    } else if (planType == 4) {
                        Message.obtain(activity.handler, 809, selectedCount, selectedCount).sendToTarget();
                    }
                } else {
                    sbProgress5.setProgress(totalLimit - sum);//设置进度条显示
                    sbTv5.setText((totalLimit - sum) + "");
                    showToast("选择题目数量超过上限");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Row 6 listener: it leaves out sbTv6 and clamps sbProgress6; like row 5, it is visible
        // only for type 2.
        sbProgress6.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                int sum;
                sum = Integer.parseInt(sbTv1.getText().toString()) +
                        Integer.parseInt(sbTv2.getText().toString()) +
                        Integer.parseInt(sbTv3.getText().toString()) +
                        Integer.parseInt(sbTv4.getText().toString()) +
                        Integer.parseInt(sbTv5.getText().toString()) +
                        Integer.parseInt(sbTv0.getText().toString()) +
                        Integer.parseInt(sbTv7.getText().toString());
                selectedCount = i + sum;
                if (selectedCount <= totalLimit) {
                    sbTv6.setText(i + "");
                    if (planType == 1) {
                        Message.obtain(activity.handler, 806, selectedCount, selectedCount).sendToTarget();
                    } else if (planType == 2) {
                        Message.obtain(activity.handler, 807, selectedCount, selectedCount).sendToTarget();
                    } else if (planType == 3) {
                        Message.obtain(activity.handler, 808, selectedCount, selectedCount).sendToTarget();
                    } else if (planType == 4) {
                        Message.obtain(activity.handler, 809, selectedCount, selectedCount).sendToTarget();
                    }
                } else {
                    sbProgress6.setProgress(totalLimit - sum);//设置进度条显示
                    sbTv6.setText((totalLimit - sum) + "");
                    showToast("选择题目数量超过上限");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Row 7 listener: it leaves out sbTv7 and clamps sbProgress7. As in all eight,
        // onStartTrackingTouch and onStopTrackingTouch do nothing, so every check runs on each
        // progress change, whether it comes from a drag or from setProgress.
        sbProgress7.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                int sum;
                sum = Integer.parseInt(sbTv1.getText().toString()) +
                        Integer.parseInt(sbTv2.getText().toString()) +
                        Integer.parseInt(sbTv3.getText().toString()) +
                        Integer.parseInt(sbTv4.getText().toString()) +
                        Integer.parseInt(sbTv5.getText().toString()) +
                        Integer.parseInt(sbTv6.getText().toString()) +
                        Integer.parseInt(sbTv0.getText().toString());
                selectedCount = i + sum;
                if (selectedCount <= totalLimit) {
                    sbTv7.setText(i + "");
                    if (planType == 1) {
                        Message.obtain(activity.handler, 806, selectedCount, selectedCount).sendToTarget();
                    } else if (planType == 2) {
                        Message.obtain(activity.handler, 807, selectedCount, selectedCount).sendToTarget();
                    } else if (planType == 3) {
                        Message.obtain(activity.handler, 808, selectedCount, selectedCount).sendToTarget();
                    } else if (planType == 4) {
                        Message.obtain(activity.handler, 809, selectedCount, selectedCount).sendToTarget();
                    }
                } else {
                    sbProgress7.setProgress(totalLimit - sum);//设置进度条显示
                    sbTv7.setText((totalLimit - sum) + "");
                    showToast("选择题目数量超过上限");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }


    @Override
    protected int getLayoutId() {
        // The base class inflates this layout; every @BindView id above has to exist in it, or
        // ButterKnife.bind fails.
        return R.layout.fragment_customplan;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes from the base class, and binding it here fills all the @BindView fields
        // before initData's listeners or readSelections can touch them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super releases the bound views. Any readSelections call or listener
        // callback after this point would find the fields cleared.
        unbinder.unbind();
    }

    /**
     * 返回当前已选题目总数
     *
     * @return
     */
    public int onFirstHidden() {
        // Returns only the last stored total, so it is 0 until a bar has moved. After a rejected
        // drag it reads totalLimit, because the clamp's nested listener call overwrote it.
        return selectedCount;
    }

    public void readSelections() {
        //存入选择的类型
        selectedCounts.clear();
        // Both lists are cleared together so they stay the same length and aligned; a repeated
        // call rebuilds them from the current texts, not from earlier results.
        selectedTypes.clear();
        // Only rows whose text is not exactly "0" are added, in row order. Example: for planType 2
        // with sbTv0 "3", sbTv5 "2" and all others "0", selectedCounts becomes [3, 2] and
        // selectedTypes becomes ["summarizeSpokenText", "writeFromDictation"].
        if (planType==1) {
            // The test compares strings, while the add parses the same text, so a nonzero text
            // must also be a valid integer.
            if (!sbTv0.getText().toString().equals("0")) {
                selectedCounts.add(Integer.parseInt(sbTv0.getText().toString()));
                selectedTypes.add("readAloud");
            }
            if (!sbTv1.getText().toString().equals("0")) {
                selectedCounts.add(Integer.parseInt(sbTv1.getText().toString()));
                selectedTypes.add("repeatSentence");
            }
            if (!sbTv2.getText().toString().equals("0")) {
                selectedCounts.add(Integer.parseInt(sbTv2.getText().toString()));
                selectedTypes.add("retellLecture");
            }
            if (!sbTv3.getText().toString().equals("0")) {
                selectedCounts.add(Integer.parseInt(sbTv3.getText().toString()));
                selectedTypes.add("describeImage");
            }
            if (!sbTv4.getText().toString().equals("0")) {
                selectedCounts.add(Integer.parseInt(sbTv4.getText().toString()));
                selectedTypes.add("answerShortQuestion");
            }
        } else if (planType==2) {
            // Type 2 reads all eight rows, matching the eight labels initData set for it, in the
            // same order as the labels.
            if (!sbTv0.getText().toString().equals("0")) {
                selectedCounts.add(Integer.parseInt(sbTv0.getText().toString()));
                selectedTypes.add("summarizeSpokenText");
            }
            if (!sbTv1.getText().toString().equals("0")) {
                selectedCounts.add(Integer.parseInt(sbTv1.getText().toString()));
                selectedTypes.add("lFillInTheBlanks");
            }
            if (!sbTv2.getText().toString().equals("0")) {
                selectedCounts.add(Integer.parseInt(sbTv2.getText().toString()));
                selectedTypes.add("listeningMultipleChoose");
            }
            if (!sbTv3.getText().toString().equals("0")) {
                selectedCounts.add(Integer.parseInt(sbTv3.getText().toString()));
                selectedTypes.add("highlightIncorrectWords");
            }
            if (!sbTv4.getText().toString().equals("0")) {
                selectedCounts.add(Integer.parseInt(sbTv4.getText().toString()));
                selectedTypes.add("listeningSingleChose");
            }
            if (!sbTv5.getText().toString().equals("0")) {
                selectedCounts.add(Integer.parseInt(sbTv5.getText().toString()));
                selectedTypes.add("writeFromDictation");
            }
            if (!sbTv6.getText().toString().equals("0")) {
                selectedCounts.add(Integer.parseInt(sbTv6.getText().toString()));
                selectedTypes.add("selectMissingWords");
            }
            if (!sbTv7.getText().toString().equals("0")) {
                selectedCounts.add(Integer.parseInt(sbTv7.getText().toString()));
                selectedTypes.add("highlightCorrectSummary");
            }
        } else if (planType==3) {
            // Type 3 reads rows 0 to 4 only; rows 5 to 7 are hidden for this type and are never
            // added here, even if their texts are nonzero.
            if (!sbTv0.getText().toString().equals("0")) {
                selectedCounts.add(Integer.parseInt(sbTv0.getText().toString()));
                selectedTypes.add("readingSingleChose");
            }
            if (!sbTv1.getText().toString().equals("0")) {
                selectedCounts.add(Integer.parseInt(sbTv1.getText().toString()));
                selectedTypes.add("readingMultipleChose");
            }
            if (!sbTv2.getText().toString().equals("0")) {
                selectedCounts.add(Integer.parseInt(sbTv2.getText().toString()));
                selectedTypes.add("reOrderParagraphs");
            }
            if (!sbTv3.getText().toString().equals("0")) {
                selectedCounts.add(Integer.parseInt(sbTv3.getText().toString()));
                selectedTypes.add("rFillInTheBlanks");
            }
            if (!sbTv4.getText().toString().equals("0")) {
                selectedCounts.add(Integer.parseInt(sbTv4.getText().toString()));
                selectedTypes.add("rwFillInTheBlanks");
            }
        }else if (planType==4) {
            // Type 4 reads just rows 0 and 1. For a planType outside 1 to 4 no branch runs and
            // both lists stay empty.
            if (!sbTv0.getText().toString().equals("0")) {
                selectedCounts.add(Integer.parseInt(sbTv0.getText().toString()));
                selectedTypes.add("summarizeWrittenText");
            }
            // The last possible entry; after this, index n of selectedCounts is the count for the
            // type name at index n of selectedTypes.
            if (!sbTv1.getText().toString().equals("0")) {
                selectedCounts.add(Integer.parseInt(sbTv1.getText().toString()));
                selectedTypes.add("writeEssay");
            }
        }
    }
}
