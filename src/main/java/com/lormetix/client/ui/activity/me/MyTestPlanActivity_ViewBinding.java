/*
 * Connects the views of an inflated activity layout to the fields of a MyTestPlanActivity and
 * routes clicks on eight of them to the activity's single onViewClicked handler. The constructor
 * looks up every view by id, casts it to the field's type and stores it on the target. For each
 * clickable view it also keeps its own reference and attaches a debounced listener. unbind
 * reverses this: it nulls every target field, then uses the kept references to detach the
 * listeners, and it refuses a second call. The constructor must run on the UI thread with a source
 * view that already contains every listed id.
 */
package com.lormetix.client.ui.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;
import com.lormetix.client.widgets.XRadioGroup;

/**
 * Implements Unbinder so that the owner can release the view references and click listeners in one
 * call when the screen goes away.
 */
public class MyTestPlanActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind runs; unbind's guard treats null as "already
   * cleared".
   */
  private MyTestPlanActivity target;

  /**
   * Each clickable view is held here as well as in the target field, because unbind nulls the
   * target fields first and still needs the views afterwards to remove their listeners.
   */
  private View viewIvLeft;

  private View viewLlSelectPteScore;

  private View viewLlSelectAdvantage;

  private View viewLlSelectCountryToOrg;

  private View viewLlSelectPteScore2;

  private View viewIvShare;

  private View viewRlSelectTestTime;

  private View viewTvSave;

  @UiThread
  public MyTestPlanActivity_ViewBinding(final MyTestPlanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string becomes
    // part of that error message; a layout edit that drops this id therefore fails at bind time,
    // not later on a null field.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so the layout type and the field type
    // must change together.
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every one of the eight listeners forwards the clicked view itself, so the activity's
        // handler must tell them apart by view id.
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast; it is used here for views that need
    // no click listener and so need no separate reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rbStudyAbroad = Utils.findRequiredViewAsType(source, R.id.rb_studyAbroad, "field 'rbStudyAbroad'", RadioButton.class);
    target.rbImmigrant = Utils.findRequiredViewAsType(source, R.id.rb_immigrant, "field 'rbImmigrant'", RadioButton.class);
    target.rbLanguageCompetence = Utils.findRequiredViewAsType(source, R.id.rb_languageCompetence, "field 'rbLanguageCompetence'", RadioButton.class);
    // Both the radio group and its individual buttons are bound, so the activity can read the
    // checked id from the group or test a single button directly.
    target.rgLearningGoal = Utils.findRequiredViewAsType(source, R.id.rg_LearningGoal, "field 'rgLearningGoal'", RadioGroup.class);
    target.scoreSum = Utils.findRequiredViewAsType(source, R.id.score_sum, "field 'scoreSum'", TextView.class);
    target.scoreSpeak = Utils.findRequiredViewAsType(source, R.id.score_speak, "field 'scoreSpeak'", TextView.class);
    target.scoreWrite = Utils.findRequiredViewAsType(source, R.id.score_write, "field 'scoreWrite'", TextView.class);
    target.scoreRead = Utils.findRequiredViewAsType(source, R.id.score_read, "field 'scoreRead'", TextView.class);
    target.scoreListen = Utils.findRequiredViewAsType(source, R.id.score_listen, "field 'scoreListen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_selectPteScore, "field 'llSelectPteScore' and method 'onViewClicked'");
    target.llSelectPteScore = Utils.castView(view, R.id.ll_selectPteScore, "field 'llSelectPteScore'", LinearLayout.class);
    viewLlSelectPteScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCountryTitle = Utils.findRequiredViewAsType(source, R.id.tv_countryTitle, "field 'tvCountryTitle'", TextView.class);
    target.tvCountriesAndRegions = Utils.findRequiredViewAsType(source, R.id.tv_countriesAndRegions, "field 'tvCountriesAndRegions'", TextView.class);
    target.tvSchoolTitle = Utils.findRequiredViewAsType(source, R.id.tv_schoolTitle, "field 'tvSchoolTitle'", TextView.class);
    target.tvSchoolOrganization = Utils.findRequiredViewAsType(source, R.id.tv_schoolOrganization, "field 'tvSchoolOrganization'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_selectCountryToOrg, "field 'llSelectCountryToOrg' and method 'onViewClicked'");
    target.llSelectCountryToOrg = Utils.castView(view, R.id.ll_selectCountryToOrg, "field 'llSelectCountryToOrg'", LinearLayout.class);
    viewLlSelectCountryToOrg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvYearLine = Utils.findRequiredViewAsType(source, R.id.tv_yearLine, "field 'tvYearLine'", TextView.class);
    target.tvYearTitle = Utils.findRequiredViewAsType(source, R.id.tv_yearTitle, "field 'tvYearTitle'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvMonthLine = Utils.findRequiredViewAsType(source, R.id.tv_monthLine, "field 'tvMonthLine'", TextView.class);
    target.tvMonthTitle = Utils.findRequiredViewAsType(source, R.id.tv_monthTitle, "field 'tvMonthTitle'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvDayLine = Utils.findRequiredViewAsType(source, R.id.tv_dayLine, "field 'tvDayLine'", TextView.class);
    target.tvDayTitle = Utils.findRequiredViewAsType(source, R.id.tv_dayTitle, "field 'tvDayTitle'", TextView.class);
    target.tvWeakSpot = Utils.findRequiredViewAsType(source, R.id.tv_weakSpot, "field 'tvWeakSpot'", TextView.class);
    target.tvAdvantage = Utils.findRequiredViewAsType(source, R.id.tv_advantage, "field 'tvAdvantage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_selectAdvantage, "field 'llSelectAdvantage' and method 'onViewClicked'");
    target.llSelectAdvantage = Utils.castView(view, R.id.ll_selectAdvantage, "field 'llSelectAdvantage'", LinearLayout.class);
    viewLlSelectAdvantage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rbEveryday = Utils.findRequiredViewAsType(source, R.id.rb_everyday, "field 'rbEveryday'", RadioButton.class);
    target.rbWorkingDaytime = Utils.findRequiredViewAsType(source, R.id.rb_workingDaytime, "field 'rbWorkingDaytime'", RadioButton.class);
    target.rbNight = Utils.findRequiredViewAsType(source, R.id.rb_night, "field 'rbNight'", RadioButton.class);
    target.rbWeekend = Utils.findRequiredViewAsType(source, R.id.rb_weekend, "field 'rbWeekend'", RadioButton.class);
    target.rgSelectStudyTime = Utils.findRequiredViewAsType(source, R.id.rg_selectStudyTime, "field 'rgSelectStudyTime'", RadioGroup.class);
    target.rbTwoHour = Utils.findRequiredViewAsType(source, R.id.rb_twoHour, "field 'rbTwoHour'", RadioButton.class);
    target.rbFourHour = Utils.findRequiredViewAsType(source, R.id.rb_fourHour, "field 'rbFourHour'", RadioButton.class);
    target.rbSixHour = Utils.findRequiredViewAsType(source, R.id.rb_sixHour, "field 'rbSixHour'", RadioButton.class);
    target.rbAllDay = Utils.findRequiredViewAsType(source, R.id.rb_allDay, "field 'rbAllDay'", RadioButton.class);
    target.rbTakeExamination = Utils.findRequiredViewAsType(source, R.id.rb_takeExamination, "field 'rbTakeExamination'", RadioButton.class);
    target.rbNoTakeExamination = Utils.findRequiredViewAsType(source, R.id.rb_noTakeExamination, "field 'rbNoTakeExamination'", RadioButton.class);
    target.rgTakeExamination = Utils.findRequiredViewAsType(source, R.id.rg_takeExamination, "field 'rgTakeExamination'", RadioGroup.class);
    // A second, parallel set of score views with the suffix 2, bound to its own ids and separate
    // from the first set.
    target.scoreSum2 = Utils.findRequiredViewAsType(source, R.id.score_sum2, "field 'scoreSum2'", TextView.class);
    target.scoreSpeak2 = Utils.findRequiredViewAsType(source, R.id.score_speak2, "field 'scoreSpeak2'", TextView.class);
    target.scoreWrite2 = Utils.findRequiredViewAsType(source, R.id.score_write2, "field 'scoreWrite2'", TextView.class);
    target.scoreRead2 = Utils.findRequiredViewAsType(source, R.id.score_read2, "field 'scoreRead2'", TextView.class);
    target.scoreListen2 = Utils.findRequiredViewAsType(source, R.id.score_listen2, "field 'scoreListen2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_selectPteScore2, "field 'llSelectPteScore2' and method 'onViewClicked'");
    target.llSelectPteScore2 = Utils.castView(view, R.id.ll_selectPteScore2, "field 'llSelectPteScore2'", LinearLayout.class);
    viewLlSelectPteScore2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // llPteScore is only bound, not clickable, unlike the two llSelectPteScore containers around
    // it.
    target.llPteScore = Utils.findRequiredViewAsType(source, R.id.ll_pteScore, "field 'llPteScore'", LinearLayout.class);
    target.rbAttendTraining = Utils.findRequiredViewAsType(source, R.id.rb_attendTraining, "field 'rbAttendTraining'", RadioButton.class);
    target.rbNoAttendTraining = Utils.findRequiredViewAsType(source, R.id.rb_noAttendTraining, "field 'rbNoAttendTraining'", RadioButton.class);
    target.rgAttendTraining = Utils.findRequiredViewAsType(source, R.id.rg_attendTraining, "field 'rgAttendTraining'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tvSave is a TextView, but it is wired like the other clickable views and sends its clicks to
    // the same handler.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rbZeroBasis = Utils.findRequiredViewAsType(source, R.id.rb_zeroBasis, "field 'rbZeroBasis'", RadioButton.class);
    target.rbHighSchool = Utils.findRequiredViewAsType(source, R.id.rb_highSchool, "field 'rbHighSchool'", RadioButton.class);
    target.rbLevelFour = Utils.findRequiredViewAsType(source, R.id.rb_levelFour, "field 'rbLevelFour'", RadioButton.class);
    target.rbLevelSix = Utils.findRequiredViewAsType(source, R.id.rb_levelSix, "field 'rbLevelSix'", RadioButton.class);
    target.rbPteScore = Utils.findRequiredViewAsType(source, R.id.rb_pteScore, "field 'rbPteScore'", RadioButton.class);
    // rgEnglishBasis is cast to XRadioGroup rather than RadioGroup, so the activity field must be
    // declared with a type that accepts that widget.
    target.rgEnglishBasis = Utils.findRequiredViewAsType(source, R.id.rg_englishBasis, "field 'rgEnglishBasis'", XRadioGroup.class);
    target.rgPrepareTime = Utils.findRequiredViewAsType(source, R.id.rg_prepareTime, "field 'rgPrepareTime'", RadioGroup.class);
    // A RelativeLayout is the click target here, so the whole row reacts to taps, not just a child
    // view.
    view = Utils.findRequiredView(source, R.id.rl_selectTestTime, "field 'rlSelectTestTime' and method 'onViewClicked'");
    target.rlSelectTestTime = Utils.castView(view, R.id.rl_selectTestTime, "field 'rlSelectTestTime'", RelativeLayout.class);
    viewRlSelectTestTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTestPlanActivity target = this.target;
    // Makes unbind single-use: a second call finds null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is copied into a local before the field is cleared, so the nulling below still
    // reaches the activity while this object already counts as unbound.
    this.target = null;

    // After this point any activity code that touches these fields gets null, so it must not run
    // after unbind.
    target.ivLeft = null;
    target.tvTitle = null;
    target.rbStudyAbroad = null;
    target.rbImmigrant = null;
    target.rbLanguageCompetence = null;
    target.rgLearningGoal = null;
    target.scoreSum = null;
    target.scoreSpeak = null;
    target.scoreWrite = null;
    target.scoreRead = null;
    target.scoreListen = null;
    target.llSelectPteScore = null;
    target.tvCountryTitle = null;
    target.tvCountriesAndRegions = null;
    target.tvSchoolTitle = null;
    target.tvSchoolOrganization = null;
    target.llSelectCountryToOrg = null;
    target.tvYear = null;
    target.tvYearLine = null;
    target.tvYearTitle = null;
    target.tvMonth = null;
    target.tvMonthLine = null;
    target.tvMonthTitle = null;
    target.tvDay = null;
    target.tvDayLine = null;
    target.tvDayTitle = null;
    target.tvWeakSpot = null;
    target.tvAdvantage = null;
    target.llSelectAdvantage = null;
    target.rbEveryday = null;
    target.rbWorkingDaytime = null;
    target.rbNight = null;
    target.rbWeekend = null;
    target.rgSelectStudyTime = null;
    target.rbTwoHour = null;
    target.rbFourHour = null;
    target.rbSixHour = null;
    target.rbAllDay = null;
    target.rbTakeExamination = null;
    target.rbNoTakeExamination = null;
    target.rgTakeExamination = null;
    target.scoreSum2 = null;
    target.scoreSpeak2 = null;
    target.scoreWrite2 = null;
    target.scoreRead2 = null;
    target.scoreListen2 = null;
    target.llSelectPteScore2 = null;
    target.llPteScore = null;
    target.rbAttendTraining = null;
    target.rbNoAttendTraining = null;
    target.rgAttendTraining = null;
    target.ivShare = null;
    target.tvSave = null;
    target.rbZeroBasis = null;
    target.rbHighSchool = null;
    target.rbLevelFour = null;
    target.rbLevelSix = null;
    target.rbPteScore = null;
    target.rgEnglishBasis = null;
    target.rgPrepareTime = null;
    target.rlSelectTestTime = null;
    target.tvShare = null;

    // Removing the listeners drops the anonymous listeners' hold on the target; the order relies
    // on the view references kept in this class, since the target fields are already null.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewLlSelectPteScore.setOnClickListener(null);
    viewLlSelectPteScore = null;
    viewLlSelectCountryToOrg.setOnClickListener(null);
    viewLlSelectCountryToOrg = null;
    viewLlSelectAdvantage.setOnClickListener(null);
    viewLlSelectAdvantage = null;
    viewLlSelectPteScore2.setOnClickListener(null);
    viewLlSelectPteScore2 = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewRlSelectTestTime.setOnClickListener(null);
    viewRlSelectTestTime = null;
  }
}
