package master.com.tmiao.android.gamemaster.database;

/**
 * 可重试: a page that loads its content again when its error view is tapped.
 */
public interface Retryable {

	void retry();

}
