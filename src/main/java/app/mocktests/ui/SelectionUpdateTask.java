/*
 * Publishes the view model's per-category counts and its selected-question total to their
 * LiveData; posted to the view model's handler after a deselection.
 */
package app.mocktests.ui;

public class SelectionUpdateTask implements Runnable {
    public final CreateMockTestViewModel viewModel;

    @Override
    public void run() {
        viewModel.countsByCategoryData.setValue(viewModel.countsByCategory);
        viewModel.selectedCountData.setValue(viewModel.selectedQuestions.size());
    }

    public SelectionUpdateTask(CreateMockTestViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
