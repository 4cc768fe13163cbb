/*
 * Runs a multiple-choice practice quiz for one chapter. onCreateView wires the question, option,
 * favorite, solution-note, image, share, Quit and Next controls. It then reads a serialized list
 * of sealed questions from an asset file, unseals each one with a DES cipher, and starts observing
 * the category's favorites through the view model. The first option click on a question reveals
 * and scores the answer and advances questionIndex. Next then shows the question at that index or,
 * once quizFinished is set, opens the summary. onCreate must create the view model before
 * onCreateView uses it, and the click handlers and showQuestion share questionIndex, correctCount,
 * answerRevealed and quizFinished.
 */
package com.garnero.anatomy_and_physiology.mcqs_quiz;

import app.util.AesCipherHelper;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.anatomy.mcqs.category.CancelDialogClickListener;
import app.anatomy.mcqs.category.McqsLoadObserver;
import app.anatomy.mcqs.category.QuizViewModel;
import app.anatomy.mcqs.category.RestartQuizClickListener;
import app.crypto.DesKeys;
import app.data.McqFavoriteInsertTask;
import app.data.McqFavoriteRepository;
import app.data.model.WordRecord;
import app.favorite.view.ImageDialogFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garnero.anatomy_and_physiology.MainActivity;
import com.garnero.anatomy_and_physiology.R;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

public class McqsPracticeFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;
    public QuizViewModel viewModel;
    public TextView questionText;
    public RadioGroup optionsGroup;
    public ImageView favoriteIcon, shareButton;
    public Button nextButton, mcqImageButton, quitButton;
    public FloatingActionButton solutionNoteButton;
    public TextView questionCounter, scoreText;
    /**
     * questionIndex is advanced as soon as an answer is revealed, so after a reveal it already
     * points at the question the next Next click will load.
     */
    public int questionIndex, correctCount, categoryId;
    /**
     * answerRevealed stops a question from being scored twice; quizFinished is set when the last
     * question's answer is revealed and sends the next Next click to the summary.
     */
    public boolean answerRevealed, quizFinished;
    public SharedPreferences preferences;
    public String chapterFileName;
    public View rootView;
    public McqQuestion currentQuestion;
    /**
     * Maps a favorited question id to its category id; the favorite toggle uses only key
     * membership to decide between adding and removing.
     */
    public Map<Integer, Integer> favorites;
    public List<McqQuestion> questions;
    /**
     * Starting at 1 makes the Next handler show an ad on clicks 15, 30, 45 and so on: the first
     * click tests 1 % 15, and the fifteenth tests 15 % 15 == 0.
     */
    public int answeredCount = 1;

    public McqsPracticeFragment() {

    }

    public final void showSummary() {
        // The cast to double keeps the division below out of integer arithmetic: 7 correct
        // out of 10 gives 70.0 rather than 0. With an empty question list, 0.0 / 0 yields NaN.
        double percentage = (double) correctCount;
        // The summary screen receives the total, the correct count and the percentage under these
        // three keys.
        Bundle bundle = new Bundle();
        bundle.putInt("total_questions", questions.size());
        bundle.putInt("correct_questions", correctCount);
        bundle.putDouble("percentage", (percentage / questions.size()) * 100);
        // The nav controller is found from the inflated root view; the interstitial is requested
        // right after navigating.
        NavController navController = Navigation.findNavController(rootView);
        navController.navigate(R.id.action_mcqsPracticeFragment_to_mcqsSummaryFragment, bundle, null);
        ((MainActivity) getActivity()).showInterstitialNow();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mcqs_practice, container, false);
        questionCounter = rootView.findViewById(R.id.tv_question_counter);
        scoreText = rootView.findViewById(R.id.tv_score);
        questionText = rootView.findViewById(R.id.tvQuestion);
        optionsGroup = rootView.findViewById(R.id.radio_group_mcqs);
        favoriteIcon = rootView.findViewById(R.id.iv_favorite_mcqs_practice);
        solutionNoteButton = rootView.findViewById(R.id.fabSolutionNote);
        mcqImageButton = rootView.findViewById(R.id.buttonMcqImage);
        // The note dialog opens only when the current question has a note, and for categories
        // above 2 only when AesCipherHelper.isConnected reports a connection; otherwise the click
        // does nothing.
        solutionNoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String solutionNote = currentQuestion.getSolutionNote();
                if (solutionNote != null) {
                    if (currentQuestion.getCategoryId() > 2) {
                        if (!AesCipherHelper.isConnected(getContext())) return;
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Solution Note");
                    builder.setIcon(R.mipmap.ic_launcher);
                    // The note is rendered as compact HTML, so markup in the stored note shows as
                    // formatting.
                    Spanned spanned = Html.fromHtml(currentQuestion.getSolutionNote(), Html.FROM_HTML_MODE_COMPACT);
                    builder.setMessage(spanned);
                    builder.setCancelable(false);
                    // The empty listener still closes the dialog, because AlertDialog buttons
                    // dismiss it by default, and this button is the only way out since the dialog
                    // is not cancelable.
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        });
        mcqImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image dialog is shown only for questions that carry an image, matching the
                // visibility showQuestion gives this button.
                if (currentQuestion.getMcqImage() != null) {
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    ImageDialogFragment imageDialog = ImageDialogFragment.newInstance(currentQuestion.getMcqImage());
                    imageDialog.show(fragmentManager, null);
                }
            }
        });

        favoriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removal goes through the view model. Adding builds a record stamped with the
                // current time and hands an insert task to the repository's executor. Both
                // branches update the local map, the question's flag and the icon at once.
                if (favorites.containsKey(currentQuestion.getId())) {
                    favorites.remove(currentQuestion.getId());
                    viewModel.removeFavorite(currentQuestion.getId(), currentQuestion.getCategoryId());
                    currentQuestion.setFavorite(0);
                    favoriteIcon.setImageResource(R.drawable.ic_favorite_empty);
                } else {
                    WordRecord record = new WordRecord(currentQuestion.getId(), currentQuestion.getCategoryId(),
                            LocalDateTime.now());
                    favorites.put(currentQuestion.getId(), currentQuestion.getCategoryId());
                    McqFavoriteRepository repository = viewModel.repository;
                    repository.executor.execute(new McqFavoriteInsertTask(repository, record));
                    currentQuestion.setFavorite(1);
                    favoriteIcon.setImageResource(R.drawable.ic_favorite_filled);
                }
            }
        });

        quitButton = rootView.findViewById(R.id.buttonQuit);
        // Quit stays disabled until the first Next click enables it in its handler. It is disabled
        // again once the last question is answered.
        quitButton.setEnabled(false);
        quitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Quit!");
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setMessage("Are you sure, you want to quit!");
                builder.setCancelable(false);
                // Both dialog buttons get this fragment, so their listeners can act on the quiz
                // state.
                builder.setPositiveButton("YES", new RestartQuizClickListener(McqsPracticeFragment.this));
                builder.setNegativeButton("NO", new CancelDialogClickListener(McqsPracticeFragment.this));
                AlertDialog alert = builder.create();
                alert.show();
            }
        });
        nextButton = rootView.findViewById(R.id.btn_next);
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every 15th click shows an interstitial ad
                int show_ads = answeredCount % 15;
                MainActivity mainActivity = (MainActivity) getActivity();
                if (show_ads == 0) {
                    mainActivity.showInterstitialNow();
                } else {
                    mainActivity.loadInterstitialAd();
                }
                answeredCount++;
                // While questions remain, the flag and the option clicks are reset, Next is
                // disabled until the next answer, and the question at the already advanced index
                // is loaded.
                if (!quizFinished) {
                    answerRevealed = false;
                    nextButton.setEnabled(false);
                    for (int i = 0; i < optionsGroup.getChildCount(); i++) {
                        ((RadioButton) optionsGroup.getChildAt(i)).setClickable(true);
                    }
                    currentQuestion = questions.get(questionIndex);
                    showQuestion();
                } else {
                    showSummary();
                }

                // The first Next click enables Quit. A click that opens the summary also runs this
                // check, so it re-enables Quit after the answer handler disabled it.
                if (!quitButton.isEnabled()) {
                    quitButton.setEnabled(true);
                }
            }
        });
        shareButton = rootView.findViewById(R.id.iv_share_mcqs_practice);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity mainActivity = (MainActivity) v.getContext();
                mainActivity.shareMcq(currentQuestion);
            }
        });
        // This one listener is shared by all option buttons; the answerRevealed guard makes only
        // the first click per question count.
        View.OnClickListener checkAnswer = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!answerRevealed) {
                    answerRevealed = true;
                    String solutionNote = currentQuestion.getSolutionNote();
                    if (solutionNote != null) {
                        solutionNoteButton.setVisibility(View.VISIBLE);
                    } else {
                        solutionNoteButton.setVisibility(View.GONE);
                    }

                    // The options become unclickable so the choice cannot change after scoring;
                    // the Next handler makes them clickable again.
                    for (int i = 0; i < optionsGroup.getChildCount(); i++) {
                        ((RadioButton) optionsGroup.getChildAt(i)).setClickable(false);
                    }

                    // The clicked button is found through the group's checked id, so this relies
                    // on the click having already checked it.
                    int selectedOptionId = optionsGroup.getCheckedRadioButtonId();
                    RadioButton selectedButton = rootView.findViewById(selectedOptionId);

                    // The answer is checked by comparing the button's displayed text with the
                    // stored answer string, so a choice and the answer must match exactly.
                    if (!selectedButton.getText().toString().equals(currentQuestion.getAnswer())) {
                        // Wrong answer: mark the selected button as wrong and turn its text white
                        selectedButton.setBackgroundResource(R.drawable.radio_flat_wrong);
                        selectedButton.setTextColor(Color.WHITE);
                    } else {
                        // Correct answer: keep the selected button's border color as is
                        correctCount++;
                        scoreText.setText("Score: " + correctCount);
                    }

                    // Highlight the correct answer's RadioButton
                    for (int i = 0; i < currentQuestion.getChoices().size(); i++) {
                        if (((RadioButton) optionsGroup.getChildAt(i)).getText().toString().equals(currentQuestion.getAnswer())) {
                            optionsGroup.getChildAt(i).setBackgroundResource(R.drawable.radio_flat_selected);
                        }
                    }
                    nextButton.setEnabled(true);

                    // Pre-increment moves to the next question and tests for the end in one step.
                    // With 10 questions, answering index 9 makes questionIndex 10, which is >= 10,
                    // so Next turns into a red Finish button and Quit is disabled.
                    if (++questionIndex >= questions.size()) {
                        nextButton.setText("Finish");
                        nextButton.setTextColor(Color.WHITE);
                        nextButton.setBackgroundColor(Color.RED);
                        quizFinished = true;
                        quitButton.setEnabled(false);
                    }
                }
            }
        };

        // Every option button in the group gets the same answer-checking listener.
        for (int i = 0; i < optionsGroup.getChildCount(); i++) {
            ((RadioButton) optionsGroup.getChildAt(i)).setOnClickListener(checkAnswer);
        }

        // The list starts empty so that a failed read below leaves a usable, empty list.
        questions = new ArrayList<>();
        // Without arguments, categoryId keeps its previous value and the chapter file name is
        // empty.
        if (getArguments() != null) {
            categoryId = getArguments().getInt("category_id");
            chapterFileName = getArguments().getString("mcq_chapter_file_name");
        } else {
            chapterFileName = "";
        }
        // The chapter file is looked up under the mcqs_2 assets folder, for example "mcqs_2/" +
        // "chapter1".
        String filePath = "mcqs_2/" + chapterFileName;
        try {
            InputStream inputStream = getContext().getAssets().open(filePath);
            ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
            // The asset holds one serialized List of SealedObject; the cast is unchecked, so
            // another object type fails later when its elements are used.
            List<SealedObject> sealedObjects = (List<SealedObject>) objectInputStream.readObject();
            Cipher cipher = Cipher.getInstance("DES");
            // One cipher, set up for decryption with the key from DesKeys, unseals every item in
            // turn.
            cipher.init(Cipher.DECRYPT_MODE, DesKeys.getKey());
            // Results go into a separate list and only replace questions once every item has been
            // unsealed. If any step throws, questions stays as the empty list created before the read.
            List<McqQuestion> decryptedQuestions = new ArrayList<>();
            for (SealedObject sealedObject : sealedObjects) {
                McqQuestion question = (McqQuestion) sealedObject.getObject(cipher);
                decryptedQuestions.add(question);
            }
            questions = decryptedQuestions;
            objectInputStream.close();
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Preferences are kept in a file named after the chapter, so each chapter has its own
        // store.
        preferences = getActivity().getSharedPreferences(chapterFileName, Context.MODE_PRIVATE);
        // Favorites are observed for the view's lifetime, and the observer gets this fragment so
        // it can work with its fields.
        viewModel.getFavoritesByCategory(categoryId).observe(getViewLifecycleOwner(),
                new McqsLoadObserver(this));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen is held in sensor portrait while this fragment is resumed.
        McqsPracticeFragment.this.getActivity().setRequestedOrientation
                (ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Full sensor rotation is restored when the fragment pauses.
        McqsPracticeFragment.this.getActivity().setRequestedOrientation
                (ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The random-order notice is shown only when "dialog_shown" already exists in the
        // activity's preferences and holds 2 or less. Each showing stores the count plus one, so a
        // stored 0 shows it three times (0, 1, 2) before 3 stops it. The default of 3 is never
        // read, because contains is checked first.
        SharedPreferences sharedPrefs =
                getActivity().getPreferences(Context.MODE_PRIVATE);
        if (sharedPrefs.contains("dialog_shown")) {
            int count = sharedPrefs.getInt("dialog_shown", 3);
            if (count <= 2) {
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putInt("dialog_shown", ++count);
                editor.apply();
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Random MCQs & Options");
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setMessage("Note: All of the MCQs and their appropriate options will be presented randomly!");
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        }
    }

    public final void showQuestion() {
        questionCounter.setText("Question: " + (questionIndex + 1) + "/" + questions.size());
        // Checks, backgrounds and text colors are reset only from the second question on; the
        // first question uses the buttons as the layout inflated them.
        if (questionIndex > 0) {
            optionsGroup.clearCheck();
            for (int i = 0; i < optionsGroup.getChildCount(); i++) {
                ((RadioButton) optionsGroup.getChildAt(i)).setBackgroundResource(R.drawable.radio_flat_regular);
                ((RadioButton) optionsGroup.getChildAt(i)).setTextColor(Color.BLACK);
            }
        }

        // The heart icon follows the question's own favorite flag, which the favorite toggle keeps
        // in sync.
        if (currentQuestion.getFavorite()==1) {
            favoriteIcon.setImageResource(R.drawable.ic_favorite_filled);
        } else {
            favoriteIcon.setImageResource(R.drawable.ic_favorite_empty);
        }
        Spanned spannedQuestion = Html.fromHtml(currentQuestion.getQuestionText(), Html.FROM_HTML_MODE_COMPACT);
        questionText.setText(spannedQuestion);
        // The choices are shuffled in place in the question's own list, so their order changes on
        // every display; scoring still works because it compares text, not positions.
        Collections.shuffle(currentQuestion.getChoices());
        int optionsCount = currentQuestion.getChoices().size();
        for (int i = 0; i < optionsCount; i++) {
            optionsGroup.getChildAt(i).setVisibility(View.VISIBLE);
            ((RadioButton) optionsGroup.getChildAt(i)).setText(currentQuestion.getChoices().get(i));
        }
        // Any buttons left over when a question has fewer choices than there are buttons are
        // hidden. The loop above assumes the choice count never exceeds the child count.
        for (int i = optionsCount; i < optionsGroup.getChildCount(); i++) {
            optionsGroup.getChildAt(i).setVisibility(View.GONE);
        }
        // The solution-note button stays hidden until the answer handler reveals it for questions
        // that have a note.
        solutionNoteButton.setVisibility(View.GONE);
        if (currentQuestion.getMcqImage() != null) {
            mcqImageButton.setVisibility(View.VISIBLE);
        } else {
            mcqImageButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment and is created here so it exists before
        // onCreateView reads its favorites.
        viewModel = new ViewModelProvider(this).get(QuizViewModel.class);
    }

}
