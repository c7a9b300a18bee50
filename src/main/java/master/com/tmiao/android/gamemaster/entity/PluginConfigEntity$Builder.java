package master.com.tmiao.android.gamemaster.entity;

import java.util.List;

import master.com.tmiao.android.gamemaster.entity.db.PluginInfoDbEntity;

/**
 * Fills one PluginConfigEntity. The getter returns that same instance every time, so later setter
 * calls still change it.
 */
public class PluginConfigEntity$Builder {

    private PluginConfigEntity pluginConfigEntity = new PluginConfigEntity();

    public PluginConfigEntity getPluginConfigEntity() {
        return pluginConfigEntity;
    }

    public PluginConfigEntity$Builder setList(List<PluginInfoDbEntity> list) {
    	pluginConfigEntity.list = list;
        return this;
    }

    public PluginConfigEntity$Builder setVersion(int version) {
    	pluginConfigEntity.version = version;
        return this;
    }

}
