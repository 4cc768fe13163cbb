/*
 * Runs one timed multiple-choice quiz over the questions in the shared QuizViewModel, then writes
 * the results into the view model's settings and navigates to the summary screen. onViewCreated
 * wires the answer, skip, next and favorite controls and starts a countdown, and the
 * filteredQuestions observer loads the first question. The normal flow is: show a question, the
 * user picks an option or skips, then nextQuestion advances. Once the regular list is used up,
 * checkSkippedOrFinish offers one pass over the skipped questions. After that it arms the Finish
 * button, and submitResults does the scoring. The timer can also end the quiz early through a
 * dialog that calls submitResults.
 */
package com.garnero.anatomy_and_physiology.quiz;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import app.binding.FragmentQuizBinding;
import app.favorite.view.ImageDialogFragment;
import app.quiz.adapter.QuizViewModel;

import com.bumptech.glide.Glide;

import app.util.AesCipherHelper;

import com.garnero.anatomy_and_physiology.MainActivity;
import com.garnero.anatomy_and_physiology.R;
import com.garnero.anatomy_and_physiology.mcqs_quiz.McqQuestion;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Hosts one timed quiz run over the view model's filtered questions. The view model's wrongCount is
 * used as the wrong-answer count and correctCount as the right-answer count; both feed the summary
 * in submitResults.
 */
public class QuizFragment extends Fragment {
    /**
     * Built by hand in onCreateView, so it is non-null only after that method returns normally.
     */
    public FragmentQuizBinding binding;
    public QuizViewModel viewModel;
    public CountDownTimer countDownTimer;
    /**
     * Set only by the countdown's onFinish, so that submitResults keeps the finish time recorded
     * at timeout instead of overwriting it.
     */
    public boolean timedOut;
    /**
     * Set by either button of the skipped-questions dialog; after that, submitResults leaves
     * unattemptedQuestions untouched.
     */
    public boolean reviewingSkipped;

    /**
     * Full question list in load order; in skipped mode it maps a skipped question back to its
     * slot in viewModel.answers.
     */
    public ArrayList<McqQuestion> originalQuestions;
    /**
     * Working list that currentIndex walks through; checkSkippedOrFinish replaces its contents
     * with the skipped questions.
     */
    public List<McqQuestion> questions;

    /**
     * Elapsed-realtime stamps for the 800 ms double-tap guard on the Next and Skip buttons.
     */
    public long lastNextClickTime = 0;
    public long lastSkipClickTime = 0;
    /**
     * Counts nextQuestion calls; starting at 1 makes every 15th call (15, 30, ...) show an
     * interstitial instead of loading one.
     */
    public int adCounter = 1;
    /**
     * Stored favorite value read when a question has no entry; 0 means not favorited and 1 means
     * favorited.
     */
    public static final int DEFAULT_CODE = 0;

    /**
     * Questions skipped during the first pass. While they are being reviewed, each answer removes
     * the head entry, so its size at submit is the number still unanswered.
     */
    public List<McqQuestion> skippedQuestions;


    /**
     * Position in questions; it advances on both answer and skip, so it can equal questions.size()
     * once the end is reached.
     */
    public int currentIndex;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Number of answers given so far, shown as "n / total".
     */
    public int questionNumber;
    /**
     * True while the skipped questions are being re-asked, so answers are stored by their position
     * in originalQuestions.
     */
    public boolean skippedMode;
    /**
     * Once true, the next nextQuestion call submits instead of advancing.
     */
    public boolean quizFinished;
    /**
     * Guards the skipped-questions dialog so it appears at most once per quiz.
     */
    public boolean skippedDialogShown = false;
    public McqQuestion currentQuestion;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity());
        viewModel = viewModelProvider.get(QuizViewModel.class);
        // Favorites are stored per category only for the "default" quiz type. For other types
        // prefs stays null, and the favorite icon is hidden so nothing reads it.
        if (viewModel.settings.quizType.equals("default")) {
            prefs = getActivity().getSharedPreferences(viewModel.settings.categoryFileName, Context.MODE_PRIVATE);
            prefsEditor = prefs.edit();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each lookup records its id before checking the result, so a break out of the labeled
        // block reports exactly which view was not found.
        View view = inflater.inflate(R.layout.fragment_quiz, container, false);
        int id;
        missingId:
        {
            id = R.id.btn_next;
            Button btnNext = view.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }
            id = R.id.btnSkip;
            Button btnSkip = view.findViewById(id);
            if (btnSkip == null) {
                break missingId;
            }
            id = R.id.imageViewMcq;
            ImageView mcqImage = view.findViewById(id);
            if (mcqImage == null) {
                break missingId;
            }
            id = R.id.iv_favorite_mcqs_practice;
            ImageView favoriteIcon = view.findViewById(id);
            if (favoriteIcon == null) {
                break missingId;
            }
            id = R.id.progressBarCircle;
            ProgressBar progressBar = view.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.radio_a;
            RadioButton radioA = view.findViewById(id);
            if (radioA == null) {
                break missingId;
            }
            id = R.id.radio_b;
            RadioButton radioB = view.findViewById(id);
            if (radioB == null) {
                break missingId;
            }
            id = R.id.radio_c;
            RadioButton radioC = view.findViewById(id);
            if (radioC == null) {
                break missingId;
            }
            id = R.id.radio_d;
            RadioButton radioD = view.findViewById(id);
            if (radioD == null) {
                break missingId;
            }
            id = R.id.radio_e;
            RadioButton radioE = view.findViewById(id);
            if (radioE == null) {
                break missingId;
            }
            id = R.id.radio_f;
            RadioButton radioF = view.findViewById(id);
            if (radioF == null) {
                break missingId;
            }
            id = R.id.radio_group_mcqs;
            RadioGroup radioGroup = view.findViewById(id);
            if (radioGroup == null) {
                break missingId;
            }
            id = R.id.tvAttemptedQuestions;
            TextView attemptedText = view.findViewById(id);
            if (attemptedText == null) {
                break missingId;
            }
            id = R.id.tvCountdownTimer;
            TextView timerText = view.findViewById(id);
            if (timerText == null) {
                break missingId;
            }
            id = R.id.tvLabelAttemptedQuestions;
            TextView labelAttemptedText = view.findViewById(id);
            if (labelAttemptedText == null) {
                break missingId;
            }
            id = R.id.tvLabelSkippedQuestions;
            TextView labelSkippedText = view.findViewById(id);
            if (labelSkippedText == null) {
                break missingId;
            }
            id = R.id.tvQuestion;
            TextView questionText = view.findViewById(id);
            if (questionText == null) {
                break missingId;
            }
            id = R.id.tvSkippedQuestions;
            TextView skippedText = view.findViewById(id);
            if (skippedText == null) {
                break missingId;
            }
            // The layout root must be a LinearLayout, or this cast throws.
            LinearLayout root = (LinearLayout) view;
            binding = new FragmentQuizBinding(root, btnNext, btnSkip, mcqImage, favoriteIcon,
                    progressBar, radioA, radioB, radioC, radioD,
                    radioE, radioF, radioGroup, attemptedText, timerText,
                    labelAttemptedText, labelSkippedText, questionText, skippedText);
            // Open the question's image in a dialog
            mcqImage.setOnClickListener(v -> {
                // The same view is shared across questions, so the listener reads currentQuestion
                // at click time and opens the dialog only when that question has an image name.
                if (currentQuestion.getMcqImage() != null) {
                    FragmentManager fragmentManager = ((MainActivity) getActivity()).getSupportFragmentManager();
                    ImageDialogFragment.newInstance(currentQuestion.getMcqImage()).show(fragmentManager, null);
                }
            });
            return root;
        }
        // Reached only through a break, and then id holds the last view that was looked up, which
        // is turned into its resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so its callbacks do not touch the binding after the view is gone.
        countDownTimer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Allows rotation while the quiz is on screen and returns to sensor portrait in onPause.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Shows "0 / N" before any answer. requireNonNull fails fast if the question list has not
        // been set yet.
        binding.attemptedText.setText(questionNumber + " / " + Objects.requireNonNull(viewModel.filteredQuestions.getValue()).size());
        if (!viewModel.settings.quizType.equals("default")) {
            binding.favoriteIcon.setVisibility(View.GONE);
        } else {
            binding.favoriteIcon.setOnClickListener(v -> {
                // The key is the question id and the value is 0 or 1. A missing key counts as 0,
                // so the first tap marks the question as a favorite.
                int favoriteValue = prefs.getInt(String.valueOf(currentQuestion.getId()), DEFAULT_CODE);
                if (favoriteValue == 0) {
                    currentQuestion.setFavorite(1);
                    prefsEditor.putInt(currentQuestion.getId() + "", currentQuestion.getFavorite());
                    // Keeps a running count of favorites in this category beside the per-question
                    // flags.
                    int total = prefs.getInt("total_mcqs_in_category", 0) + 1;
                    prefsEditor.putInt("total_mcqs_in_category", total);
                    binding.favoriteIcon.setImageResource(R.drawable.ic_favorite_filled);
                } else {
                    currentQuestion.setFavorite(0);
                    prefsEditor.putInt(currentQuestion.getId() + "", currentQuestion.getFavorite());
                    int total = prefs.getInt("total_mcqs_in_category", 0) - 1;
                    // Ensure that totalMcqs doesn't go negative
                    if (total >= 0) {
                        // If the stored total is already 0, the decrement is dropped and the total
                        // stays at 0.
                        prefsEditor.putInt("total_mcqs_in_category", total);
                    }
                    binding.favoriteIcon.setImageResource(R.drawable.ic_favorite_empty);
                }
                // Both the flag and the counter go into the same editor, so they are written
                // together by one asynchronous apply.
                prefsEditor.apply();
            });
        }

        // Next stays disabled until an option is chosen; the answer listener enables it.
        binding.btnNext.setEnabled(false);
        binding.btnNext.setOnClickListener(v -> {
            // Ignores a second tap within 800 ms, so one double tap cannot skip past a question.
            if (SystemClock.elapsedRealtime() - lastNextClickTime < 800) {
                return;
            }
            lastNextClickTime = SystemClock.elapsedRealtime();
            nextQuestion();
        });


        View.OnClickListener listener = v -> {

            // In the review pass the answered question is always the head of skippedQuestions,
            // because both lists are walked in the same order; removing it keeps the skipped
            // counter accurate.
            if (skippedDialogShown) {
                skippedQuestions.remove(0);
                binding.skippedText.setText(String.valueOf(skippedQuestions.size()));
            }

            questionNumber++;
            binding.attemptedText.setText(questionNumber + " / " + Objects.requireNonNull(viewModel.filteredQuestions.getValue()).size());
            // Disables skip and all six options so a question can be answered only once;
            // nextQuestion enables them again.
            binding. btnSkip.setEnabled(false);
            binding.radioA.setClickable(false);
            binding.radioB.setClickable(false);
            binding.radioC.setClickable(false);
            binding.radioD.setClickable(false);
            binding.radioE.setClickable(false);
            binding.radioF.setClickable(false);

            int selectedId = binding.radioGroup.getCheckedRadioButtonId();
            RadioButton radioSelected = binding.getRoot().findViewById(selectedId);

            // The check compares the option's text rather than its position, so it still works
            // after the choices are shuffled.
            if (!radioSelected.getText().toString().equals(currentQuestion.getAnswer())) {
                viewModel.wrongCount++;
            } else {
                viewModel.correctCount++;
            }

            // Highlights only the chosen option in neutral colors; no correct or incorrect marking
            // is shown during the quiz.
            radioSelected.setBackgroundResource(R.drawable.radio_flat_neutral);
            radioSelected.setTextColor(Color.WHITE);

            binding.btnNext.setEnabled(true);
            // The stored answer is the option's position, from 0 to 5, in the radio group.
            int index = binding.radioGroup.indexOfChild(radioSelected);
            if (!skippedMode) {
                viewModel.answers[currentIndex] = index;
            } else {
                // Store the answer for the skipped question in the original list
                int skippedQuestionIndex = originalQuestions.indexOf(currentQuestion); // Find index of the current skipped question
                viewModel.answers[skippedQuestionIndex] = index;
            }

            currentIndex++;
            // If this answer used up the list, this turns on the Finish state or shows the
            // skipped-questions dialog; otherwise it does nothing.
            checkSkippedOrFinish();
        };

        binding.radioA.setOnClickListener(listener);
        binding.radioB.setOnClickListener(listener);
        binding.radioC.setOnClickListener(listener);
        binding.radioD.setOnClickListener(listener);
        binding.radioE.setOnClickListener(listener);
        binding.radioF.setOnClickListener(listener);

        // Each new emission resets both copies and the skipped list and shows the question at
        // currentIndex. The two separate copies mean that clearing questions later leaves
        // originalQuestions intact.
        viewModel.filteredQuestions.observe(getViewLifecycleOwner(), questionList -> {
            questions = new ArrayList<>(questionList);
            originalQuestions = new ArrayList<>(questionList); // Create a copy
            skippedQuestions = new ArrayList<>();
            currentQuestion = questions.get(currentIndex);
            showCurrentQuestion();
        });

        binding.btnSkip.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastSkipClickTime < 800) {
                return;
            }
            lastSkipClickTime = SystemClock.elapsedRealtime();
            // Skipping happens only when AesCipherHelper.isConnected returns true; nextQuestion
            // has the same check.
            if(AesCipherHelper.isConnected(getActivity())) {
                // Skips in the first pass are queued for review. Skips in the review pass just
                // move on, and the question stays in skippedQuestions.
                if (!skippedDialogShown) {
                    skippedQuestions.add(currentQuestion);
                    currentIndex++;
                    binding.skippedText.setText(String.valueOf(skippedQuestions.size()));
                }
                else {
                    currentIndex++;
                }

                nextQuestion();
            }
        });

        viewModel.settings.quizStartDateTime = LocalDateTime.now();
        // quizTime is in minutes. For example, 5 gives 300000 ms, and the progress bar runs from
        // 300 down to 0 in one-second steps.
        long millisInFuture = viewModel.settings.quizTime * 1000 * 60;
        int duration=(int) millisInFuture / 1000;
        binding.progressBar.setMax(duration);
        binding.progressBar.setProgress(duration);
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onFinish() {
                // Recorded before the dialog so that submitResults keeps this finish time.
                timedOut = true;
                viewModel.settings.quizFinishDateTime = LocalDateTime.now();

                // The dialog cannot be cancelled, so the only way out is Ok, which submits the
                // results.
                new AlertDialog.Builder(getContext())
                        .setTitle("Quiz Finished!")
                        .setIcon(R.mipmap.ic_launcher)
                        .setMessage("Timeout!")
                        .setCancelable(false)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                submitResults();
                            }
                        })
                        .show();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into hours, minutes left over after whole hours, and
                // seconds left over after whole minutes. For example, 3723000 ms becomes "
                // 1:02:03", with the hour padded to two characters by a space.
                String timeLeft = String.format("%2d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                );
                binding.timerText.setText(timeLeft);
                binding.progressBar.setProgress((int) (millisUntilFinished/1000));
            }
        }.start();
    }

    public final void nextQuestion() {
        // Does nothing unless AesCipherHelper.isConnected returns true, so both Next and Skip
        // stall while it is false.
        if(!AesCipherHelper.isConnected(getActivity()))
            return;

        // Once the quiz is finished, Next acts as Finish: it stops the timer and submits.
        if (!quizFinished) {
            if (adCounter % 15 == 0) {
                ((MainActivity) getActivity()).showInterstitialNow();
            } else {
                ((MainActivity) getActivity()).loadInterstitialAd();
            }
            adCounter++;
            // Puts the controls back in the "awaiting an answer" state that the answer listener
            // left disabled.
            binding.btnSkip.setEnabled(true);
            binding.btnNext.setEnabled(false);
            binding.radioA.setClickable(true);
            binding.radioB.setClickable(true);
            binding.radioC.setClickable(true);
            binding.radioD.setClickable(true);
            binding.radioE.setClickable(true);
            binding.radioF.setClickable(true);

            // Check if we've reached the end of regular questions
            if (currentIndex >= questions.size()) {
                // The list is used up, so this either offers the skipped questions or arms Finish;
                // no new question is shown.
                checkSkippedOrFinish();
            } else {
                // Show the next regular question
                currentQuestion = questions.get(currentIndex);
                showCurrentQuestion();
            }
        } else {
            countDownTimer.cancel();
            submitResults();
        }
    }

    public final void checkSkippedOrFinish() {
        // The dialog appears only at the end of the first pass and only if something was skipped.
        // skippedDialogShown is set right away, so this branch runs at most once.
        if (currentIndex >= questions.size() && !skippedDialogShown && skippedQuestions.size() > 0) {
            skippedDialogShown = true;

            String message = "You have skipped total " + skippedQuestions.size() + " questions. Would you like to attempt those skipped questions before proceeding to finish the quiz?";
            new AlertDialog.Builder(getActivity())
                    .setTitle("Skipped Questions")
                    .setIcon(R.mipmap.ic_launcher)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("Yes", (dialog, which) -> {
                        reviewingSkipped = true;
                        skippedMode = true;
                        // Start over with the skipped questions
                        questions.clear();
                        questions.addAll(skippedQuestions);
                        currentIndex = 0;
                        currentQuestion = questions.get(0);
                        nextQuestion();
                    })
                    .setNegativeButton("No", (dialog, which) -> {
                        // Declining the review marks the review as handled and goes straight to
                        // the Finish state, leaving the skipped questions unanswered.
                        reviewingSkipped = true;

                        binding.btnSkip.setEnabled(false);
                        binding.btnNext.setText("Finish");
                        binding.btnNext.setBackgroundColor(Color.RED);
                        binding.btnNext.setTextColor(Color.WHITE);

                        quizFinished = true;

                        binding.btnNext.setEnabled(true);
                        binding.radioA.setClickable(false);
                        binding.radioB.setClickable(false);
                        binding.radioC.setClickable(false);
                        binding.radioD.setClickable(false);
                        binding.radioE.setClickable(false);
                        binding.radioF.setClickable(false);
                    })
                    .show();
        } else if (currentIndex >= questions.size()) {
            // We reached end of quiz
            binding.btnSkip.setEnabled(false);
            binding.btnNext.setText("Finish");
            binding.btnNext.setBackgroundColor(Color.RED);
            binding.btnNext.setTextColor(Color.WHITE);

            quizFinished = true;

            binding.btnNext.setEnabled(true);
            binding.radioA.setClickable(false);
            binding.radioB.setClickable(false);
            binding.radioC.setClickable(false);
            binding.radioD.setClickable(false);
            binding.radioE.setClickable(false);
            binding.radioF.setClickable(false);
        }
    }


    public final void submitResults() {
        if (!timedOut) {
            viewModel.settings.quizFinishDateTime = LocalDateTime.now();
        }

        // Attempted equals right plus wrong. The skipped count is whatever is left in
        // skippedQuestions, which shrinks during the review pass.
        viewModel.settings.attemptedQuestions = viewModel.correctCount + viewModel.wrongCount;
        viewModel.settings.skippedQuestions = skippedQuestions.size();
        viewModel.settings.questionsAnsweredRight = viewModel.correctCount;
        viewModel.settings.questionsAnsweredWrong = viewModel.wrongCount;

        if (!reviewingSkipped) {
            // Counts questions never reached, for example 20 - 7 = 13 when time runs out at index
            // 7. This is recorded only if the skipped-questions dialog never appeared.
            viewModel.settings.unattemptedQuestions = questions.size() - currentIndex; // Only remaining regular questions
        }


        double wrongPenalty = 0;
        double penalty = viewModel.settings.negativeMarks;
        // The total is negativeMarks × wrongCount, which is added to the correct count. For
        // example, 8 right, 2 wrong and negativeMarks -0.25 give 8 + (-0.5) = 7.5.
        for (int i = 0; i < viewModel.wrongCount; i++) {
            wrongPenalty += penalty;
        }
        viewModel.settings.score = viewModel.correctCount + (wrongPenalty);
        // The percentage is taken over numberOfQuestions, not over attempted questions. For
        // example, 7.5 out of 10 gives 75, which is grade B (at least 60 but below 80).
        viewModel.settings.percentage = (viewModel.settings.score / viewModel.settings.numberOfQuestions) * 100;
        if (viewModel.settings.percentage >= 90) {
            viewModel.settings.grade = "A+";
        } else if (viewModel.settings.percentage >= 80) {
            viewModel.settings.grade = "A";
        } else if (viewModel.settings.percentage >= 60) {
            viewModel.settings.grade = "B";
        } else if (viewModel.settings.percentage >= 50) {
            viewModel.settings.grade = "C";
        } else {
            viewModel.settings.grade = "F";
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean("is_quiz_summary", true);

        // For mock tests, the back stack is popped up to and including mockTestsFragment, so Back
        // from the summary does not return to this quiz; other types use the normal action.
        if (viewModel.settings.quizType.equals("mock")) {
            Navigation.findNavController(binding.getRoot()).navigate(R.id.mcqsSummaryFragment,
                    bundle,
                    new NavOptions.Builder().setPopUpTo(R.id.mockTestsFragment, true).build());
        } else {
            Navigation.findNavController(binding.getRoot()).navigate(R.id.action_quizFragment_to_mcqsSummaryFragment,
                    bundle);
        }

        ((MainActivity) getActivity()).showInterstitialNow();
    }

    public final void showCurrentQuestion() {
        // Reset radio buttons
        if (currentIndex > 0 || skippedDialogShown) {
            binding.radioGroup.clearCheck();
            binding.radioA.setBackgroundResource(R.drawable.radio_flat_regular);
            binding.radioA.setTextColor(Color.BLACK);
            binding.radioB.setBackgroundResource(R.drawable.radio_flat_regular);
            binding.radioB.setTextColor(Color.BLACK);
            binding.radioC.setBackgroundResource(R.drawable.radio_flat_regular);
            binding.radioC.setTextColor(Color.BLACK);
            binding.radioD.setBackgroundResource(R.drawable.radio_flat_regular);
            binding.radioD.setTextColor(Color.BLACK);
            binding.radioE.setBackgroundResource(R.drawable.radio_flat_regular);
            binding.radioE.setTextColor(Color.BLACK);
            binding.radioF.setBackgroundResource(R.drawable.radio_flat_regular);
            binding.radioF.setTextColor(Color.BLACK);
        }

        // Shows the stored favorite state; prefs is used only for the "default" type, where it was
        // created.
        if (viewModel.settings.quizType.equals("default")) {
            int favoriteValue = prefs.getInt(currentQuestion.getId()+"", DEFAULT_CODE);
            if (favoriteValue == 1) {
                binding.favoriteIcon.setImageResource(R.drawable.ic_favorite_filled);
            } else {
                binding.favoriteIcon.setImageResource(R.drawable.ic_favorite_empty);
            }
        }
        binding.questionText.setText(HtmlCompat.fromHtml(currentQuestion.getQuestionText(),
                HtmlCompat.FROM_HTML_MODE_COMPACT));

        // Shuffles the question's own choice list in place, case-insensitively on "difficult". The
        // correct answer is matched by text, so scoring is unaffected.
        if (viewModel.settings.difficulty.equalsIgnoreCase("difficult")){
            Collections.shuffle(currentQuestion.getChoices());
        }

        // Fills options in order from the first. This assumes a question has no more choices than
        // the six radio buttons.
        for (int i = 0; i < currentQuestion.getChoices().size(); i++) {
            RadioButton rdBtn = (RadioButton) binding.radioGroup.getChildAt(i);
            rdBtn.setVisibility(View.VISIBLE);
            rdBtn.setText(currentQuestion.getChoices().get(i));
        }

        // Display MCQ image if available
        if (currentQuestion.getMcqImage() != null) {
            // Builds the image path from the question's image name. The extra argument 2 is passed
            // through to AesCipherHelper.loadBitmap unchanged.
            String imgPath = "mcq_images_2/" + currentQuestion.getMcqImage() + ".jpg";
            Bitmap bitmap = AesCipherHelper.loadBitmap(getActivity(), 2, imgPath);
            binding.mcqImage.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(bitmap).fitCenter().into(binding.mcqImage);
        } else {
            binding.mcqImage.setVisibility(View.GONE);
        }

        // Hide unused radio buttons
        for (int i = currentQuestion.getChoices().size(); i < binding.radioGroup.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) binding.radioGroup.getChildAt(i);
            radioButton.setVisibility(View.GONE);
        }
    }

}
