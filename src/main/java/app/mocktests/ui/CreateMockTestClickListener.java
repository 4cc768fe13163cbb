/*
 * Click handler that opens the create mock test destination, finding the navigation controller
 * through the fragment's binding container, so that binding must exist when the click arrives.
 */
package app.mocktests.ui;

import android.view.View;

import androidx.navigation.Navigation;

import com.garnero.anatomy_and_physiology.R;
import com.garnero.anatomy_and_physiology.mock_tests.MockTestsFragment;

public class CreateMockTestClickListener implements View.OnClickListener {

    public final MockTestsFragment fragment;

    @Override
    public void onClick(View v) {
        Navigation.findNavController(fragment.binding.container).navigate(R.id.createMockTestFragment, null, null);
    }

    public CreateMockTestClickListener(MockTestsFragment fragment) {

        this.fragment = fragment;
    }
}
