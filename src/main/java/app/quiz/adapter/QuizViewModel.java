/*
 * Holds quiz state for a screen across configuration changes: the full question set in questions,
 * the subset for the current attempt in filteredQuestions, the attempt settings, the counters and
 * the chosen answers. loadQuestionsFromAssets decrypts a question file into questions. The
 * loadQuestions methods then cut, shuffle and limit a list into a new filteredQuestions holder,
 * following settings.
 */
package app.quiz.adapter;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.garnero.anatomy_and_physiology.mcqs_quiz.McqQuestion;

import app.crypto.DesKeys;
import app.data.QuizAttempt;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

public class QuizViewModel extends AndroidViewModel {
    /**
     * Both holders are replaced rather than updated: each load method creates a new
     * filteredQuestions, and the favourites observer creates a new questions. Observers must
     * therefore be attached after the holder they watch is created.
     */
    public MutableLiveData<List<McqQuestion>> questions, filteredQuestions;
    public QuizAttempt settings;
    public int wrongCount, correctCount, questionCount;
    public boolean attemptSaved;
    public Integer[] answers;

    public QuizViewModel(Application application) {
        super(application);
        // settings starts as a fresh QuizAttempt, so the load methods can read isRandomMcqs and
        // numberOfQuestions before anything else sets them.
        settings = new QuizAttempt();
    }

    /**
     * The range is half-open, from startIndex up to but not including endIndex: 0 and 10 take the
     * first ten questions, and bounds outside the list make subList throw
     * IndexOutOfBoundsException. With a range, the slice is copied, so shuffling leaves the
     * caller's list alone. Without one, Collections.shuffle reorders the caller's list in place,
     * and then at most settings.numberOfQuestions are kept, for example 20 of 50.
     */
    public void loadQuestions(List<McqQuestion> allQuestions, boolean useRange, int startIndex, int endIndex) {
        // the index range applies only when useRange is set, otherwise the question limit does
        filteredQuestions = new MutableLiveData<>();
        if(useRange) {
            allQuestions = new ArrayList<>(allQuestions.subList(startIndex, endIndex));
        }
        if(settings.isRandomMcqs == 1) {
            Collections.shuffle(allQuestions);
        }
        List<McqQuestion> pageQuestions = !useRange ? allQuestions.stream().limit(settings.numberOfQuestions).collect(Collectors.toList()) : allQuestions;
        filteredQuestions.setValue(pageQuestions);
    }

    /**
     * Follows the same steps as the overload above, but on the list held in questions, which must
     * already have a value. Without a range, the shuffle reorders that stored list itself.
     */
    public void loadQuestions(boolean useRange, int startIndex, int endIndex) {
        // the index range applies only when useRange is set, otherwise the question limit does
        filteredQuestions = new MutableLiveData<>();
        List<McqQuestion> pageQuestions = new ArrayList<>();
        List<McqQuestion> mQuestions = questions.getValue();
        if(useRange) {
            mQuestions = new ArrayList<>(mQuestions.subList(startIndex, endIndex));
        }
        if(settings.isRandomMcqs == 1) {
            Collections.shuffle(mQuestions);
        }
        if(!useRange) {
            pageQuestions = mQuestions.stream().limit(settings.numberOfQuestions).collect(Collectors.toList());
            filteredQuestions.setValue(pageQuestions);
        }
        else {
            filteredQuestions.setValue(mQuestions);
        }
    }

    /**
     * Runs the same steps as loadQuestions(boolean, int, int). With random order on, each call
     * reshuffles, so each call yields a new order in a new filteredQuestions holder.
     */
    public void loadQuestionsAgain(boolean useRange, int startIndex, int endIndex) {
        // the index range applies only when useRange is set, otherwise the question limit does
        filteredQuestions = new MutableLiveData<>();
        List<McqQuestion> pageQuestions = new ArrayList<>();
        List<McqQuestion> mQuestions = questions.getValue();
        if(useRange) {
            mQuestions = new ArrayList<>(mQuestions.subList(startIndex, endIndex));
        }
        if(settings.isRandomMcqs == 1) {
            Collections.shuffle(mQuestions);
        }
        if(!useRange) {
            pageQuestions = mQuestions.stream().limit(settings.numberOfQuestions).collect(Collectors.toList());
            filteredQuestions.setValue(pageQuestions);
        }
        else {
            filteredQuestions.setValue(mQuestions);
        }
    }

    /**
     * Needs questions to be created before this runs. A failure is printed and leaves questions
     * unchanged; the try's resources close the streams on that path too.
     */
    public final void loadQuestionsFromAssets(String assetFileName) {
        try (
            InputStream inputStream = getApplication().getAssets().open(assetFileName);
            ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
        ) {
            // The asset holds a serialized list of SealedObject. Each entry is decrypted with DES
            // under DesKeys.getKey() and cast to McqQuestion, so a wrong key or a wrong class
            // fails the whole load.
            List<SealedObject> sealedObjects = (List<SealedObject>) objectInputStream.readObject();
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE , DesKeys.getKey());
            List<McqQuestion> mcqs = new ArrayList<>();
            for (SealedObject so : sealedObjects) {
                McqQuestion question = (McqQuestion) so.getObject(cipher);
                mcqs.add(question);
            }
            // LiveData.setValue must run on the main thread, so this method must be called from
            // it.
            questions.setValue(mcqs);
            objectInputStream.close();
            inputStream.close();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
