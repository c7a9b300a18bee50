/*
 * Holds the result of a gift claim: whether the claim was applied, the pack code handed out, and
 * an error message. Gson fills the three fields from their JSON keys, and string keys that are
 * absent keep their empty defaults. The Parcelable pair copies the three values through a Parcel
 * in a fixed order and rebuilds the object through the Builder.
 */
package master.com.tmiao.android.gamemaster.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 领取礼包返回结果<br>
 * { "isApply": true, "packCode": "cIuj@#$%67", "errorMsg": "提示信息" }
 */
public class GameGiftGetInfoRespEntity implements Parcelable {

	@SerializedName("isApply")
	boolean isApply;
	@SerializedName("packCode")
	String packCode = "";
	@SerializedName("errorMsg")
	String errorMsg = "";

	/**
	 * Reads values back in exactly the order writeToParcel writes them: the boxed isApply, then
	 * packCode, then errorMsg. Reordering either side shifts every later value.
	 */
	public static final Parcelable.Creator<GameGiftGetInfoRespEntity> CREATOR = new Parcelable.Creator<GameGiftGetInfoRespEntity>() {
		@Override
		public GameGiftGetInfoRespEntity createFromParcel(Parcel source) {
			boolean aIsApply;
			String aPackCode, aErrorMsg;

			// writeValue stored a type-tagged Boolean, so readValue returns a Boolean, which is
			// cast and unboxed here.
			aIsApply = (Boolean) source.readValue(Boolean.class.getClassLoader());
			aPackCode = source.readString();
			aErrorMsg = source.readString();

			return new Builder()
					.setIsApply(aIsApply)
					.setPackCode(aPackCode)
					.setErrorMsg(aErrorMsg)
					.getGameGiftGetInfoRespEntity();
		}

		@Override
		public GameGiftGetInfoRespEntity[] newArray(int size) {
			return new GameGiftGetInfoRespEntity[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public boolean getIsApply() {
		return this.isApply;
	}

	public String getPackCode() {
		return packCode;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(isApply);
		dest.writeString(packCode);
		dest.writeString(errorMsg);
	}

	/**
	 * Builder
	 */
	public static class Builder {

		/**
		 * Each Builder owns one entity created up front. Setters change it in place, and the
		 * getter returns that same instance, so a setter called after the getter still changes the
		 * entity already handed out.
		 */
		private GameGiftGetInfoRespEntity gameGiftGetInfoRespEntity = new GameGiftGetInfoRespEntity();

		public GameGiftGetInfoRespEntity getGameGiftGetInfoRespEntity() {
			return this.gameGiftGetInfoRespEntity;
		}

		public Builder setErrorMsg(String errorMsg) {
			this.gameGiftGetInfoRespEntity.errorMsg = errorMsg;
			return this;
		}

		public Builder setIsApply(boolean isApply) {
			this.gameGiftGetInfoRespEntity.isApply = isApply;
			return this;
		}

		public Builder setPackCode(String packCode) {
			this.gameGiftGetInfoRespEntity.packCode = packCode;
			return this;
		}
	}
}
