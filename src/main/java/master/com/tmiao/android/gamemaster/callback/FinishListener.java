/*
 * Single-method callback signalling that some work has finished, without arguments.
 */
package master.com.tmiao.android.gamemaster.callback;

public interface FinishListener {

    public void onFinish();

}
