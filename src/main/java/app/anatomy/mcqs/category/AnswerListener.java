/*
 * Handles a tap on one answer option of a quiz row. It colours the tapped option by whether its
 * text equals the question's answer, and also marks whichever other option holds the right answer.
 * It then records the choice in the adapter's selectedAnswers and locks every option, so each
 * question is answered once until its row is bound again.
 */
package app.anatomy.mcqs.category;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;

import com.garnero.anatomy_and_physiology.R;

public class AnswerListener implements View.OnClickListener {
    public final McqAdapter adapter;
    public final int position;
    public final McqAdapter.ViewHolder holder;

    @Override
    public void onClick(View v) {
        RadioButton radioButton = (RadioButton) v;
        // Correctness is judged by comparing the button's shown text with the answer string, so
        // the two must match exactly, case and spacing included.
        if (!radioButton.getText().toString().equals(adapter.questions.get(position).getAnswer())) {
            radioButton.setBackgroundResource(R.drawable.radio_flat_wrong);
            radioButton.setTextColor(Color.WHITE);
        } else if (radioButton.getText().toString().equals(adapter.questions.get(position).getAnswer())) {
            radioButton.setBackgroundResource(R.drawable.radio_flat_selected);
        }
        for (int i = 0; i < adapter.questions.get(position).getChoices().size(); i++) {
            if (v.getId() == holder.binding.optionGroup.getChildAt(i).getId()) {
                // Stores the option number counted from 1, for example tapping the third child
                // stores 3. Matching is by view id, so the option buttons need distinct ids.
                adapter.selectedAnswers[position] = i + 1;
            } else if (((RadioButton)holder.binding.optionGroup.getChildAt(i)).getText().toString().equals(adapter.questions.get(position).getAnswer())) {
                ((RadioButton)holder.binding.optionGroup.getChildAt(i)).setBackgroundResource(R.drawable.radio_flat_selected);
            }
        }

        // Clearing the listeners as well as clickability stops further taps until a bind attaches
        // fresh listeners.
        for (int j = 0; j < adapter.questions.get(position).getChoices().size(); j++) {
            ((RadioButton)holder.binding.optionGroup.getChildAt(j)).setClickable(false);
            ((RadioButton)holder.binding.optionGroup.getChildAt(j)).setOnClickListener(null);
        }
    }

    public AnswerListener(McqAdapter adapter, int position, McqAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }
}
