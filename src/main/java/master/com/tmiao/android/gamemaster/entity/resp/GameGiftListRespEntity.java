/*
 * Top-level gift list response: a success flag and a nested object that holds the gift entries.
 * Here the Parcel layout puts the nested data first and the Boolean second. createFromParcel
 * mirrors that order, and changing one side without the other misreads both values.
 */
package master.com.tmiao.android.gamemaster.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GameGiftListRespEntity implements Parcelable {
	@SerializedName("success")
	boolean success;
	@SerializedName("data")
	GameGiftInfoRespEntity data;

	public static final Parcelable.Creator<GameGiftListRespEntity> CREATOR = new Parcelable.Creator<GameGiftListRespEntity>() {
		@Override
		public GameGiftListRespEntity createFromParcel(Parcel source) {
			GameGiftInfoRespEntity aData;
			boolean aSuccess;
			// The nested object is read with its own class loader so that its CREATOR can be
			// found. A null written as data reads back as null.
			aData = source.readParcelable(GameGiftInfoRespEntity.class.getClassLoader());
			aSuccess = (Boolean) source.readValue(Boolean.class.getClassLoader());
			return new Builder()
					.setData(aData)
					.setSuccess(aSuccess)
					.getGameGiftListRespEntity();
		}

		@Override
		public GameGiftListRespEntity[] newArray(int size) {
			return new GameGiftListRespEntity[size];
		}
	};

	public int describeContents() {
		return 0;
	}

	public GameGiftInfoRespEntity getData() {
		return this.data;
	}

	public boolean getSuccess() {
		return this.success;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(data, flags);
		dest.writeValue(success);
	}

	/**
	 * Builder
	 */
	public static class Builder {

		/**
		 * One Builder yields one entity, because every setter writes into this instance.
		 */
		private GameGiftListRespEntity gameGiftListRespEntity = new GameGiftListRespEntity();

		public GameGiftListRespEntity getGameGiftListRespEntity() {
			return this.gameGiftListRespEntity;
		}

		public Builder setData(GameGiftInfoRespEntity data) {
			this.gameGiftListRespEntity.data = data;
			return this;
		}

		public Builder setSuccess(boolean success) {
			this.gameGiftListRespEntity.success = success;
			return this;
		}
	}
}
