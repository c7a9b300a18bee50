package master.com.tmiao.android.gamemaster.entity.resp;

import java.util.List;

/**
 * Sets fields on one AppInfoListRespEntity. Passing null to setSuccess replaces the empty default.
 */
public class AppInfoListRespEntity$Builder {

    private AppInfoListRespEntity appInfoListRespEntity = new AppInfoListRespEntity();

    public AppInfoListRespEntity getAppInfoListRespEntity() {
        return appInfoListRespEntity;
    }

    public AppInfoListRespEntity$Builder setData(List<AppInfoRespEntity> data) {
    	appInfoListRespEntity.data = data;
        return this;
    }

    public AppInfoListRespEntity$Builder setSuccess(String success) {
    	appInfoListRespEntity.success = success;
        return this;
    }

}
