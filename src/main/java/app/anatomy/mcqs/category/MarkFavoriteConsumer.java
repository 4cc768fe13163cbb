/*
 * Sets the favorite flag of each McqQuestion it receives to 1, through one shared stateless
 * INSTANCE.
 */
package app.anatomy.mcqs.category;

import com.garnero.anatomy_and_physiology.mcqs_quiz.McqQuestion;

import java.util.function.Consumer;

public final class MarkFavoriteConsumer implements Consumer {
    public static final MarkFavoriteConsumer INSTANCE = new MarkFavoriteConsumer();

    @Override
    public final void accept(final Object obj) {
        ((McqQuestion)obj).setFavorite(1);
    }
}
