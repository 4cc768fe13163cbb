package app.mocktests.ui;

import android.view.View;

import b.i.b.f;

import com.garnero.anatomy_and_physiology.R;
import com.garnero.anatomy_and_physiology.mock_tests.MockTestsFragment;

/**
 * Opens the create-mock-test screen without preloading any questions.
 */
public class CreateMockTestClickListener implements View.OnClickListener {

    public final MockTestsFragment.Holder holder;

    @Override
    public void onClick(View v) {
        f.s(holder.fragment.binding.root).f(R.id.createMockTestFragment, null, null);
    }

    public CreateMockTestClickListener(MockTestsFragment.Holder holder) {

        this.holder = holder;
    }
}
