/*
 * Assigns data and success directly on one ConfigRespEntity made in the constructor, with each
 * setter returning the builder. getConfigRespEntity returns that same instance, not a copy.
 */
package master.com.tmiao.android.gamemaster.entity.resp;

public class ConfigRespEntityBuilder {
    private ConfigRespEntity configRespEntity;

    public ConfigRespEntityBuilder() {
        configRespEntity = new ConfigRespEntity();
    }

    public ConfigRespEntity getConfigRespEntity() {
        return configRespEntity;
    }

    public ConfigRespEntityBuilder setData(ConfigInfoRespEntity data) {
        configRespEntity.data = data;
        return this;
    }

    public ConfigRespEntityBuilder setSuccess(boolean success) {
        configRespEntity.success = success;
        return this;
    }
}
