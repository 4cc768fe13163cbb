/*
 * Runnable that inserts its stored NamedWordRecord through the CategoryRepository's DAO when run;
 * the write happens on whichever thread runs the task, not on the thread that built it.
 */
package app.data;

import app.data.model.NamedWordRecord;

public class InsertCategoryTask implements Runnable {

    public final CategoryRepository repository;
    public final NamedWordRecord category;

    public InsertCategoryTask(CategoryRepository categoryRepository, NamedWordRecord record) {
        repository = categoryRepository;
        this.category = record;
    }

    public void run() {
        repository.dao.insert(category);
    }
}
