/*
 * Handles a tap on one answer option in the searchable list. It colours the tapped option
 * red-style with white text if its text differs from the answer, or as selected if it matches. It
 * also marks the correct option and stores the choice. It then locks all options. Unlike the plain
 * listener, it keys the stored choice by the question's place in the unfiltered list, so the
 * answer survives later filtering.
 */
package app.anatomy.mcqs.category;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;

import com.garnero.anatomy_and_physiology.R;

public class FilterAnswerListener implements View.OnClickListener {
    public final FilterableMcqAdapter adapter;
    /**
     * Position in the filtered questions list at bind time, used only to look the question up
     * there.
     */
    public final int position;
    public final FilterableMcqAdapter.FilterViewHolder holder;

    @Override
    public void onClick(View v) {
        RadioButton radioButton = (RadioButton) v;
        if (!radioButton.getText().toString().equals(adapter.questions.get(position).getAnswer())) {
            radioButton.setBackgroundResource(R.drawable.radio_flat_wrong);
            radioButton.setTextColor(Color.WHITE);
        } else if (radioButton.getText().toString().equals(adapter.questions.get(position).getAnswer())) {
            radioButton.setBackgroundResource(R.drawable.radio_flat_selected);
        }
        for (int i = 0; i < adapter.questions.get(position).getChoices().size(); i++) {
            if (v.getId() == holder.binding.optionGroup.getChildAt(i).getId()) {
                // The slot is the index in allQuestions, not the filtered position. For example,
                // if the second visible row is the tenth question overall, the value goes into
                // slot 9. indexOf uses equals, so two equal questions share one slot.
                adapter.selectedAnswers[adapter.allQuestions.indexOf(adapter.questions.get(position))] = i + 1;
            } else if (((RadioButton)holder.binding.optionGroup.getChildAt(i)).getText().toString().equals(adapter.questions.get(position).getAnswer())) {
                ((RadioButton)holder.binding.optionGroup.getChildAt(i)).setBackgroundResource(R.drawable.radio_flat_selected);
            }
        }

        // Removing listeners as well as clickability blocks further taps until the row is rebound.
        for (int j = 0; j < adapter.questions.get(position).getChoices().size(); j++) {
            ((RadioButton)holder.binding.optionGroup.getChildAt(j)).setClickable(false);
            ((RadioButton)holder.binding.optionGroup.getChildAt(j)).setOnClickListener(null);
        }
    }

    public FilterAnswerListener(FilterableMcqAdapter adapter, int position, FilterableMcqAdapter.FilterViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }
}
