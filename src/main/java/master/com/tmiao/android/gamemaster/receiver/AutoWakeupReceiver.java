/*
 * Starts WhoAreYouService after device boot unless the IS_AUTO_BOOT preference is false. It also
 * starts the service after a package-restarted broadcast, without checking that preference.
 */
package master.com.tmiao.android.gamemaster.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renrelix.android.fw2.utils.NullChecks;
import com.renrelix.android.fw2.utils.PreferenceStore;

import master.com.tmiao.android.gamemaster.service.WhoAreYouService;

/**
 * 开机或应用重启时启动WhoAreYouService
 */

public class AutoWakeupReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if(NullChecks.isEmpty(intent))
            return;
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())){
            // A missing preference counts as enabled.
            boolean isAutoBoot = PreferenceStore.getInstance().getBoolean("IS_AUTO_BOOT",true);
            if(!isAutoBoot)
                return;
            startWhoAreYouService(context);

        }
        if (Intent.ACTION_PACKAGE_RESTARTED.equals(intent.getAction())){
            startWhoAreYouService(context);
        }
    }

    private void startWhoAreYouService(Context context){
        Intent it = new Intent(context, WhoAreYouService.class);
        // Both triggers send the boot-completed action, so the service cannot tell them apart by
        // action.
        it.setAction(Intent.ACTION_BOOT_COMPLETED);
        context.startService(it);
    }
}
