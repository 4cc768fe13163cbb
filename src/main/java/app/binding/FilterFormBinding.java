/*
 * Holds a form on a frame root: a button, a check box, a toggle button, five spinners and several
 * labels. The constructor renames views by position. spinnerExamYear, spinnerPaper,
 * spinnerSubject, spinnerTest and spinnerType become spinnerOne to spinnerFive. textExamSeries,
 * textSubject, textVolume and textYear become textOne to textFour.
 */
package app.binding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

public final class FilterFormBinding {
  public final Button button;

  public final CheckBox checkBox;

  public final TextView labelText;

  public final FrameLayout root;

  public final Spinner spinnerOne;

  public final Spinner spinnerThree;

  public final Spinner spinnerTwo;

  public final Spinner spinnerFive;

  public final Spinner spinnerFour;

  public final TextView textFive;

  public final TextView textFour;

  public final TextView textOne;

  public final TextView textSix;

  public final TextView textThree;

  public final TextView textTwo;

  public final ToggleButton toggleButton;

  public FilterFormBinding(FrameLayout rootView, Button button, CheckBox checkBox,
      TextView examYearLabel, Spinner spinnerExamYear, Spinner spinnerPaper, Spinner spinnerSubject,
      Spinner spinnerTest, Spinner spinnerType, TextView textExamSeries, TextView textExamVolume,
      TextView textExamYear, TextView textNum, TextView textQuizType, TextView textPaper,
      TextView textSubject, TextView textVolume, TextView textYear, ToggleButton toggleButton,
      TextView volumeLabel, TextView yearLabel) {
    this.root = rootView;
    this.button = button;
    this.checkBox = checkBox;
    // examYearLabel is kept as labelText, while volumeLabel and yearLabel become textFive and
    // textSix.
    this.labelText = examYearLabel;
    this.spinnerOne = spinnerExamYear;
    this.spinnerTwo = spinnerPaper;
    this.spinnerThree = spinnerSubject;
    this.spinnerFour = spinnerTest;
    this.spinnerFive = spinnerType;
    this.textOne = textExamSeries;
    this.textTwo = textSubject;
    this.textThree = textVolume;
    this.textFour = textYear;
    this.toggleButton = toggleButton;
    this.textFive = volumeLabel;
    this.textSix = yearLabel;
  }
}
