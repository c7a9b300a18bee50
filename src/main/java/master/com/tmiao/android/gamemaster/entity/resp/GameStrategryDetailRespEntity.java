/*
 * Wraps a single strategy-detail response, one item plus a success flag. It parcels the item as a
 * Parcelable and then the flag, and CREATOR reads both in that order and assembles them through
 * the Builder.
 */
package master.com.tmiao.android.gamemaster.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GameStrategryDetailRespEntity implements Parcelable {
	@SerializedName("data")
	GameStrategryItemRespEntity data;

	@SerializedName("success")
	boolean success;

	public static final Parcelable.Creator<GameStrategryDetailRespEntity> CREATOR = new Creator<GameStrategryDetailRespEntity>() {
		@Override
		public GameStrategryDetailRespEntity createFromParcel(Parcel reader) {
			// readParcelable finds the item type by the class name written ahead of it, using this
			// class loader, and a null item written by writeParcelable comes back as null.
			GameStrategryItemRespEntity data = reader
					.readParcelable(GameStrategryItemRespEntity.class
							.getClassLoader());
			boolean success = (Boolean) reader.readValue(Boolean.class
					.getClassLoader());
			return new Builder()
					.setData(data).setSuccess(success)
					.getGameStrategryDetailRespEntity();
		}

		@Override
		public GameStrategryDetailRespEntity[] newArray(int size) {
			return new GameStrategryDetailRespEntity[size];
		}
	};

	public GameStrategryItemRespEntity getData() {
		return data;
	}

	public boolean getSuccess() {
		return success;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeParcelable(data, flags);
		// The flag follows the item, so the item must consume exactly its own bytes for this value
		// to line up.
		parcel.writeValue(success);
	}

	public static class Builder {
		private GameStrategryDetailRespEntity gameDetailRespEntity = new GameStrategryDetailRespEntity();

		public GameStrategryDetailRespEntity getGameStrategryDetailRespEntity() {
			return gameDetailRespEntity;
		}

		public Builder setData(GameStrategryItemRespEntity data) {
			gameDetailRespEntity.data = data;
			return this;
		}

		public Builder setSuccess(boolean success) {
			gameDetailRespEntity.success = success;
			return this;
		}
	}
}
