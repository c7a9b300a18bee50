/*
 * Callback that receives a single text message string from its caller.
 */
package master.com.tmiao.android.gamemaster.callback;

public interface MessageListener {

    public void onMessage(String message);

}
