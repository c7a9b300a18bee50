/*
 * Callback invoked once some operation reports it has completed.
 */
package master.com.tmiao.android.gamemaster.callback;

public interface CompleteListener {

    public void onComplete();

}
