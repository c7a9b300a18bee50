package master.com.handmark.pulltorefresh.library;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the bundle's list adapter base (obfuscated as a.a): the rows of a
 * {@link PullToRefreshListView} in a list that its owner fills; subclasses make the row views.
 */
public abstract class RefreshAdapter<T> extends BaseAdapter {
	private final Context context;
	private final List<T> list = new ArrayList<T>();

	public RefreshAdapter(Context context) {
		this.context = context;
	}

	public final List<T> getList() {
		return list;
	}

	public final Context getContext() {
		return context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
