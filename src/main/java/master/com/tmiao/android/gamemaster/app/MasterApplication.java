package master.com.tmiao.android.gamemaster.app;

import com.renrelix.android.fw2.utils.app.RenrelixApplication;

public class MasterApplication extends RenrelixApplication {
    @Override 
    public void onCreate() {
        // Calls through so RenrelixApplication's own onCreate setup still runs.
        super.onCreate();
    } 
}
