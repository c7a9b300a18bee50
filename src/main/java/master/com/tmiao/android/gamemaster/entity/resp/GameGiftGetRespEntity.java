/*
 * Wraps the claim response: a success flag plus the nested claim details under the data key. In a
 * Parcel, success is written as a tagged Boolean and is followed by the nested entity, which
 * writeParcelable serializes through its own writeToParcel. createFromParcel reads them in that
 * same order and assembles a new instance with the Builder.
 */
package master.com.tmiao.android.gamemaster.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * { "success":true, "data": { "isApply": "是否申请成功", "packCode": "礼包的Code" } }
 */
public class GameGiftGetRespEntity implements Parcelable {

	@SerializedName("success")
	boolean success;
	@SerializedName("data")
	GameGiftGetInfoRespEntity data;

	public static final Parcelable.Creator<GameGiftGetRespEntity> CREATOR = new Parcelable.Creator<GameGiftGetRespEntity>() {
		@Override
		public GameGiftGetRespEntity createFromParcel(Parcel source) {
			boolean aSuccess;
			GameGiftGetInfoRespEntity aData;
			aSuccess = (Boolean) source.readValue(Boolean.class.getClassLoader());
			// The class loader lets the Parcel find the nested type's CREATOR. A null data written
			// by writeParcelable reads back as null.
			aData = source.readParcelable(GameGiftGetInfoRespEntity.class.getClassLoader());
			return new Builder()
					.setSuccess(aSuccess)
					.setData(aData)
					.getGameGiftGetRespEntity();
		}

		@Override
		public GameGiftGetRespEntity[] newArray(int size) {
			return new GameGiftGetRespEntity[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	public GameGiftGetInfoRespEntity getData() {
		return this.data;
	}

	public boolean getSuccess() {
		return this.success;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(success);
		dest.writeParcelable(data, flags);
	}

	/**
	 * Builder
	 */
	public static class Builder {

		/**
		 * Setters write straight into this single instance, which the getter returns as is.
		 */
		private GameGiftGetRespEntity gameGiftGetRespEntity = new GameGiftGetRespEntity();

		public GameGiftGetRespEntity getGameGiftGetRespEntity() {
			return this.gameGiftGetRespEntity;
		}

		public Builder setData(GameGiftGetInfoRespEntity data) {
			this.gameGiftGetRespEntity.data = data;
			return this;
		}

		public Builder setSuccess(boolean success) {
			this.gameGiftGetRespEntity.success = success;
			return this;
		}
	}
}
