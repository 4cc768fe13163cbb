/*
 * Builds a random mock test by reading each chosen chapter's question asset, unsealing the
 * questions and selecting random ones through the dashboard fragment's view model. About 90
 * questions are spread evenly over the chapters. With more than seven chapters, up to fifteen
 * random chapter draws replace the single pass over all of them. The assets are read synchronously
 * inside run, and at the end it posts to the fragment's handler to hide the progress indicator and
 * navigate to the create mock test screen.
 */
package app.mocktests.ui;

import android.os.Build;
import android.view.View;

import app.anatomy.mcqs.category.ChapterInfo;
import app.common.util.FilePathUtils;
import app.crypto.DesKeys;

import androidx.navigation.Navigation;

import com.garnero.anatomy_and_physiology.R;
import com.garnero.anatomy_and_physiology.mcqs_quiz.McqQuestion;
import com.garnero.anatomy_and_physiology.mock_tests.MockTestsDashboardFragment;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

public class MockTestPreloader implements Runnable {

    public final MockTestsDashboardFragment fragment;

    @Override
    public void run() {
        Random random = new Random();
        boolean randomCategories = false;
        List<ChapterInfo> categories = ChapterInfo.getChapters();
        int categoryCount = categories.size();
        int maxRandomCategories = 15;

        // Integer division: 6 chapters give 15 questions each, while 20 chapters are capped at 15
        // draws of 6 questions each.
        int numberOfQuestions = (90 / categoryCount);

        // Number of questions loaded so far for each category id
        Map<Integer,Integer> questionsRetrieved = new HashMap<>();
        Map<Integer,Boolean> excludedCategories = new HashMap<>();

        if (categoryCount > 7) {
            randomCategories = true;
            categoryCount = categoryCount > maxRandomCategories ? maxRandomCategories : categoryCount;
            numberOfQuestions = (90 / categoryCount);
        }

        // Skipped draws and failed reads still use up an iteration, so the random branch can load
        // fewer than categoryCount chapters.
        for (int i = 0; i < categoryCount; i++) {
            ChapterInfo category;
            if (randomCategories) {
                int pick = random.nextInt(categories.size());
                category = ChapterInfo.getChapters().get(pick);

                // Skip a category already loaded with 20 questions or fewer, or one already loaded twice
                if ((questionsRetrieved.containsKey(category.id) && questionsRetrieved.get(category.id) <= 20)
                        || excludedCategories.containsKey(category.id)) {
                    continue;
                }

                // A chapter drawn a second time that had more than 20 questions is loaded again
                // but marked excluded, so a third draw of it is skipped.
                if(!excludedCategories.containsKey(category.id) && questionsRetrieved.containsKey(category.id))
                    excludedCategories.put(category.id, true);
            } else {
                category = ChapterInfo.getChapters().get(i);
            }

            String path = FilePathUtils.newBuilder("mcqs_2/").append(category.fileName).toString();
            List<McqQuestion> mcqs;
            // The asset holds a serialized list of DES-sealed questions
            try (
                InputStream stream = fragment.getContext().getAssets().open(path);
                ObjectInputStream objectStream = new ObjectInputStream(stream);
            ) {
                List<SealedObject> sealedQuestions = (List<SealedObject>) objectStream.readObject();
                Cipher cipher = Cipher.getInstance("DES");
                cipher.init(Cipher.DECRYPT_MODE, DesKeys.getKey());
                mcqs = new ArrayList<>();
                for (SealedObject sealedQuestion : sealedQuestions) {
                    mcqs.add((McqQuestion) sealedQuestion.getObject(cipher));
                }
                objectStream.close();
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
                // On a failed read this category is skipped, like a skipped draw, and the run goes
                // on with the others.
                continue;
            }

            int questionCount = mcqs.size();
            // Keeping the number of questions for this category
            questionsRetrieved.put(category.id, questionCount);

            // Indexes are drawn with replacement, and repeated ones hit selectQuestion's duplicate
            // check, so a chapter can add fewer than numberOfQuestions distinct questions.
            int[] questionIndexes = new int[numberOfQuestions];
            // Random.ints returns an IntStream, which needs API level 24 (N); older devices use
            // the equivalent nextInt loop.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                questionIndexes = new Random().ints(numberOfQuestions, 0, mcqs.size()).toArray();
            } else {
                for (int j = 0; j < numberOfQuestions; j++) {
                    questionIndexes[j] = random.nextInt(mcqs.size());
                }
            }
            for (int j = 0; j < questionIndexes.length; j++) {
                fragment.viewModel.selectQuestion(category.id, mcqs.get(questionIndexes[j]).getId());
            }
            mcqs.clear();
        }

        // Posted only after every selectQuestion call has returned, so the create screen opens
        // with the selections already in the view model.
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                fragment.viewModel.progressVisibility.setValue(View.GONE);
                Navigation.findNavController(fragment.binding.scrollView).navigate(R.id.createMockTestFragment, null, null);
            }
        });
    }

    public MockTestPreloader(MockTestsDashboardFragment fragment) {
        this.fragment = fragment;
    }
}
