/*
 * Assigns isApply and packCode directly on a single ApplyGiftResultRespEntity created in the
 * constructor, with each setter returning the builder for chaining.
 * ApplyGiftResultRespEntityCreator uses it to rebuild parcelled results.
 */
package master.com.tmiao.android.gamemaster.entity.resp;

public class ApplyGiftResultRespEntityBuilder {
    private ApplyGiftResultRespEntity applyGiftResultRespEntity;

    /**
     * The fresh entity starts with isApply false and packCode "" until the setters run.
     */
    public ApplyGiftResultRespEntityBuilder() {
        applyGiftResultRespEntity = new ApplyGiftResultRespEntity();
    }

    public ApplyGiftResultRespEntity getApplyGiftResultRespEntity() {
        return applyGiftResultRespEntity;
    }

    public ApplyGiftResultRespEntityBuilder setIsApply(boolean isApply) {
        applyGiftResultRespEntity.isApply = isApply;
        return this;
    }

    public ApplyGiftResultRespEntityBuilder setPackCode(String packCode) {
        applyGiftResultRespEntity.packCode = packCode;
        return this;
    }
}
