package handler;

import androidx.appcompat.widget.SearchView;

import dao.SearchHistoryDao;
import executor.TaskExecutor;
import history.SearchHistoryEntity;
import tasks.TaskRunnable;

/**
 * The Bible search screen's helpers, by kind: 12 listens to its query (value is the screen; a
 * submitted query is searched off the main thread by tasks.TaskRunnable 12), 16 holds the search
 * history DAO.
 */
public final class Callback implements SearchView.OnQueryTextListener {
    public final Object value;
    public final int kind;
    public Object dao;

    public Callback(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    public Callback(int kind, boolean flag) {
        this(null, kind);
    }

    public final void insert(SearchHistoryEntity entity) {
        ((SearchHistoryDao) dao).insertAdapter.insert(entity);
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        TaskExecutor.instance.scheduler.execute(new TaskRunnable(12, this, query));
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        return false;
    }
}
