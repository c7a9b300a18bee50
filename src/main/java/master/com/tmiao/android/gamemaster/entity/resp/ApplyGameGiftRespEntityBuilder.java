/*
 * Fills an ApplyGameGiftRespEntity through chained setters that assign its package-private fields
 * directly, then returns the single instance it created. ApplyGameGiftRespEntityCreator calls it
 * after reading a Parcel.
 */
package master.com.tmiao.android.gamemaster.entity.resp;

public class ApplyGameGiftRespEntityBuilder {
    private ApplyGameGiftRespEntity applyGameGiftRespEntity;

    public ApplyGameGiftRespEntityBuilder() {
        applyGameGiftRespEntity = new ApplyGameGiftRespEntity();
    }

    /**
     * Returns the same instance on each call, without copying, so later setter calls still change
     * it.
     */
    public ApplyGameGiftRespEntity getApplyGameGiftRespEntity() {
        return applyGameGiftRespEntity;
    }

    public ApplyGameGiftRespEntityBuilder setData(ApplyGiftResultRespEntity data) {
        applyGameGiftRespEntity.data = data;
        return this;
    }

    public ApplyGameGiftRespEntityBuilder setSuccess(boolean success) {
        applyGameGiftRespEntity.success = success;
        return this;
    }
}
