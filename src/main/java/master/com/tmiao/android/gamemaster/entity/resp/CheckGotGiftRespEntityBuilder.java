/*
 * Chained setters assign data and success on one CheckGotGiftRespEntity created up front. The list
 * is stored by reference, so later changes to the caller's list show through the entity.
 */
package master.com.tmiao.android.gamemaster.entity.resp;

import java.util.List;

public class CheckGotGiftRespEntityBuilder {
    private CheckGotGiftRespEntity checkGotGiftRespEntity;

    public CheckGotGiftRespEntityBuilder() {
        checkGotGiftRespEntity = new CheckGotGiftRespEntity();
    }

    public CheckGotGiftRespEntity getCheckGotGiftRespEntity() {
        return checkGotGiftRespEntity;
    }

    public CheckGotGiftRespEntityBuilder setData(List<String> data) {
        checkGotGiftRespEntity.data = data;
        return this;
    }

    public CheckGotGiftRespEntityBuilder setSuccess(boolean success) {
        checkGotGiftRespEntity.success = success;
        return this;
    }
}
